package com.tencent.qqlivetv.media.plugin;


import com.tencent.qqlivetv.media.base.IMediaPlayer;
import com.tencent.qqlivetv.media.base.MediaListener;

/**
 * Plugin of the player (installed by the player engine); it has no work of its own yet.
 */
public class SeekPlugin extends MediaListener<IMediaPlayer> {
    private final com.tencent.qqlivetv.media.PlayerController controller;

    public SeekPlugin(com.tencent.qqlivetv.media.PlayerController controller) {
        this.controller = controller;
    }
}
