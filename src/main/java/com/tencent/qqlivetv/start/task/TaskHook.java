package com.tencent.qqlivetv.start.task;

import android.util.Log;

import com.tencent.qqlivetv.utils.hook.HookManager;

/**
 * Installs the hooks added since the process started that are not installed yet.
 */
public class TaskHook implements Runnable {
    private static final String TAG = "TaskHook";

    @Override
    public void run() {
        Log.e(TAG, "run");
        HookManager.getInstance().install();
    }
}
