/*
 * Requests a video's tip list, with the id as a query parameter ahead of the common suffix. parse
 * returns the answer's data object. A nonzero result.ret is stored as the return code and message
 * instead, and parse gives null. The control info is only held for callers and takes no part in
 * the URL.
 */
package com.tencent.qqlivetv.model.charge;

import android.text.TextUtils;

import com.lanvenex.video.data.jce.tvVideoSuper.VirtualControlInfo;
import com.lanvenex.video.logic.GlobalCompileConfig;
import com.tencent.qqlive.core.TenVideoGlobal;
import com.tencent.qqlivetv.model.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the tip list of a video (id); the answer is its JSON data, or null on a nonzero ret. */
public class ChargeInfoRequest extends ApiRequest<JSONObject> {
    public final VirtualControlInfo controlInfo;
    public final String id;

    public ChargeInfoRequest(VirtualControlInfo controlInfo, String id) {
        this.controlInfo = controlInfo;
        this.id = id;
    }

    @Override
    public String makeRequestUrl() {
        return GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/charge/get_charge_info?id=" + id + "&"
                + TenVideoGlobal.getCommonUrlSuffix();
    }

    @Override
    public String getRequstName() {
        return "request_charge_info";
    }

    @Override
    public JSONObject parse(String data) throws JSONException {
        // An empty or null body gives null without setting the return code, so callers see ret 0
        // with no data.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        JSONObject json = new JSONObject(data);
        JSONObject result = json.optJSONObject("result");
        if (result != null && result.optInt("ret") != 0) {
            mReturnCode = result.optInt("ret");
            mReturnMsg = result.optString("msg");
            return null;
        }
        // Null when the answer carries no data object.
        return json.optJSONObject("data");
    }
}
