/*
 * Keeps in a field whether the navigation tips have been shown. needShowTips is true only before
 * markTipsShown is called, and only while NavSortServer is enabled.
 */
package com.tencent.qqlivetv.arch.home.dataserver;

/**
 * Decides when the navigation tips show: once, until they have been shown.
 */
public class NavigationTipsManager {
    private static final NavigationTipsManager INSTANCE = new NavigationTipsManager();

    private boolean tipsShown = false;

    public static NavigationTipsManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean needShowTips() {
        return !tipsShown && NavSortServer.getInstance().isEnabled();
    }

    public synchronized boolean isTipsShown() {
        return tipsShown;
    }

    public synchronized void markTipsShown() {
        tipsShown = true;
    }
}
