/*
 * Builds the account-strike URL from the CGI prefix and the common URL suffix, then parses the
 * JSON answer. A nonzero result.ret is kept as the return code and message and gives null.
 * Otherwise the data object's titles, action, deadline and device names become an
 * AccountStrikeData.
 */
package com.tencent.qqlivetv.model.accountstrike;

import android.text.TextUtils;

import com.lanvenex.video.logic.GlobalCompileConfig;
import com.tencent.qqlive.core.TenVideoGlobal;
import com.tencent.qqlivetv.model.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Asks the server why the account can not play here (used on other devices) and what to do. */
public class AccountStrikeRequest extends ApiRequest<AccountStrikeData> {

    @Override
    public String makeRequestUrl() {
        return GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/account/get_account_strike?"
                + TenVideoGlobal.getCommonUrlSuffix();
    }

    @Override
    public String getRequstName() {
        return "request_account_strike";
    }

    /** Null for an empty body or a nonzero ret, which is kept in mReturnCode. */
    @Override
    public AccountStrikeData parse(String data) throws JSONException {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        JSONObject json = new JSONObject(data);
        JSONObject result = json.optJSONObject("result");
        // A missing result object counts as success, so parsing goes on to the data object.
        if (result != null && result.optInt("ret") != 0) {
            mReturnCode = result.optInt("ret");
            mReturnMsg = result.optString("msg");
            return null;
        }
        JSONObject d = json.optJSONObject("data");
        if (d == null) {
            return null;
        }
        ArrayList<String> devices = new ArrayList<>();
        JSONArray array = d.optJSONArray("dev_infos");
        // A missing dev_infos array leaves the device list empty rather than null; each element is
        // read as a string.
        for (int i = 0; array != null && i < array.length(); i++) {
            devices.add(array.optString(i));
        }
        // Absent fields come back from optString and optLong as "" and 0, so a partial data object
        // still gives a result.
        return new AccountStrikeData(d.optString("title"), d.optString("sub_title"), d.optString("action_text"),
                d.optString("action_url"), d.optLong("deadline"), devices);
    }
}
