package com.tencent.qqlivetv.arch.home.dataserver;

/**
 * Sorts the navigation channels.
 */
public class NavSortServer {
    private static final NavSortServer INSTANCE = new NavSortServer();
    public static NavSortServer getInstance() { return INSTANCE; }
}
