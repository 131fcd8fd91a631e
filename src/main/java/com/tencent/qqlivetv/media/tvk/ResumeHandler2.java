package com.tencent.qqlivetv.media.tvk;

/**
 * Calls play on entry and does not run the base entry logic.
 */
public class ResumeHandler2 extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext c, Object f, Object e, Object... a) {

        c.play();
    }
}
