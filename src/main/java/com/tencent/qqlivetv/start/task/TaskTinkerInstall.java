package com.tencent.qqlivetv.start.task;

import android.util.Log;

/**
 * Stand-in: the hot-patch library is the maker's (see stubs/com/tencent/tinker), so there is no
 * patch to install in the upgrade process.
 */
public class TaskTinkerInstall implements Runnable {
    private static final String TAG = "TaskTinkerInstall";

    @Override
    public void run() {
        Log.e(TAG, "run: no hot patch");
    }
}
