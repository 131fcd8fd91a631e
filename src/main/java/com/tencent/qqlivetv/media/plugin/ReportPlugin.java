package com.tencent.qqlivetv.media.plugin;


import com.tencent.qqlivetv.media.base.IMediaPlayer;
import com.tencent.qqlivetv.media.base.MediaListener;

/**
 * Plugin of the player (installed by the player engine); it has no work of its own yet.
 */
public class ReportPlugin extends MediaListener<IMediaPlayer> {
    private final android.content.Context context;
    private final com.tencent.qqlivetv.media.PlayerController controller;

    public ReportPlugin(android.content.Context context, com.tencent.qqlivetv.media.PlayerController controller) {
        this.context = context;
        this.controller = controller;
    }
}
