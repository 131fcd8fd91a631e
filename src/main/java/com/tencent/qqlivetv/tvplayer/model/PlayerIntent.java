package com.tencent.qqlivetv.tvplayer.model;

/**
 * What the app asked the window player to play.
 */
public class PlayerIntent {
    /** The requested video; its mediaType is "audio" for an audio-only play. */
    public static class VideoInfo {
        public String vid = "";
        public String mediaType = "";
    }

    public VideoInfo videoInfo;
}
