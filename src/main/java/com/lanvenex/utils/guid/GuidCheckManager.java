package com.lanvenex.utils.guid;

import com.lanvenex.video.util.MmkvUtils;

/**
 * How often the device's guid is checked with the server: the intervals the server sets.
 */
public class GuidCheckManager {
    private static final GuidCheckManager sInstance = new GuidCheckManager();

    public static GuidCheckManager getInstance() {
        return sInstance;
    }

    public void setMinCheckInterval(long interval) {
        MmkvUtils.setLong("guid_min_check_interval", interval);
    }

    public void setAppStartMinCheckInterval(long interval) {
        MmkvUtils.setLong("guid_app_start_min_check_interval", interval);
    }
}
