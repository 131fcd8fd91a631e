package com.tencent.qqlivetv.start.task;

import android.util.Log;

import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.util.NetworkUtils;

/**
 * Starts following the network state, for the listeners of NetworkUtils.
 */
public class TaskCommon implements Runnable {
    private static final String TAG = "TaskCommon";

    @Override
    public void run() {
        Log.e(TAG, "run");
        NetworkUtils.startMonitor(QQLiveApplication.getAppContext());
    }
}
