package com.tencent.qqlivetv.config;

import com.lanvenex.video.logic.config.ConfigManager;

/**
 * Named values of the server config, such as the URLs of the pictures the pages show; "" when
 * the server has sent none.
 */
public class ConfigCenter {
    private static final ConfigCenter sInstance = new ConfigCenter();

    public static ConfigCenter getInstance() {
        return sInstance;
    }

    public String getConfig(String key) {
        return ConfigManager.getInstance().getConfig(key, "");
    }

    public String getConfigValue(String key) {
        return getConfig(key);
    }

    public String getValue(String key) {
        return getConfig(key);
    }

    public String getString(String key) {
        return getConfig(key);
    }
}
