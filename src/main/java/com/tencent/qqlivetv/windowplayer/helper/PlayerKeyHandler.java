package com.tencent.qqlivetv.windowplayer.helper;

import android.view.KeyEvent;

import com.tencent.qqlivetv.media.MediaPlayerManager;

/**
 * The key rule of the player's root view: keys go to the player's views only while a player is
 * bound; without one, nothing consumes them.
 */
public class PlayerKeyHandler implements KeyEventCallback {

    private final MediaPlayerManager mediaPlayer;

    public PlayerKeyHandler(MediaPlayerManager mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public boolean interceptBeforeDispatch(KeyEvent event) {
        return false;
    }

    @Override
    public boolean interceptAfterDispatch(KeyEvent event, boolean handled) {
        return false;
    }

    public MediaPlayerManager getMediaPlayer() {
        return mediaPlayer;
    }
}
