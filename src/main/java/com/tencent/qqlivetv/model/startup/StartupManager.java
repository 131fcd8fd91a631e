package com.tencent.qqlivetv.model.startup;

/** Where the start-up is: 0 until the home screen is ready, then 1. */
public class StartupManager {
    private static final StartupManager INSTANCE = new StartupManager();
    private volatile int homeState;

    public static StartupManager getInstance() {
        return INSTANCE;
    }

    public int getHomeState() {
        return homeState;
    }

    public void start() {
        homeState = 0;
    }

    void onHomeReady() {
        homeState = 1;
    }
}
