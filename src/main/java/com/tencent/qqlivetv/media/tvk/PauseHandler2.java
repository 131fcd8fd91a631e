/*
 * Pauses the player on entry and does not run the base entry logic.
 */
package com.tencent.qqlivetv.media.tvk;

public class PauseHandler2 extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext c, Object f, Object e, Object... a) {

        c.pause();
    }
}
