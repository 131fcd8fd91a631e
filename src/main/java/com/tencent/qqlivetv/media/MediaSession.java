package com.tencent.qqlivetv.media;

import com.tencent.qqlivetv.media.base.IMediaPlayer;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.media.statemachine.EventSink;

/**
 * A media player's current play as the preloading sees it: its machine's states and the data of
 * the video being played.
 */
public class MediaSession {
    private final IMediaPlayer player;

    public MediaSession(IMediaPlayer player) {
        this.player = player;
    }

    public EventSink getEventSink() {
        return player.getEventSink();
    }

    public MediaData getCurrentMediaData() {
        return player.getActiveData();
    }
}
