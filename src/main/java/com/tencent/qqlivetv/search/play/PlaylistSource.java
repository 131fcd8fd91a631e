package com.tencent.qqlivetv.search.play;

/**
 * A source to create  a playlist.
 */
public interface PlaylistSource {
    /**
     * Get the source key.
     */
    long getSourceId();
    /**
     * Get a playlist to be used.
     */
    Playlist getPlaylist();
    /**
     * Set current position as new one.
     */
    void setCurrentPosition(int position);
    /**
     * Notify current position.
     */
    void notifyPosition(int position);
}
