/*
 * Exactly one ChargeInfoResponse is posted per answer, tagged with the request's id. On success it
 * carries one ItemInfo per usable list entry; each item wraps a TitleViewInfo encoded by
 * JceConverter under view type 113. On failure it logs the error and posts null items, title and
 * sub-title.
 */
package com.tencent.qqlivetv.detail.datamodel.callback;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.View;
import com.lanvenex.video.data.jce.tvVideoSuper.TitleViewInfo;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.charge.ChargeInfoRequest;
import com.tencent.qqlivetv.model.charge.ChargeInfoResponse;
import com.tencent.qqlivetv.model.provider.convert.JceConverter;
import com.tencent.qqlivetv.modules.ott.network.ITVResponse;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the answer to a charge list request into a ChargeInfoResponse on the event bus: the
 * "title", "sub_title" and one title item per entry of "list" (its "nickname"). A failure posts
 * no items.
 */
public class ChargeInfoCallback extends ITVResponse<JSONObject> {
    /**
     * Kept only for its id, which tags the posted response.
     */
    private final ChargeInfoRequest request;

    public ChargeInfoCallback(ChargeInfoRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(JSONObject data, boolean fromCache) {
        List<ItemInfo> items = new ArrayList<>();
        // These default to empty strings, not null, so a success with a null body still differs
        // from a failure.
        String title = "";
        String subTitle = "";
        if (data != null) {
            // optString returns an empty string when the key is absent.
            title = data.optString("title");
            subTitle = data.optString("sub_title");
            JSONArray list = data.optJSONArray("list");
            // One converter serves every entry of the list.
            JceConverter<TitleViewInfo> converter = new JceConverter<>(TitleViewInfo.class);
            // A missing "list" leaves items empty, because the null check sits in the loop
            // condition.
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject entry = list.optJSONObject(i);
                // Entries that are not JSON objects are skipped. For example, a list of three with
                // one number in it gives two items.
                if (entry == null) {
                    continue;
                }
                TitleViewInfo viewInfo = new TitleViewInfo();
                viewInfo.title = entry.optString("nickname");
                ItemInfo item = new ItemInfo();
                item.view = new View();
                // DetailComponentFactory.create(ItemInfo) reads this view type as the component
                // id.
                item.view.viewType = 113;
                item.view.viewData = converter.toBytes(viewInfo);
                items.add(item);
            }
        }
        InterfaceTools.getEventBus().post(new ChargeInfoResponse(request.id, items, title, subTitle));
    }

    @Override
    public void onFailure(TVRespErrorData error) {
        TVCommonLog.w("ChargeInfoCallback", "onFailure: " + error);
        // Null items, rather than an empty list, let a subscriber tell a failure from an empty
        // answer.
        InterfaceTools.getEventBus().post(new ChargeInfoResponse(request.id, null, null, null));
    }
}
