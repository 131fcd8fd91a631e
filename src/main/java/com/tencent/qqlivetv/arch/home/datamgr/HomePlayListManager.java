package com.tencent.qqlivetv.arch.home.datamgr;

/**
 * Keeps the play lists of the home pages.
 */
public class HomePlayListManager {
    private static final HomePlayListManager INSTANCE = new HomePlayListManager();
    public static HomePlayListManager getInstance() { return INSTANCE; }
}
