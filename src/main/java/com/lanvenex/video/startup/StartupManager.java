package com.lanvenex.video.startup;

import com.lanvenex.utils.log.TVCommonLog;

/**
 * The state of the home page during the start: 1 starting, 0 ready (the home page is shown).
 */
public class StartupManager {
    public static final int HOME_READY = 0;
    public static final int HOME_STARTING = 1;

    private static final StartupManager sInstance = new StartupManager();

    private volatile int homeState = HOME_STARTING;

    public static StartupManager getInstance() {
        return sInstance;
    }

    public void start() {
        homeState = HOME_STARTING;
        TVCommonLog.i("StartupManager", "start");
    }

    public void onHomeReady() {
        homeState = HOME_READY;
        TVCommonLog.i("StartupManager", "home ready");
    }

    public int getHomeState() {
        return homeState;
    }
}
