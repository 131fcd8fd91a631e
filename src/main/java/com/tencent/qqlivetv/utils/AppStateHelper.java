package com.tencent.qqlivetv.utils;

/**
 * Whether the app's foreground state is reported to the system's launcher.
 */
public class AppStateHelper {
    private static final AppStateHelper sInstance = new AppStateHelper();

    private volatile boolean enabled = true;

    public static AppStateHelper getInstance() {
        return sInstance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
