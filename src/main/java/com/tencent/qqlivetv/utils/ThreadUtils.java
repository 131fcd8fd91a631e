/*
 * Reports whether the calling thread runs the main looper.
 */
package com.tencent.qqlivetv.utils;

import android.os.Looper;

/**
 * Threads.
 */
public class ThreadUtils {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
