/*
 * Whenever its state is entered, it dispatches one fixed call with the arguments captured at
 * construction.
 */
package com.tencent.qqlivetv.media.tvk;

import com.tencent.qqlivetv.media.base.MediaCall;

public class CallHandler extends HandlerDispatcher {
    private final MediaCall call;
    private final Object[] args;

    public CallHandler(MediaCall call, Object... args) {
        this.call = call;
        this.args = args;
    }

    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        super.onEnter(player, from, to, args);

        // Passes this.args, the constructor's arguments, and ignores the transition's own args
        // parameter.
        player.dispatchCall(call, this.args);
    }
}
