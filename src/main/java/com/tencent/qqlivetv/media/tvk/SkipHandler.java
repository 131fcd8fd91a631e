/*
 * When the play config asks to stop with the ad, calls stopWithAd and skips PlayStartHandler's
 * entry entirely. Otherwise it behaves as PlayStartHandler.
 */
package com.tencent.qqlivetv.media.tvk;

public class SkipHandler extends PlayStartHandler {

    @Override
    protected void onEnter(PlayerContext c, Object f, Object e, Object... a) {
        if (c.getData().getPlayConfig().shouldStopWithAd()) {
            c.stopWithAd();
        } else {

            super.onEnter(c, f, e, a);
        }
    }
}
