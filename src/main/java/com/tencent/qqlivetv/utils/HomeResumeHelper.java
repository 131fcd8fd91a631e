package com.tencent.qqlivetv.utils;

import android.app.Activity;

import com.tencent.qqlivetv.monitor.activity.ActivityPathMonitor;

/**
 * Back on the home page, the user's page path starts again from it.
 */
public class HomeResumeHelper {
    public static void onHomeResume(Activity activity) {
        ActivityPathMonitor.clear();
        ActivityPathMonitor.onResume(activity);
    }
}
