package com.tencent.qqlivetv.start.task;

import android.util.Log;

import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.kit.AutoDesignUtils;

/**
 * Sets the scale between the design (1920 px wide) and this screen, which the design-pixel sizes
 * of the code use. The pages' layouts are in plain dp, so the activities keep the system's
 * density (CancelAdapt marks the ones the design scale must never touch).
 */
public class TaskAutosize implements Runnable {
    private static final String TAG = "TaskAutosize";

    @Override
    public void run() {
        Log.e(TAG, "run");
        AutoDesignUtils.init(QQLiveApplication.getAppContext().getResources().getDisplayMetrics());
    }
}
