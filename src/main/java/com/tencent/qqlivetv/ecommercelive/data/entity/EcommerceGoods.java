package com.tencent.qqlivetv.ecommercelive.data.entity;

import org.json.JSONObject;

/**
 * An e-commerce live program: its title and anchor, the creator to follow (with the texts of the
 * follow button), the push channel of its messages, where its products are (dataKey, dataType;
 * type 1 has products) and whether it is live (liveStatus 1).
 */
public class EcommerceGoods {
    public String pid = "";
    public String title = "";
    public String anchorName = "";
    public String pgcId = "";
    public String followMsg = "";
    public String unfollowMsg = "";
    public String pushChannel = "";
    public String dataKey = "";
    public String dataType = "";
    public int type = 0;
    public int liveStatus = 0;

    /** Reads a program from the server's JSON. */
    public static EcommerceGoods fromJson(JSONObject json) {
        EcommerceGoods goods = new EcommerceGoods();
        goods.pid = json.optString("pid");
        goods.title = json.optString("title");
        goods.anchorName = json.optString("anchor_name");
        goods.pgcId = json.optString("pgc_id");
        goods.followMsg = json.optString("follow_msg");
        goods.unfollowMsg = json.optString("unfollow_msg");
        goods.pushChannel = json.optString("push_channel");
        goods.dataKey = json.optString("data_key");
        goods.dataType = json.optString("data_type");
        goods.type = json.optInt("type");
        goods.liveStatus = json.optInt("live_status");
        return goods;
    }
}
