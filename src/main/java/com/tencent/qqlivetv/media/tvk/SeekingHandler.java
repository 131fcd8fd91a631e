package com.tencent.qqlivetv.media.tvk;

import com.tencent.qqlivetv.media.MediaUtils;

/**
 * On entering SEEKING by a seek call (argument 0, the position in ms): moves the player there and
 * shows the new position at once. The player's seek completion (or any call ending the seek) leaves
 * the state.
 */
public class SeekingHandler extends HandlerDispatcher {
    @Override
    protected void onEnter(PlayerContext c, Object f, Object e, Object... a) {
        super.onEnter(c, f, e, a);
        long position = MediaUtils.getLongArg(a, 0, -1L);
        if (position < 0) {
            return;
        }
        c.getData().setCurrentPosition(position);
        c.setPosition(position);
    }
}
