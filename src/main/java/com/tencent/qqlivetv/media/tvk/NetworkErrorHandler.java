/*
 * Raises an ErrorCall only when the device reports no network, passing error code 5000, detail 0,
 * the current playback position, an empty message, a null url and a trailing 0. It does nothing
 * while the network is available.
 */
package com.tencent.qqlivetv.media.tvk;

import com.tencent.qqlivetv.media.base.MediaCall;
import com.tencent.qqlivetv.windowplayer.helper.ParamHelper;

public class NetworkErrorHandler extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        if (!ParamHelper.isNetworkAvailable(player.getContext())) {
            long position = player.getData().getCurrentPosition();
            player.dispatchCall(MediaCall.ErrorCall, 5000, 0, position, "", null, 0);
        }
    }
}
