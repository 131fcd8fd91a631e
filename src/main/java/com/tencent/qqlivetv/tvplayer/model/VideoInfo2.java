package com.tencent.qqlivetv.tvplayer.model;

// owned by part media
public class VideoInfo2 extends com.tencent.qqlivetv.media.data.base.VideoInfo2 {
}
