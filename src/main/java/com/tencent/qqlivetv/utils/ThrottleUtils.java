package com.tencent.qqlivetv.utils;

import android.os.SystemClock;

/**
 * Lets an action through at most once per interval.
 */
public class ThrottleUtils {
    private static long sLast;

    public static synchronized boolean canTrigger(long intervalMs) {
        long now = SystemClock.uptimeMillis();
        if (sLast != 0 && now - sLast < intervalMs) {
            return false;
        }
        sLast = now;
        return true;
    }
}
