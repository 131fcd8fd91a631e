package com.tencent.qqlivetv.model.startup;

/**
 * Where the start-up is, as the start keeps it (com.lanvenex.video.startup.StartupManager, which
 * the start's task sets going and the ready home screen ends): HOME_STARTING (1), then HOME_READY (0).
 */
public class StartupManager {
    private static final StartupManager INSTANCE = new StartupManager();

    public static StartupManager getInstance() {
        return INSTANCE;
    }

    public int getHomeState() {
        return com.lanvenex.video.startup.StartupManager.getInstance().getHomeState();
    }
}
