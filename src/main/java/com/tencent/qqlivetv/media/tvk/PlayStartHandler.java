package com.tencent.qqlivetv.media.tvk;

/**
 * After the base onEnter, resumes or holds playback according to the current state via
 * resumeByState.
 */
public class PlayStartHandler extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        super.onEnter(player, from, to, args);

        resumeByState(player);
    }
}
