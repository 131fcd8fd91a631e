package com.tencent.qqlivetv.utils;

import android.os.SystemClock;

/**
 * Drops a click that follows the last one within half a second.
 */
public class ClickThrottle {
    private static final long INTERVAL_MS = 500;
    private static long sLastClick;

    public static synchronized boolean canClick() {
        long now = SystemClock.uptimeMillis();
        if (sLastClick != 0 && now - sLastClick < INTERVAL_MS) {
            return false;
        }
        sLastClick = now;
        return true;
    }
}
