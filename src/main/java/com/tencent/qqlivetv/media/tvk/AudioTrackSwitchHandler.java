/*
 * Handles an audio track switch by passing the first remaining argument, read as a string, to the
 * player context's setOption.
 */
package com.tencent.qqlivetv.media.tvk;

import com.lanvenex.video.util.DevAssertion;
import com.tencent.qqlivetv.media.MediaUtils;

/**
 * 音轨切换处理
 */
public class AudioTrackSwitchHandler extends HandlerDispatcher {
    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        super.onEnter(player, from, to, args);

        String track = MediaUtils.getArgAs(args, 0, String.class);
        // A null track trips the development assertion, and the switch is dropped with nothing
        // applied.
        if (DevAssertion.mustNot(track == null)) {
            return;
        }
        player.setOption(track);
    }
}
