/*
 * On entry, raises an ErrorCall only when the network is unavailable. Otherwise it does nothing.
 */
package com.tencent.qqlivetv.media.tvk;

import com.tencent.qqlivetv.media.base.MediaCall;
import com.tencent.qqlivetv.windowplayer.helper.ParamHelper;

public class NetworkErrorHandler extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext c, Object f, Object e, Object... a) {
        if (!ParamHelper.isNetworkAvailable(c.getContext())) {
            long position = c.getData().getCurrentPosition();
            // The arguments are code 5000, detail 0, the current data position, an empty message,
            // null and 0.
            c.dispatchCall(MediaCall.ErrorCall, 5000, 0, position, "", null, 0);
        }
    }
}
