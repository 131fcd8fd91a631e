package com.tencent.qqlivetv.tvplayer.model.videoinfo;

import org.json.JSONObject;

/** One video of a video info answer: its id, cover id and title. */
public class VideoInfoItem {
    public String vid;
    public String cid;
    public String title;

    static VideoInfoItem fromJson(JSONObject json) {
        VideoInfoItem item = new VideoInfoItem();
        item.vid = json.optString("vid");
        item.cid = json.optString("cid");
        item.title = json.optString("title");
        return item;
    }
}
