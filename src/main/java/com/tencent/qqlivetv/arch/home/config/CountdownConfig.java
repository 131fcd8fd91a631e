package com.tencent.qqlivetv.arch.home.config;

import com.lanvenex.video.logic.config.ConfigManager;

/**
 * The period in which the poster countdowns show, from the server's config ("countdown_start"
 * and "countdown_end"); empty when not configured.
 */
public final class CountdownConfig {
    private CountdownConfig() {
    }

    public static String getStartTime() {
        return ConfigManager.getInstance().getConfig("countdown_start", "");
    }

    public static String getEndTime() {
        return ConfigManager.getInstance().getConfig("countdown_end", "");
    }
}
