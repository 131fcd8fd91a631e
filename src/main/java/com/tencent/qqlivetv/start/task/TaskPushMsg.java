/*
 * Starts PushService with an explicit intent from the application context.
 */
package com.tencent.qqlivetv.start.task;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanvenex.msg.lib.PushService;
import com.lanvenex.video.QQLiveApplication;

/**
 * Starts the push service in the push process.
 */
public class TaskPushMsg implements Runnable {
    private static final String TAG = "TaskPushMsg";

    @Override
    public void run() {
        Log.e(TAG, "run");
        Context context = QQLiveApplication.getAppContext();
        // On newer Android versions, startService throws IllegalStateException when the app is not
        // allowed to start background services.
        context.startService(new Intent(context, PushService.class));
    }
}
