/*
 * Runs the base onEnter, then starts the player.
 */
package com.tencent.qqlivetv.media.tvk;

public class StartPlaybackHandler extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        super.onEnter(player, from, to, args);

        player.startPlayer();
    }
}
