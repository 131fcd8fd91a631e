package com.tencent.qqlivetv.detail.header;

// Counts every value that is set, so observers can tell updates apart.
public class VersionedLiveData<T> extends android.arch.lifecycle.m<T> {
    /**
     * volatile lets reads that skip getVersion still see the latest count.
     */
    public volatile int version = 0;

    @Override
    public synchronized void b(T data) {
        version++;
        super.b(data);
    }

    public synchronized int getVersion() {
        return version;
    }
}
