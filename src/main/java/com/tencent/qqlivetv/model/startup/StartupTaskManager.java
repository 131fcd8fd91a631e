package com.tencent.qqlivetv.model.startup;

import com.tencent.qqlivetv.launchtask.initconst.InitStep;
import com.tencent.qqlivetv.launchtask.monitor.LaunchStepMonitor;

/**
 * Marks the start-up steps: the splash ended; the home screen is ready, which takes the start to
 * its last steps (HOME_READY, then APP_INIT_FINISHED) and runs their start-up tasks.
 */
public class StartupTaskManager {
    private static final StartupTaskManager INSTANCE = new StartupTaskManager();
    private volatile boolean splashEnded;

    public static StartupTaskManager getInstance() {
        return INSTANCE;
    }

    public void onSplashEnd() {
        splashEnded = true;
    }

    public void onHomeReady() {
        com.lanvenex.video.startup.StartupManager.getInstance().onHomeReady();
        LaunchStepMonitor.getInstance().markStep(InitStep.HOME_READY.ordinal());
        LaunchStepMonitor.getInstance().markStep(InitStep.APP_INIT_FINISHED.ordinal());
    }
}
