package com.tencent.qqlivetv.utils;

import android.app.Activity;

import com.tencent.qqlivetv.monitor.activity.ActivityPathMonitor;

/**
 * Adds a resumed page to the user's page path.
 */
public class ActivityResumeHelper {
    public static void onActivityResume(Activity activity) {
        ActivityPathMonitor.onResume(activity);
    }
}
