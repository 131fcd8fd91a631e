/*
 * Keeps one shared instance whose application field holds whatever init last passed in, and stays
 * null until init runs.
 */
package com.tencent.qqlive.utils;

import android.app.Application;

/**
 * Holds the application, whose system's resources it serves.
 */
public class SystemResourceManager {
    private static final SystemResourceManager sInstance = new SystemResourceManager();

    private Application mApplication;

    public static SystemResourceManager getInstance() {
        return sInstance;
    }

    public void init(Application application) {
        mApplication = application;
    }
}
