package com.tencent.qqlivetv.windowplayer.helper;

import com.tencent.qqlivetv.media.data.base.VideoInfo2;

/**
 * What a player fragment saves on exit to reopen the same video in the same window later.
 */
public class PlaybackRecord<V extends VideoInfo2> {
    public V videoInfo;
    public boolean isShowing;
    public boolean isFullScreen;

    public boolean hasRecord() {
        return videoInfo != null;
    }

    public void clear() {
        videoInfo = null;
        isShowing = false;
        isFullScreen = false;
    }
}
