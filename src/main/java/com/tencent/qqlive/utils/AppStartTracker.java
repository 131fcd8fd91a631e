package com.tencent.qqlive.utils;

import android.os.SystemClock;

import com.lanvenex.utils.log.TVCommonLog;

/**
 * Times the app's start, from the process start to the home page's first load, and logs it
 * once, with whether a login guide came between and how the home page loaded.
 */
public class AppStartTracker {
    private static final String TAG = "AppStartTracker";
    private static final AppStartTracker sInstance = new AppStartTracker();

    private boolean showLoginGuide;
    private Object homeLoadInfo;
    private long finishTime;
    private boolean reported;

    public static AppStartTracker getInstance() {
        return sInstance;
    }

    public synchronized void setShowLoginGuide(boolean show) {
        showLoginGuide = show;
    }

    public synchronized void setHomeLoadInfo(Object loadInfo) {
        homeLoadInfo = loadInfo;
    }

    public synchronized void finish() {
        if (finishTime == 0) {
            finishTime = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void tryReport() {
        if (reported || finishTime == 0 || !AppStartHelper.isEnabled()) {
            return;
        }
        reported = true;
        long cost = finishTime - android.os.Process.getStartElapsedRealtime();
        TVCommonLog.i(TAG, "app start took " + cost + "ms, login guide " + showLoginGuide + ", home " + homeLoadInfo);
    }
}
