package com.tencent.qqlivetv.media.data.base;

// owned by part media
public interface Video2 {
    /** The whole length of the video in seconds, as text. */
    String getTotalTime();
}
