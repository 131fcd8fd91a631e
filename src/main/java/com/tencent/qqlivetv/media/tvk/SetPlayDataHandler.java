/*
 * Turns an event's arguments into a MediaErrorInfo stored on the media data, then dispatches a
 * stop. Indexes 0 to 5 map to model, what, position, detail text, info and extra, and missing ints
 * default to 0.
 */
package com.tencent.qqlivetv.media.tvk;

import com.tencent.qqlivetv.media.MediaUtils;
import com.tencent.qqlivetv.media.base.MediaCall;
import com.tencent.qqlivetv.media.model.MediaErrorInfo;

public class SetPlayDataHandler extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        int model = MediaUtils.getIntArg(args, 0, 0);
        int what = MediaUtils.getIntArg(args, 1, 0);
        int position = MediaUtils.getIntArg(args, 2, 0);
        String detailInfo = MediaUtils.getArgAs(args, 3, String.class);
        Object info = MediaUtils.getArg(args, 4);
        int extra = MediaUtils.getIntArg(args, 5, 0);

        MediaErrorInfo errorInfo = new MediaErrorInfo();
        errorInfo.model = model;
        errorInfo.what = what;
        errorInfo.position = position;
        errorInfo.detailInfo = detailInfo;
        errorInfo.info = info;
        errorInfo.extra = extra;

        player.getData().setError(errorInfo);

        // play() is called only while the player reports it is playing, and always before the
        // StopCall goes out.
        if (player.isPlaying()) {
            player.play();
        }

        player.dispatchCall(MediaCall.StopCall);
    }
}
