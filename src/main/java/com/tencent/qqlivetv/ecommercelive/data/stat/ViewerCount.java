package com.tencent.qqlivetv.ecommercelive.data.stat;

/** The number of likes of a live program; -1 while it is not known. */
public class ViewerCount {
    private final long count;

    public ViewerCount(long count) {
        this.count = count;
    }

    public long getCount() {
        return count;
    }
}
