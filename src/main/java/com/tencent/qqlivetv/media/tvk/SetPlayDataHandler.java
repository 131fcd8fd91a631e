/*
 * Builds a MediaErrorInfo from six positional arguments (model, what, position, detail text, info
 * object, extra) and stores it on the data. It then calls play if the player is playing, and
 * dispatches StopCall.
 */
package com.tencent.qqlivetv.media.tvk;

import com.tencent.qqlivetv.media.MediaUtils;
import com.tencent.qqlivetv.media.base.MediaCall;
import com.tencent.qqlivetv.media.model.MediaErrorInfo;

public class SetPlayDataHandler extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext c, Object f, Object e, Object... a) {
        // Missing int arguments default to 0, and position is read as an int, unlike the long
        // positions used elsewhere.
        int model = MediaUtils.getIntArg(a, 0, 0);
        int what = MediaUtils.getIntArg(a, 1, 0);
        int position = MediaUtils.getIntArg(a, 2, 0);
        String detailInfo = MediaUtils.getArgAs(a, 3, String.class);
        Object info = MediaUtils.getArg(a, 4);
        int extra = MediaUtils.getIntArg(a, 5, 0);

        MediaErrorInfo errorInfo = new MediaErrorInfo();
        errorInfo.model = model;
        errorInfo.what = what;
        errorInfo.position = position;
        errorInfo.detailInfo = detailInfo;
        errorInfo.info = info;
        errorInfo.extra = extra;

        c.getData().setError(errorInfo);

        if (c.isPlaying()) {
            c.play();
        }

        // StopCall is dispatched with no arguments whether or not play was called.
        c.dispatchCall(MediaCall.StopCall);
    }
}
