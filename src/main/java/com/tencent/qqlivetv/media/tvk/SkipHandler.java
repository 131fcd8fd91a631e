/*
 * Stops together with the ad when the play config asks for it; otherwise it resumes as
 * PlayStartHandler does, and only then runs the base onEnter.
 */
package com.tencent.qqlivetv.media.tvk;

public class SkipHandler extends PlayStartHandler {

    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        if (player.getData().getPlayConfig().shouldStopWithAd()) {
            player.stopWithAd();
        } else {

            super.onEnter(player, from, to, args);
        }
    }
}
