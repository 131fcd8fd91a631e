/*
 * Replays the player on entry, without calling the base onEnter.
 */
package com.tencent.qqlivetv.media.tvk;

public class ReplayHandler extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        player.replay();
    }
}
