package com.tencent.qqlivetv.arch.home.idle;

/**
 * Watches the home page for idleness.
 */
public class HomeIdleMonitor {
    private static final HomeIdleMonitor INSTANCE = new HomeIdleMonitor();
    public static HomeIdleMonitor getInstance() { return INSTANCE; }
}
