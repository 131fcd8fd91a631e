package com.tencent.qqlivetv.detail.fragment;

import android.arch.lifecycle.Lifecycle;

import com.lanvenex.video.data.jce.baseCommObj.Video;
import com.lanvenex.video.data.jce.tvVideoSuper.MatchControlInfo;

/** What a page plays now (sticky): the page's lifecycle, the match's control info and the video. */
public class PlayStatusEvent {
    public final Lifecycle lifecycle;
    public final MatchControlInfo controlInfo;
    public final Video video;

    public PlayStatusEvent(Lifecycle lifecycle, MatchControlInfo controlInfo, Video video) {
        this.lifecycle = lifecycle;
        this.controlInfo = controlInfo;
        this.video = video;
    }

    /** The current event when it already tells the same, else a new one. */
    public static PlayStatusEvent update(PlayStatusEvent current, Lifecycle lifecycle,
            MatchControlInfo controlInfo, Video video) {
        if (current != null && current.lifecycle == lifecycle && current.controlInfo == controlInfo
                && current.video == video) {
            return current;
        }
        return new PlayStatusEvent(lifecycle, controlInfo, video);
    }
}
