package com.tencent.qqlivetv.media.tvk;

import com.tencent.qqlivetv.media.MediaUtils;

/**
 * On entering SEEKING by a seek call (argument 0, the position in ms): moves the player there and
 * shows the new position at once. The player's seek completion (or any call ending the seek) leaves
 * the state.
 */
public class SeekingHandler extends HandlerDispatcher {
    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        super.onEnter(player, from, to, args);
        long position = MediaUtils.getLongArg(args, 0, -1L);
        if (position < 0) {
            return;
        }
        player.getData().setCurrentPosition(position);
        player.setPosition(position);
    }
}
