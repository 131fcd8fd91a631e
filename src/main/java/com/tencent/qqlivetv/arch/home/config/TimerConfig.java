package com.tencent.qqlivetv.arch.home.config;

/**
 * The timer's configured period.
 */
public final class TimerConfig {
}
