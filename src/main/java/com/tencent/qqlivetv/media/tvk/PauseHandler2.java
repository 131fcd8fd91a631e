package com.tencent.qqlivetv.media.tvk;

/**
 * Pauses the player on entry, skipping the base onEnter.
 */
public class PauseHandler2 extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {

        player.pause();
    }
}
