/*
 * Pauses through PauseHandler2, then sets the data's userPaused flag.
 */
package com.tencent.qqlivetv.media.tvk;

public class PlayerFlagHandler extends PauseHandler2 {

    @Override
    protected void onEnter(PlayerContext c, Object from, Object event, Object... a) {
        super.onEnter(c, from, event, a);

        c.getData().setUserPaused(true);
    }
}
