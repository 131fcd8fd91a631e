/*
 * Requests what a cover's scene shows over the player and turns the reply into an
 * OperationBubbleInfo. The URL joins the CGI prefix, the scene and cid, and the common device
 * query; parse records the server's return code and gives null unless it is 0 and a data object
 * exists.
 */
package com.tencent.qqlive.core.request;

import com.lanvenex.video.logic.GlobalCompileConfig;
import com.tencent.qqlive.core.TenVideoGlobal;
import com.tencent.qqlivetv.model.ApiRequest;
import com.tencent.qqlivetv.model.detail.OperationBubbleInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the operation CGI what the scene of a cover shows over the player: the target cover, the
 * videos and how long it shows ({"result":{"ret":0},"data":{"target_cid","vids","show_duration"}}).
 */
public class OperationInterveneRequest extends ApiRequest<OperationBubbleInfo> {
    private final String scene;
    private final String cid;

    public OperationInterveneRequest(String scene, String cid) {
        this.scene = scene;
        this.cid = cid;
    }

    @Override
    public String makeRequestUrl() {
        // Example: scene "s1" and cid "c1" give prefix +
        // "/i-tvbin/operation/intervene?scene=s1&cid=c1&format=json&guid=…".
        return GlobalCompileConfig.getCGIPrefix() + "/i-tvbin/operation/intervene?scene=" + scene + "&cid=" + cid
                + "&" + TenVideoGlobal.getCommonUrlSuffix();
    }

    @Override
    public String getRequstName() {
        return "OperationInterveneRequest";
    }

    @Override
    public OperationBubbleInfo parse(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        // getJSONObject and getInt throw JSONException when "result" or "ret" is missing, so a
        // reply without them fails instead of returning null.
        mReturnCode = json.getJSONObject("result").getInt("ret");
        JSONObject body = json.optJSONObject("data");
        if (mReturnCode != 0 || body == null) {
            return null;
        }
        OperationBubbleInfo info = new OperationBubbleInfo();
        // Falls back to the requested cid when the reply names no target.
        info.targetCid = body.optString("target_cid", cid);
        JSONArray vids = body.optJSONArray("vids");
        for (int i = 0; vids != null && i < vids.length(); i++) {
            info.vids.add(vids.optString(i));
        }
        // optInt yields 0 when "show_duration" is missing or not numeric.
        info.showDuration = body.optInt("show_duration");
        return info;
    }
}
