package com.lanvenex.video.data;

/** The signed-in user and the VIP texts that the NBA VIP panel shows. */
public class NbaUserInfo {
    public String userId = "";
    public String displayName = "";
    public String avatarUrl = "";
    public String vipTitle = "";
    public String vipSubtitle = "";
    public String vipTag = "";
    public String vipTip = "";
}
