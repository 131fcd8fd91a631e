package com.tencent.qqlivetv.model.operationmonitor;

import com.lanvenex.video.logic.config.ConfigManager;
import com.tencent.qqlivetv.model.prefs.SharedPrefs;

/**
 * Watches the app's state for a safe restart: the server config "restart_control" says after how
 * many idle hours the app may restart itself; flush writes the pending state to disk first.
 */
public class OperationMonitor {
    private static final OperationMonitor INSTANCE = new OperationMonitor();
    private int restartIdleHours;

    public static OperationMonitor getInstance() {
        return INSTANCE;
    }

    public void flush() {
        SharedPrefs.flush();
    }

    public synchronized void updateRestartControl() {
        restartIdleHours = ConfigManager.getInstance().getConfigIntValue("restart_control", 0);
    }

}
