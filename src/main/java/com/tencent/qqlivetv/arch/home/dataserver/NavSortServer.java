package com.tencent.qqlivetv.arch.home.dataserver;

/**
 * Whether the navigation channels follow the user's sorting (the user setting turns it off).
 */
public class NavSortServer {
    private static final NavSortServer INSTANCE = new NavSortServer();

    private boolean enabled = true;

    public static NavSortServer getInstance() {
        return INSTANCE;
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }
}
