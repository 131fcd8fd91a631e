package com.tencent.qqlivetv.tvplayer.model;

/**
 * One play session of the window player: what was asked to play (playerIntent), its title and
 * source name, and where to start again after an error (startPosition, isRetry).
 */
public class MediaSession {
    public PlayerIntent playerIntent;
    public String title = "";
    public String sourceName = "";
    public long startPosition;
    public boolean isRetry;
    /** The next source belongs to the same series as the one before. */
    public boolean sameSeries;
}
