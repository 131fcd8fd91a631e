/*
 * Registers one lifecycle callback on the application so that each resumed activity is passed to
 * ActivityPathMonitor. The remembered application makes repeated calls do nothing for the same
 * application, while a call made before the application exists returns early and can be retried
 * later.
 */
package com.tencent.qqlivetv.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanvenex.video.QQLiveApplication;
import com.tencent.qqlivetv.monitor.activity.ActivityPathMonitor;

/**
 * Starts the monitors of the main process: the page path follows every resumed page.
 */
public class MonitorInitializer {
    /**
     * The application already registered; guards against adding a second callback, which would
     * record each resume twice.
     */
    private static Application sStarted;

    public static synchronized void start() {
        Application app = QQLiveApplication.getApplication();
        if (app == null || app == sStarted) {
            return;
        }
        sStarted = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only resumes are tracked; the other lifecycle callbacks are intentionally empty.
                ActivityPathMonitor.onResume(activity);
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
}
