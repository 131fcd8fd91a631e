package com.tencent.qqlivetv.tvplayer.model;

// owned by part media
public class VideoCollection {
}
