package com.tencent.qqlivetv.arch.home.config;

/**
 * The countdown's configured period.
 */
public final class CountdownConfig {
}
