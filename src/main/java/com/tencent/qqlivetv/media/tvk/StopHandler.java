/*
 * Turns entry into a StopCall with false as its single argument.
 */
package com.tencent.qqlivetv.media.tvk;

import com.tencent.qqlivetv.media.base.MediaCall;

public class StopHandler extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        player.dispatchCall(MediaCall.StopCall, false);
    }
}
