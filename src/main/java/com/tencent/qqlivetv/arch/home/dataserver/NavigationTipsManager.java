package com.tencent.qqlivetv.arch.home.dataserver;

/**
 * Decides when the navigation tips show.
 */
public class NavigationTipsManager {
    private static final NavigationTipsManager INSTANCE = new NavigationTipsManager();
    public static NavigationTipsManager getInstance() { return INSTANCE; }
}
