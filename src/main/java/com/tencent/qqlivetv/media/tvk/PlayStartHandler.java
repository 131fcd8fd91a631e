/*
 * Runs the base entry logic, then passes playback control to the inherited resumeByState.
 */
package com.tencent.qqlivetv.media.tvk;

public class PlayStartHandler extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext c, Object f, Object e, Object... a) {
        super.onEnter(c, f, e, a);

        resumeByState(c);
    }
}
