package com.tencent.qqlivetv.windowplayer.data;

import com.lanvenex.video.data.jce.Video;

/**
 * What a play data source plays: the video, its id and where it started.
 */
public class PlayerInfo {
    private final Video video;
    private final String vid;
    private final long startPosition;

    public PlayerInfo(Video video, String vid, long startPosition) {
        this.video = video;
        this.vid = vid;
        this.startPosition = startPosition;
    }

    public Video getVideo() {
        return video;
    }

    public String getVid() {
        return vid;
    }

    public long getStartPosition() {
        return startPosition;
    }
}
