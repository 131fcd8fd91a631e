/*
 * Holds one flag in a singleton, and setting and reading it are each a single field access.
 */
package com.tencent.qqlivetv.model.playback;

/** Whether a player view is on screen. */
public class PlaybackStateManager {
    private static final PlaybackStateManager INSTANCE = new PlaybackStateManager();
    /**
     * It is volatile, so a value set on one thread is seen by reads on any other thread without
     * locking.
     */
    private volatile boolean playView;

    public static PlaybackStateManager getInstance() {
        return INSTANCE;
    }

    public boolean hasPlayView() {
        return playView;
    }

    public void setPlayView(boolean playView) {
        this.playView = playView;
    }
}
