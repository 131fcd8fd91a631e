package com.tencent.qqlivetv.trace;

import android.os.Process;
import android.os.SystemClock;

import com.lanvenex.utils.log.TVCommonLog;

/**
 * Logs when the home page is created, since the process start, and when it comes back.
 */
public class HomeLaunchTracer {
    private static final HomeLaunchTracer sInstance = new HomeLaunchTracer();

    public static HomeLaunchTracer getInstance() {
        return sInstance;
    }

    public void onHomeCreate() {
        TVCommonLog.i("HomeLaunchTracer", "home created "
                + (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()) + "ms after the process start");
    }

    public void onHomeRestart() {
        TVCommonLog.i("HomeLaunchTracer", "home restarted");
    }
}
