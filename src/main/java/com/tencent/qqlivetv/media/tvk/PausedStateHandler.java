package com.tencent.qqlivetv.media.tvk;

/**
 * On entering PAUSED: pauses the player and records where it stopped. (The player context's
 * play() pauses the player, as ResumeHandler2 uses it.)
 */
public class PausedStateHandler extends HandlerDispatcher {
    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        super.onEnter(player, from, to, args);
        player.play();
        player.getData().setCurrentPosition(player.getPlayerPosition());
    }
}
