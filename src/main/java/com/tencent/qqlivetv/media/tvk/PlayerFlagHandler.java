/*
 * Pauses through PauseHandler2, then marks the pause as user initiated in the player data.
 */
package com.tencent.qqlivetv.media.tvk;

public class PlayerFlagHandler extends PauseHandler2 {

    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        super.onEnter(player, from, to, args);

        player.getData().setUserPaused(true);
    }
}
