package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util;

import android.content.Context;

import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.event.EventBus;

/**
 * What the menu parts need of the player they serve: its media manager, its event bus, the
 * context and the playing video info.
 */
public interface PlayerService {

    MediaPlayerManager getMediaPlayer();

    EventBus getPlayerHost();

    Context getContext();

    VideoInfo2 getVideoInfo();

    default MediaPlayerManager getPlayerManager() {
        return getMediaPlayer();
    }

    default EventBus getPlayerEventBus() {
        return getPlayerHost();
    }
}
