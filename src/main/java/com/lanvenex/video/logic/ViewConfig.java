package com.lanvenex.video.logic;

/**
 * View settings that follow the device's level (0 high, 1 middle, 2 low).
 */
public class ViewConfig {
    private static volatile long sChangeBgTimeDelay = 500;

    /** A lower device waits longer before it changes a page's background. */
    public static void initConfigs(int devLevel) {
        sChangeBgTimeDelay = devLevel == 0 ? 500 : devLevel == 1 ? 800 : 1200;
    }

    public static long getChangeBgTimeDelay() {
        return sChangeBgTimeDelay;
    }
}
