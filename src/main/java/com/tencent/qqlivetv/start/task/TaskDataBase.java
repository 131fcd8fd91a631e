package com.tencent.qqlivetv.start.task;

import android.util.Log;

import com.lanvenex.video.util.MmkvUtils;

/**
 * Opens the key-value stores: the process's own and the one the processes share.
 */
public class TaskDataBase implements Runnable {
    private static final String TAG = "TaskDataBase";

    @Override
    public void run() {
        Log.e(TAG, "run");
        MmkvUtils.getBool("", false);
        MmkvUtils.getMultiMmkv("process_config_sp");
    }
}
