package com.tencent.qqlivetv.detail.event;

/** The size of the app's cache in bytes (size and cacheSize hold the same value). */
public class CacheSizeEvent {
    public final long size;
    public final long cacheSize;

    public CacheSizeEvent(long size) {
        this.size = size;
        this.cacheSize = size;
    }
}
