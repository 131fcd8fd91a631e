package com.tencent.qqlivetv.start.task;

import android.util.Log;

import com.lanvenex.video.QQLiveApplication;
import com.tencent.qqlivetv.framemgr.FrameManager;

/**
 * Lets the frame manager follow the activities, so it knows the page stack and the foreground.
 */
public class TaskFrameMangr implements Runnable {
    private static final String TAG = "TaskFrameMangr";

    @Override
    public void run() {
        Log.e(TAG, "run");
        FrameManager.getInstance().init(QQLiveApplication.getApplication());
    }
}
