/*
 * Suspends the player on entering this state and clears the session only when leaving it; neither
 * step calls the base handler.
 */
package com.tencent.qqlivetv.media.tvk;

public class ReleaseHandler extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        player.suspend();
    }

    @Override
    protected void onExit(PlayerContext player, Object to) {
        player.clearSession();
    }
}
