package com.tencent.qqlivetv.launchtask.manager;

import com.tencent.qqlivetv.launchtask.monitor.LaunchStepMonitor;

/**
 * The screens' door to the start-up tasks: a screen reports the step it reached (an InitStep
 * ordinal) and the tasks of that step run.
 */
public class LaunchTaskManager {
    private static final LaunchTaskManager sInstance = new LaunchTaskManager();

    public static LaunchTaskManager getInstance() {
        return sInstance;
    }

    public void onInitStep(int step) {
        LaunchStepMonitor.getInstance().markStep(step);
    }
}
