/*
 * Handles a frame-rate switch. After the base entry hook, it reads the first remaining argument as
 * a string and, when it is non-null, passes it to the player context's removeOption.
 */
package com.tencent.qqlivetv.media.tvk;

import com.lanvenex.video.util.DevAssertion;
import com.tencent.qqlivetv.media.MediaUtils;

/**
 * 帧率切换处理
 */
public class FpsSwitchHandler extends HandlerDispatcher {
    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        super.onEnter(player, from, to, args);

        String fps = MediaUtils.getArgAs(args, 0, String.class);
        if (DevAssertion.mustNot(fps == null)) {
            return;
        }
        player.removeOption(fps);
    }
}
