/*
 * When run, logs at info level and tells InterfaceTools.appRun() that the home page is ready.
 */
package com.tencent.qqlivetv.start.taskvirtual;

import android.util.Log;

import com.tencent.qqlivetv.infmgr.InterfaceTools;

public class TaskHomeUiReady implements Runnable {
    private static final String TAG = "TaskHomeUiReady";

    @Override
    public void run() {
        Log.i(TAG, "run");
        InterfaceTools.appRun().onHomeReady();
    }
}
