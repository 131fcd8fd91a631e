package com.tencent.qqlivetv.start.taskvirtual;

import android.util.Log;

import com.lanvenex.video.logic.config.ConfigManager;

/**
 * Fetches the server config for the settings registered so far.
 */
public class TaskGlobalConfig implements Runnable {
    private static final String TAG = "TaskGlobalConfig";

    @Override
    public void run() {
        Log.e(TAG, "run");
        ConfigManager.getInstance().loadAllRemoteConfig();
    }
}
