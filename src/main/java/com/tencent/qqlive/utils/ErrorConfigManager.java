/*
 * Singleton that stores the error configuration path in MMKV under "error_config_path", replacing
 * the earlier value on each call.
 */
package com.tencent.qqlive.utils;

import com.lanvenex.video.util.MmkvUtils;

/**
 * Keeps where the server's error configuration is published.
 */
public class ErrorConfigManager {
    private static final ErrorConfigManager sInstance = new ErrorConfigManager();

    public static ErrorConfigManager getInstance() {
        return sInstance;
    }

    public void setConfigPath(String path) {
        MmkvUtils.setString("error_config_path", path);
    }
}
