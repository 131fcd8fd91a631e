package com.tencent.qqlivetv.media.data.base;

public interface Video2 {
    /** The whole length of the video in seconds, as text. */
    String getTotalTime();
}
