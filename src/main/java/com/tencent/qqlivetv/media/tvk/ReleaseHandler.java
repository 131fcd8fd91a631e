/*
 * Suspends the player on entry and clears the session on exit, running neither base entry nor base
 * exit logic.
 */
package com.tencent.qqlivetv.media.tvk;

public class ReleaseHandler extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext c, Object f, Object e, Object... a) {
        c.suspend();
    }

    @Override
    protected void onExit(PlayerContext c, Object t) {
        c.clearSession();
    }
}
