/*
 * Wraps ActivityManager queries so callers always get a list. Both null results and runtime
 * exceptions from the system service become an empty list.
 */
package com.tencent.qqlivetv.utils.hook.activity;

import android.app.ActivityManager;

import java.util.Collections;
import java.util.List;

/**
 * The ActivityManager calls that the app routes through one place; a failing call gives an
 * empty list.
 */
public class ActivityManagerHook {
    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(ActivityManager am) {
        try {
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            // Collections.emptyList() cannot be changed, so callers must not add to or remove from
            // the result.
            return list == null ? Collections.emptyList() : list;
        } catch (RuntimeException e) {
            return Collections.emptyList();
        }
    }

    @SuppressWarnings("deprecation")
    public static List<ActivityManager.RunningTaskInfo> getRunningTasks(ActivityManager am, int maxNum) {
        try {
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(maxNum);
            return list == null ? Collections.emptyList() : list;
        } catch (RuntimeException e) {
            return Collections.emptyList();
        }
    }
}
