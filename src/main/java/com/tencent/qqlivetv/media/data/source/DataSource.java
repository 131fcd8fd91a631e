package com.tencent.qqlivetv.media.data.source;

/**
 * Where a player's video comes from, as far as its length goes: the length known so far (ms, 0
 * while unknown), which the player fills in once it learns it.
 */
public interface DataSource {
    long getDuration();

    void setDuration(long duration);
}
