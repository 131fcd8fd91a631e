/*
 * Builds the request URL from the CGI prefix, the page's action values and the common URL suffix,
 * then turns the server's JSON answer into a GetItemReponse with Gson. cancel only sets a flag
 * that parse checks. parse returns null for a cancelled, empty, failed or dataless answer. It
 * fills the inherited return code and message only when ret is nonzero.
 */
package com.tencent.qqlivetv.statusbarmanager.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanvenex.video.logic.GlobalCompileConfig;
import com.tencent.qqlive.core.TenVideoGlobal;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.model.ApiRequest;
import com.tencent.qqlivetv.statusbar.data.GetItemReponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Asks the status bar CGI for the items of a page; the page's action values go along as query
 * parameters. The answer is {"result": {"ret"}, "data": GetItemReponse as JSON}; a cancelled
 * request's answer is dropped (null).
 */
public class StatusBarItemRequest extends ApiRequest<GetItemReponse> {
    private final ActionValueMap params;
    /**
     * Volatile, so a cancel made on another thread is seen by parse.
     */
    private volatile boolean cancelled;

    public StatusBarItemRequest(ActionValueMap params) {
        // A null map becomes an empty one, so the URL then carries only the path and the common
        // suffix.
        this.params = params == null ? new ActionValueMap() : new ActionValueMap(params);
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public String makeRequestUrl() {
        StringBuilder url = new StringBuilder(GlobalCompileConfig.getCGIPrefix())
                .append("/child-tvbin/statusbar/get_items?");
        for (String key : params.keySet()) {
            String value = params.getString(key);
            if (value != null) {
                // Keys and values are URL-encoded, and pairs with a null value are skipped. Each
                // pair ends with '&' so the suffix follows directly: key "a" with value "x y" adds
                // "a=x+y&".
                url.append(encode(key)).append('=').append(encode(value)).append('&');
            }
        }
        return url.append(TenVideoGlobal.getCommonUrlSuffix()).toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If UTF-8 is not supported, the raw, unencoded text is used instead.
            return value;
        }
    }

    @Override
    public String getRequstName() {
        return "request_status_bar_items";
    }

    @Override
    public GetItemReponse parse(String data) throws JSONException {
        // A cancelled or empty answer is dropped before any JSON parsing.
        if (cancelled || TextUtils.isEmpty(data)) {
            return null;
        }
        JSONObject json = new JSONObject(data);
        JSONObject result = json.optJSONObject("result");
        // A missing result object or a missing ret counts as success, because optInt yields 0 when
        // the value is absent.
        if (result != null && result.optInt("ret") != 0) {
            mReturnCode = result.optInt("ret");
            mReturnMsg = result.optString("msg");
            return null;
        }
        JSONObject body = json.optJSONObject("data");
        // An answer without a data object gives null even when ret is 0.
        return body == null ? null : new Gson().fromJson(body.toString(), GetItemReponse.class);
    }
}
