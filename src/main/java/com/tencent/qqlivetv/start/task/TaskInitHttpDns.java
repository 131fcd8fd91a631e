package com.tencent.qqlivetv.start.task;

import android.util.Log;

/**
 * Stand-in: the maker's HTTP DNS service is not part of this build, so host names are resolved
 * by the system's DNS.
 */
public class TaskInitHttpDns implements Runnable {
    private static final String TAG = "TaskInitHttpDns";

    @Override
    public void run() {
        Log.e(TAG, "run: system DNS");
    }
}
