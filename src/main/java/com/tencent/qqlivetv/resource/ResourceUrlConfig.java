package com.tencent.qqlivetv.resource;

import com.lanvenex.video.logic.config.ConfigManager;

/**
 * The URLs of the app's pictures, named in the server config; "" when the server has sent none.
 */
public class ResourceUrlConfig {
    private static final ResourceUrlConfig sInstance = new ResourceUrlConfig();

    public static ResourceUrlConfig getInstance() {
        return sInstance;
    }

    public String getUrl(String key) {
        return ConfigManager.getInstance().getConfig(key, "");
    }
}
