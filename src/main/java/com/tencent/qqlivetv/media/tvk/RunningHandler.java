/*
 * Keeps the player bound to the PlayerData that travels with each event. Index 0 is tried first,
 * ErrorCall falls back to index 6, and any other event without bindable data logs an error and
 * stops playback.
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
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        PlayerData playerData = MediaUtils.getArgAs(args, 0, PlayerData.class);
        // Returns only when binding succeeds; a failed bind falls through to the error and stop
        // paths.
        if (playerData != null && player.tryBindData(playerData)) {
            return;
        }

        if (to == MediaCall.ErrorCall) {
            PlayerData errorData = MediaUtils.getArgAs(args, 6, PlayerData.class);
            // The bind is skipped when errorData is null or already bound, and ErrorCall returns
            // without stopping either way.
            if (DevAssertion.must(errorData != null) && player.getData() != errorData) {
                player.tryBindData(errorData);
            }
            return;
        }

        TVCommonLog.e("RunningHandler", "onEnter: missing player data! event = [" + to + "]");
        player.dispatchCall(MediaCall.StopCall);
    }
}
