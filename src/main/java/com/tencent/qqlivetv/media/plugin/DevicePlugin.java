package com.tencent.qqlivetv.media.plugin;


import com.tencent.qqlivetv.media.base.IMediaPlayer;
import com.tencent.qqlivetv.media.base.MediaListener;

/**
 * Plugin of the player (installed by the player engine); it has no work of its own yet.
 */
public class DevicePlugin extends MediaListener<IMediaPlayer> {
    private final android.content.Context context;

    public DevicePlugin(android.content.Context context) {
        this.context = context;
    }
}
