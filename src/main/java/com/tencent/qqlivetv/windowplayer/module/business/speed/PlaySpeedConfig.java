package com.tencent.qqlivetv.windowplayer.module.business.speed;

/**
 * Whether the player offers play speeds: the speed item in the menu shows (isMenuItemShown) and is
 * enabled (isMenuItemEnabled) when the device supports speed play.
 */
public class PlaySpeedConfig {

    private static volatile boolean supported = true;

    private PlaySpeedConfig() {
    }

    public static boolean isEnabled() {
        return supported;
    }

    public static void setEnabled(boolean enabled) {
        supported = enabled;
    }

    /**
     * Whether the speed item is enabled.
     */
    public static boolean isMenuItemEnabled() {
        return isEnabled();
    }

    /**
     * Whether the speed item shows.
     */
    public static boolean isMenuItemShown() {
        return isEnabled();
    }
}
