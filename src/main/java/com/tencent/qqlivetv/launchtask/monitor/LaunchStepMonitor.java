package com.tencent.qqlivetv.launchtask.monitor;

import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

/**
 * Records when each start step (an InitStep ordinal) is first reached, in elapsed ms since boot.
 */
public class LaunchStepMonitor {
    private static final String TAG = "LaunchStepMonitor";
    private static final LaunchStepMonitor sInstance = new LaunchStepMonitor();

    private final SparseArray<Long> mStepTimes = new SparseArray<>();

    public static LaunchStepMonitor getInstance() {
        return sInstance;
    }

    public synchronized void markStep(int step) {
        if (mStepTimes.get(step) == null) {
            long now = SystemClock.elapsedRealtime();
            mStepTimes.put(step, now);
            Log.i(TAG, "step " + step + " at " + now);
        }
    }

}
