/*
 * After a seek, stores the player's reported position in the media data, then dispatches
 * SeekResetCall.
 */
package com.tencent.qqlivetv.media.tvk;

import com.tencent.qqlivetv.media.base.MediaCall;

public class SeekHandler extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        super.onEnter(player, from, to, args);

        player.getData().setPlayerPosition(player.getPlayerPosition());
        player.dispatchCall(MediaCall.SeekResetCall);
    }
}
