package com.tencent.qqlivetv.start.task;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.helper.autosize.internal.CancelAdapt;
import com.lanvenex.video.kit.AutoDesignUtils;

/**
 * Scales each new activity's density so that its screen is as wide as the design (1920 dp),
 * except for the activities marked CancelAdapt.
 */
public class TaskAutosize implements Runnable {
    private static final String TAG = "TaskAutosize";

    @Override
    public void run() {
        Log.e(TAG, "run");
        QQLiveApplication.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (!(activity instanceof CancelAdapt)) {
                    adapt(activity.getResources().getDisplayMetrics());
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void adapt(DisplayMetrics metrics) {
        float density = metrics.widthPixels / (float) AutoDesignUtils.DESIGN_WIDTH;
        metrics.scaledDensity = metrics.scaledDensity / metrics.density * density;
        metrics.density = density;
        metrics.densityDpi = Math.round(density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
