package com.tencent.qqlivetv.windowplayer.helper;

import com.lanvenex.video.data.jce.Video;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * What the detail page hands its player fragment to play: the cover, its videos, the video to
 * start with and how the page shows the player.
 */
public class DetailPlayerDataWrapper {
    public String title = "";
    public String subTitle = "";
    public String imageUrl = "";
    public List<Video> videoList = Collections.emptyList();
    public String vid = "";
    public int payStatus = 8;
    public String coverId = "";
    public String columnId = "";
    public int coverType = 1;
    public String extraInfo;
    public boolean isSupportTinyPlay;
    public boolean autoPlay;
    public String playControlInfo;
    public String pageType = "0";
    public boolean isSpecialCoverType;
    public boolean isFrom4kChannel;
    public String channelId = "";
    public Object playerExtra;
    public Map<String, String> playerConfig;
}
