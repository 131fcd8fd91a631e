/*
 * Runs the base entry logic, records the player's current position in MediaData, then dispatches
 * SeekResetCall.
 */
package com.tencent.qqlivetv.media.tvk;

import com.tencent.qqlivetv.media.base.MediaCall;

public class SeekHandler extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext c, Object f, Object e, Object... a) {
        super.onEnter(c, f, e, a);

        c.getData().setPlayerPosition(c.getPlayerPosition());
        c.dispatchCall(MediaCall.SeekResetCall);
    }
}
