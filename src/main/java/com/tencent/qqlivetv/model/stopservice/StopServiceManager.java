package com.tencent.qqlivetv.model.stopservice;

import com.lanvenex.video.logic.config.ConfigManager;

/** Whether the service is stopped for this app (server config "stop_service" = 1). */
public class StopServiceManager {
    private static final StopServiceManager INSTANCE = new StopServiceManager();

    public static StopServiceManager getInstance() {
        return INSTANCE;
    }

    public boolean isStopService() {
        return ConfigManager.getInstance().getConfigIntValue("stop_service", 0) == 1;
    }
}
