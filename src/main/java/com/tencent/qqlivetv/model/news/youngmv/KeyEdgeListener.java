package com.tencent.qqlivetv.model.news.youngmv;

/** Told when focus reaches the first (false) or last (true) card of a playlist. */
public interface KeyEdgeListener {
    void onEdgeReached(String playlistId, boolean isEnd);
}
