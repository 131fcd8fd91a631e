package com.tencent.qqlivetv.arch.home.config;

import com.lanvenex.video.logic.config.ConfigManager;

/**
 * The period in which the poster timers show, from the server's config ("timer_start" and
 * "timer_end"); empty when not configured.
 */
public final class TimerConfig {
    private TimerConfig() {
    }

    public static String getStart() {
        return ConfigManager.getInstance().getConfig("timer_start", "");
    }

    public static String getEnd() {
        return ConfigManager.getInstance().getConfig("timer_end", "");
    }
}
