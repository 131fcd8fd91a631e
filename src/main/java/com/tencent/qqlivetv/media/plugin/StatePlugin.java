/*
 * Hands the cause of every player event to the controller. Each event replaces the state stored
 * before it.
 */
package com.tencent.qqlivetv.media.plugin;


import com.tencent.qqlivetv.media.base.IMediaPlayer;
import com.tencent.qqlivetv.media.base.MediaListener;

/**
 * Plugin: keeps the player's last state in the controller.
 */
public class StatePlugin extends MediaListener<IMediaPlayer> {
    private final com.tencent.qqlivetv.media.PlayerController controller;

    public StatePlugin(com.tencent.qqlivetv.media.PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(IMediaPlayer player, java.util.List<com.tencent.qqlivetv.media.base.MediaState> states,
                        com.tencent.qqlivetv.media.base.MediaState cause, com.tencent.qqlivetv.media.base.MediaCall call,
                        Object... args) {
        // Only the cause is kept. The states list, the call and the arguments are ignored.
        controller.setLastState(cause);
    }
}
