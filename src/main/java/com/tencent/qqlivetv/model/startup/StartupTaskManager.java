package com.tencent.qqlivetv.model.startup;

/** Marks the start-up steps: the splash ended, the home screen is ready. */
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
        StartupManager.getInstance().onHomeReady();
    }
}
