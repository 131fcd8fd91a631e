/*
 * Each time the 800 ms interval set for the IntervalHandler base elapses, dispatches
 * BufferConfirmCall to the player.
 */
package com.tencent.qqlivetv.media.tvk;

import com.tencent.qqlivetv.media.base.MediaCall;

public class BufferConfirmHandler extends IntervalHandler {

    BufferConfirmHandler() {
        super(800L);
    }

    @Override
    protected void onIntervalElapsed(PlayerContext player) {
        player.dispatchCall(MediaCall.BufferConfirmCall);
    }
}
