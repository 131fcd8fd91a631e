package com.tencent.qqlivetv.media.data.base;

/**
 * An item a player can play, as debug messages name it.
 */
public interface MediaItem {
    String getDisplayName();
}
