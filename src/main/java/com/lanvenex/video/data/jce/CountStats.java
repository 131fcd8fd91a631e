package com.lanvenex.video.data.jce;

/** Counts that a card shows: likes, watches and shares. */
public interface CountStats {
    int getLikeCount();

    int getWatchCount();

    int getShareCount();
}
