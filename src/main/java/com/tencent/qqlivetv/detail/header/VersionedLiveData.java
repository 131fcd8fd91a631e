package com.tencent.qqlivetv.detail.header;

// Counts every value that is set, so observers can tell updates apart.
public class VersionedLiveData<T> extends android.arch.lifecycle.MutableLiveData<T> {
    /**
     * volatile lets reads that skip getVersion still see the latest count.
     */
    public volatile int version = 0;

    @Override
    public synchronized void setValue(T data) {
        version++;
        super.setValue(data);
    }

    public synchronized int getVersion() {
        return version;
    }
}
