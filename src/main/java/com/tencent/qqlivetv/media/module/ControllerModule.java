package com.tencent.qqlivetv.media.module;

import com.tencent.qqlivetv.media.PlayerController;
import com.tencent.qqlivetv.media.base.IMediaPlayer;
import com.tencent.qqlivetv.media.base.MediaListener;

/**
 * Module of the player installed by the player engine with its controller; it has no work of its
 * own yet.
 */
public class ControllerModule extends MediaListener<IMediaPlayer> {
    private final PlayerController controller;

    public ControllerModule(PlayerController controller) {
        this.controller = controller;
    }
}
