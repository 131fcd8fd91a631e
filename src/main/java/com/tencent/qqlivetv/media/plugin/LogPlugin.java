package com.tencent.qqlivetv.media.plugin;


import com.tencent.qqlivetv.media.base.IMediaPlayer;
import com.tencent.qqlivetv.media.base.MediaListener;

/**
 * Plugin: logs each state the player enters and the call that caused it.
 */
public class LogPlugin extends MediaListener<IMediaPlayer> {
    @Override
    public void onEvent(IMediaPlayer player, java.util.List<com.tencent.qqlivetv.media.base.MediaState> states,
                        com.tencent.qqlivetv.media.base.MediaState cause, com.tencent.qqlivetv.media.base.MediaCall call,
                        Object... args) {
        com.lanvenex.utils.log.TVCommonLog.i("LogPlugin", call + " -> " + cause);
    }
}
