package com.tencent.qqlivetv.media.tvk;

/**
 * On entering PAUSED: pauses the player and records where it stopped. (The player context's
 * play() pauses the player, as ResumeHandler2 uses it.)
 */
public class PausedStateHandler extends HandlerDispatcher {
    @Override
    protected void onEnter(PlayerContext c, Object f, Object e, Object... a) {
        super.onEnter(c, f, e, a);
        c.play();
        c.getData().setCurrentPosition(c.getPlayerPosition());
    }
}
