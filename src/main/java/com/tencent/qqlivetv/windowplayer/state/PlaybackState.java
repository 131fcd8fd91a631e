package com.tencent.qqlivetv.windowplayer.state;

/**
 * Where the player is in its playback: the position and whether it plays.
 */
public class PlaybackState {
    private final long position;
    private final boolean playing;

    public PlaybackState(long position, boolean playing) {
        this.position = position;
        this.playing = playing;
    }

    public long getPosition() {
        return position;
    }

    public boolean isPlaying() {
        return playing;
    }
}
