package com.tencent.qqlivetv.media.tvk;

import com.tencent.qqlivetv.media.base.MediaCall;

/**
 * On entry dispatches StopCall with a single false argument, without running the base entry logic.
 */
public class StopHandler extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext c, Object f, Object e, Object... a) {
        c.dispatchCall(MediaCall.StopCall, false);
    }
}
