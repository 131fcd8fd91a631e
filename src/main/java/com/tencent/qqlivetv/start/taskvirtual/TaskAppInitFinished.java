/*
 * When run, writes an error-level log line and then forwards the app-initialisation-finished event
 * to InterfaceTools.appRun().
 */
package com.tencent.qqlivetv.start.taskvirtual;

import android.util.Log;

import com.tencent.qqlivetv.infmgr.InterfaceTools;

public class TaskAppInitFinished implements Runnable {
    private static final String TAG = "TaskAppInitFinished";

    @Override
    public void run() {
        Log.e(TAG, "run");
        InterfaceTools.appRun().onAppInitFinished();
    }
}
