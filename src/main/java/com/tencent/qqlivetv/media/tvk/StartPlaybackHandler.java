package com.tencent.qqlivetv.media.tvk;

/**
 * Runs the base entry logic, then starts the player.
 */
public class StartPlaybackHandler extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext c, Object f, Object e, Object... a) {
        super.onEnter(c, f, e, a);

        c.startPlayer();
    }
}
