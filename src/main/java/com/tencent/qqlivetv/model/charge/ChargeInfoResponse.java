package com.tencent.qqlivetv.model.charge;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;

import java.util.List;

/** The answer to a charge list request for an id: its items and titles (no items on failure). */
public class ChargeInfoResponse {
    public final String id;
    public final List<ItemInfo> chargeList;
    public final String title;
    public final String subTitle;

    public ChargeInfoResponse(String id, List<ItemInfo> chargeList, String title, String subTitle) {
        this.id = id;
        this.chargeList = chargeList;
        this.title = title;
        this.subTitle = subTitle;
    }
}
