package com.tencent.qqlivetv.start.task;

import android.util.Log;

import com.lanvenex.video.projection.ProjectionHelper;

/**
 * Starts projection in the projection process when its configuration allows it.
 */
public class TaskProjectionCallback implements Runnable {
    private static final String TAG = "TaskProjectionCallback";

    @Override
    public void run() {
        Log.e(TAG, "run");
        if (ProjectionHelper.isProjectionEnabled()) {
            ProjectionHelper.startProjection();
        }
    }
}
