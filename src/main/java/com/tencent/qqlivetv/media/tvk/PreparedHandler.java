/*
 * When playback is prepared, copies the player's position, video dimensions and view size into the
 * media data. It then resets the buffer percent, starts the player, and resumes according to
 * state.
 */
package com.tencent.qqlivetv.media.tvk;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.media.data.base.MediaData;

public class PreparedHandler extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        super.onEnter(player, from, to, args);

        final MediaData data = player.getData();

        TVCommonLog.i("PreparedHandler", "onEnter: playerPosition = [" + player.getPlayerPosition() + "]");
        data.setPlayerPosition(player.getPlayerPosition());
        data.setVideoWidth(player.getVideoWidth());
        data.setVideoHeight(player.getVideoHeight());
        data.setSize(player.getWidth(), player.getHeight());
        // A value below 100 lets PlayerHandler's ticks sample buffering again.
        data.setBufferPercent(0.0f);

        player.startPlayer();

        resumeByState(player);
    }
}
