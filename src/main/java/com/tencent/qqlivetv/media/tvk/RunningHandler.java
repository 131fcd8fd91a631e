/*
 * On entry, binds the PlayerData carried at index 0 of the triggering call. If that data is
 * missing or not accepted, an ErrorCall falls back to the PlayerData at index 6. Any other call
 * logs the problem and dispatches StopCall.
 */
package com.tencent.qqlivetv.media.tvk;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.util.DevAssertion;
import com.tencent.qqlivetv.media.MediaUtils;
import com.tencent.qqlivetv.media.base.MediaCall;
import com.tencent.qqlivetv.media.data.player.PlayerData;

/**
 * Guards the data during the process of playback
 */
public class RunningHandler extends HandlerDispatcher {
    @Override
    protected void onEnter(PlayerContext c, Object f, Object e, Object... a) {
        PlayerData o = MediaUtils.getArgAs(a, 0, PlayerData.class);
        // tryBindData is tried only when index 0 holds PlayerData; a true result ends entry.
        if (o != null && c.tryBindData(o)) {
            return;
        }

        if (e == MediaCall.ErrorCall) {
            PlayerData o2 = MediaUtils.getArgAs(a, 6, PlayerData.class);
            // The bind runs only when must(...) returns true and o2 is not already the bound data.
            if (DevAssertion.must(o2 != null) && c.getData() != o2) {
                c.tryBindData(o2);
            }
            // Entry by ErrorCall always returns here, bound or not, so it never dispatches
            // StopCall.
            return;
        }

        TVCommonLog.e("RunningHandler", "onEnter: missing player data! event = [" + e + "]");
        c.dispatchCall(MediaCall.StopCall);
    }
}
