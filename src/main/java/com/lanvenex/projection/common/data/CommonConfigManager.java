package com.lanvenex.projection.common.data;

import com.lanvenex.video.util.MmkvUtils;

/** The projection's connect settings, kept as settings under "projection_connect_" + key. */
public final class CommonConfigManager {
    private CommonConfigManager() {
    }

    public static int getConnectConfig(String key, int defValue) {
        return MmkvUtils.getInt("projection_connect_" + key, defValue);
    }

    public static void setConnectConfig(String key, int value) {
        MmkvUtils.setInt("projection_connect_" + key, value);
    }
}
