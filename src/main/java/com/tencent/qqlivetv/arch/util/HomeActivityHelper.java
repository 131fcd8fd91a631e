package com.tencent.qqlivetv.arch.util;

import android.app.Activity;

import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycleObserver;

/**
 * Helps the home activity: whether the service has stopped, when the home page is ready, and
 * leaving the app.
 */
public class HomeActivityHelper implements TVLifecycleObserver {
    private final Activity activity;
    public boolean stopService = false;
    private boolean initialized = false;
    private boolean homeReady = false;

    public HomeActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void onHomeReady() {
        homeReady = true;
    }

    public boolean isHomeReady() {
        return homeReady;
    }

    /**
     * Leaves the app: the home activity finishes; forced, its whole task goes.
     */
    public void exitApp(boolean force) {
        if (activity == null) {
            return;
        }
        if (force) {
            activity.finishAffinity();
        } else {
            activity.finish();
        }
    }
}
