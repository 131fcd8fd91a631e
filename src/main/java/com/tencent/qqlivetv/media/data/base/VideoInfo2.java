package com.tencent.qqlivetv.media.data.base;

/**
 * What the app asked to play about a video: where to start (ms, -1 for the player's own choice).
 */
public class VideoInfo2 {
    private long startPosition = -1;

    public long getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }
}
