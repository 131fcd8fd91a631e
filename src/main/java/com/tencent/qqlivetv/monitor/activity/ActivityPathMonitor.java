package com.tencent.qqlivetv.monitor.activity;

import android.app.Activity;

import com.lanvenex.utils.log.TVCommonLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The path of pages the user went through, in the order they were resumed (a page resumed
 * again moves to the end).
 */
public class ActivityPathMonitor {
    private static final List<String> sPath = new ArrayList<>();

    public static synchronized void onResume(Activity activity) {
        String name = activity.getClass().getSimpleName();
        sPath.remove(name);
        sPath.add(name);
        TVCommonLog.d("ActivityPathMonitor", "path " + sPath);
    }

    public static synchronized List<String> getPath() {
        return new ArrayList<>(sPath);
    }

    public static synchronized void clear() {
        sPath.clear();
    }
}
