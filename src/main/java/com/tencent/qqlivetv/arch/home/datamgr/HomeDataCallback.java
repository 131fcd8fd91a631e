package com.tencent.qqlivetv.arch.home.datamgr;

/**
 * Receives the home page's data updates, one channel page at a time.
 */
public interface HomeDataCallback {
    void onChannelPageUpdate(ChannelPageUpdate channelPageUpdate, boolean isChildMode);
}
