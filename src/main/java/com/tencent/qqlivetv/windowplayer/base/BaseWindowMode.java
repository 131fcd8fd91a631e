package com.tencent.qqlivetv.windowplayer.base;

import com.lanvenex.video.data.jce.Video;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.data.MediaDataSource;

/**
 * Base of the window player's business modules (the modules without a view) over the app's media
 * player manager.
 */
public abstract class BaseWindowMode extends BaseMediaPlayerWindow<MediaPlayerManager, VideoInfo2, Video, MediaDataSource> {

    /**
     * The play position of the entered player, in milliseconds; 0 without one.
     */
    protected long getCurrentPosition() {
        return mMediaPlayerMgr == null ? 0 : mMediaPlayerMgr.getCurrentPosition();
    }
}
