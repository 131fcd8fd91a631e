package com.tencent.qqlivetv.arch.home.datamgr;

import com.lanvenex.video.logic.stat.TVErrorUtil;

/**
 * Receives the home page's data updates, one channel page at a time.
 */
public interface HomeDataCallback {
    void onChannelPageUpdate(ChannelPageUpdate channelPageUpdate, boolean isChildMode);

    /** The home page's channel list came; isEmpty when it holds no channel. */
    default void onHomePageInfoGet(boolean isEmpty) {
    }

    default void onHomePageInfoError(String channelId, TVErrorUtil.TVErrorData errorData, boolean isCache) {
    }

    /** A channel's data came; errMsg is set when it came with an error. */
    default void onChannelDataGet(String channelId, String errMsg) {
    }

    default void onChannelLoadStateChanged(boolean isLoading, String channelId, String message, boolean isCache) {
    }

    default void onChannelPageInfoError(String channelId, TVErrorUtil.TVErrorData errorData, boolean isCache) {
    }
}
