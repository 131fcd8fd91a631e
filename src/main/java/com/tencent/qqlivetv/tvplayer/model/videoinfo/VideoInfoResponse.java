package com.tencent.qqlivetv.tvplayer.model.videoinfo;

import java.util.ArrayList;

/** The videos a VideoInfoRequest asked for, in the answer's order. */
public class VideoInfoResponse {
    public ArrayList<VideoInfoItem> videoInfoList = new ArrayList<>();
}
