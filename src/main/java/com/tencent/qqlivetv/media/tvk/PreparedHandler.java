/*
 * On entering the prepared state, copies the player's position, video dimensions and view size
 * into MediaData and clears the buffer percent. It then starts the player and lets resumeByState
 * decide playback.
 */
package com.tencent.qqlivetv.media.tvk;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.media.data.base.MediaData;

public class PreparedHandler extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext c, Object f, Object e, Object... a) {
        super.onEnter(c, f, e, a);

        final MediaData d = c.getData();

        TVCommonLog.i("PreparedHandler", "onEnter: playerPosition = [" + c.getPlayerPosition() + "]");
        d.setPlayerPosition(c.getPlayerPosition());
        d.setVideoWidth(c.getVideoWidth());
        d.setVideoHeight(c.getVideoHeight());
        d.setSize(c.getWidth(), c.getHeight());
        // A percent of 0 makes PlayerHandler poll the buffer again and allows its early restart
        // check.
        d.setBufferPercent(0.0f);

        c.startPlayer();

        resumeByState(c);
    }
}
