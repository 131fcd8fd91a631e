package com.tencent.qqlive.utils;

/**
 * Whether the start of the app is being timed (from the splash on).
 */
public class AppStartHelper {
    private static volatile boolean sEnabled;

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static boolean isEnabled() {
        return sEnabled;
    }
}
