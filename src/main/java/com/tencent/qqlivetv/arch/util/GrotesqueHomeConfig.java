package com.tencent.qqlivetv.arch.util;

import com.lanvenex.video.logic.config.ConfigManager;

/**
 * Whether the home page takes its special ("grotesque") form, as the server's config says.
 */
public class GrotesqueHomeConfig {
    private static final GrotesqueHomeConfig INSTANCE = new GrotesqueHomeConfig();
    private static final String CONFIG_KEY = "grotesque_home";

    public static GrotesqueHomeConfig getInstance() {
        return INSTANCE;
    }

    public boolean isGrotesqueHome() {
        return ConfigManager.getInstance().getConfigIntValue(CONFIG_KEY, 0) == 1;
    }
}
