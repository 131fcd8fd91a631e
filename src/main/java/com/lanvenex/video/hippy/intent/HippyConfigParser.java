package com.lanvenex.video.hippy.intent;

import com.lanvenex.video.logic.config.ConfigManager;

/** Reads the server config of Hippy pages. */
public final class HippyConfigParser {

    private HippyConfigParser() {
    }

    /** Whether Hippy pages may be opened (config hippy_config, flag is_support; off by default). */
    public static boolean isSupportHippy() {
        return ConfigManager.getInstance().getConfigWithFlag("hippy_config", "is_support", false);
    }
}
