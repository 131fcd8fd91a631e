package com.tencent.qqlivetv.config;

import com.lanvenex.video.logic.config.ConfigManager;

/**
 * The URLs of the app's pictures, named in the server config; "" when the server has sent none.
 */
public class ImageUrlConfig {
    private static final ImageUrlConfig sInstance = new ImageUrlConfig();

    public static ImageUrlConfig getInstance() {
        return sInstance;
    }

    public String getUrl(String key) {
        return ConfigManager.getInstance().getConfig(key, "");
    }
}
