/*
 * Singleton holding the Application given to init; the field is null until init runs, and a later
 * init replaces it.
 */
package com.tencent.qqlive.utils;

import android.app.Application;

/**
 * Holds the application, whose own resources it serves.
 */
public class ResourceManager {
    private static final ResourceManager sInstance = new ResourceManager();

    private Application mApplication;

    public static ResourceManager getInstance() {
        return sInstance;
    }

    public void init(Application application) {
        mApplication = application;
    }
}
