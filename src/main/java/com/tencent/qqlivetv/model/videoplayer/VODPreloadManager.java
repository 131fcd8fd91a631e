package com.tencent.qqlivetv.model.videoplayer;

/** The video that the detail page asked the player to preload; closing drops it. */
public class VODPreloadManager {
    private static final VODPreloadManager INSTANCE = new VODPreloadManager();
    private String vid;
    private String definition;

    public static VODPreloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void notifyPreloadVODData(String vid, String definition, boolean isCharge, int payStatus,
                                                  long startPosition) {
        this.vid = vid;
        this.definition = definition;
    }

    public synchronized void notifyClosePreLoad() {
        vid = null;
        definition = null;
    }
}
