/*
 * Keeps the controller's error in step with player events. An ERROR event builds a fresh
 * MediaErrorInfo from its arguments, read by position: model, what and position as ints, then the
 * detail. A PREPARING event clears the stored error. Any other cause leaves it unchanged.
 */
package com.tencent.qqlivetv.media.plugin;


import com.tencent.qqlivetv.media.base.IMediaPlayer;
import com.tencent.qqlivetv.media.base.MediaListener;

/**
 * Plugin: keeps the play's last error in the controller, cleared when a new play prepares.
 */
public class ErrorPlugin extends MediaListener<IMediaPlayer> {
    private final com.tencent.qqlivetv.media.PlayerController controller;

    public ErrorPlugin(com.tencent.qqlivetv.media.PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(IMediaPlayer player, java.util.List<com.tencent.qqlivetv.media.base.MediaState> states,
                        com.tencent.qqlivetv.media.base.MediaState cause, com.tencent.qqlivetv.media.base.MediaCall call,
                        Object... args) {
        if (cause == com.tencent.qqlivetv.media.base.MediaState.ERROR) {
            com.tencent.qqlivetv.media.model.MediaErrorInfo error = new com.tencent.qqlivetv.media.model.MediaErrorInfo();
            error.model = com.tencent.qqlivetv.media.MediaUtils.getIntArg(args, 0, 0);
            error.what = com.tencent.qqlivetv.media.MediaUtils.getIntArg(args, 1, 0);
            error.position = com.tencent.qqlivetv.media.MediaUtils.getIntArg(args, 2, 0);
            Object detail = com.tencent.qqlivetv.media.MediaUtils.getArg(args, 3);
            // A detail that is not a String, null included, leaves detailInfo null. The info,
            // extra and liveEnd fields keep their defaults.
            error.detailInfo = detail instanceof String ? (String) detail : null;
            controller.setErrorInfo(error);
        } else if (cause == com.tencent.qqlivetv.media.base.MediaState.PREPARING) {
            // This keeps a previous play's error from showing on the new one.
            controller.setErrorInfo(null);
        }
    }
}
