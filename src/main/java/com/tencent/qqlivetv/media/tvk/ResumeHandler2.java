/*
 * Starts play on entry, without calling the base onEnter first.
 */
package com.tencent.qqlivetv.media.tvk;

public class ResumeHandler2 extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {

        player.play();
    }
}
