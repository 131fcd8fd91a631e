package com.tencent.qqlivetv.tvplayer.model.videoinfo;

public class VideoInfoItem {
}
