package com.tencent.qqlivetv.media.tvk;

/**
 * Calls replay on entry and does not run the base entry logic.
 */
public class ReplayHandler extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext c, Object f, Object e, Object... a) {
        c.replay();
    }
}
