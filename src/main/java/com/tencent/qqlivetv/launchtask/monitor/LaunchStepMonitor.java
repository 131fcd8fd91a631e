package com.tencent.qqlivetv.launchtask.monitor;

import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

import com.tencent.qqlivetv.launchtask.core.TaskManager;

/**
 * Marks the start steps (InitStep ordinals) as the start reaches them: records when each is first
 * reached, in elapsed ms since boot, and moves the start-up tasks on to it (TaskManager), so that
 * the tasks of the step and of the steps before run.
 */
public class LaunchStepMonitor {
    private static final String TAG = "LaunchStepMonitor";
    private static final LaunchStepMonitor sInstance = new LaunchStepMonitor();

    private final SparseArray<Long> mStepTimes = new SparseArray<>();

    public static LaunchStepMonitor getInstance() {
        return sInstance;
    }

    public void markStep(int step) {
        synchronized (this) {
            if (mStepTimes.get(step) == null) {
                long now = SystemClock.elapsedRealtime();
                mStepTimes.put(step, now);
                Log.i(TAG, "step " + step + " at " + now);
            }
        }
        TaskManager.getInstance().onInitStep(step);
    }

}
