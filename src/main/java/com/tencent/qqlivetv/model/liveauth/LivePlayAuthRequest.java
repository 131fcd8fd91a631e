/*
 * Requests live play authorization for one product id: makeRequestUrl puts the id into the
 * playable CGI URL as the pid parameter and adds the common suffix, and parse turns the JSON reply
 * into a LivePlayAuth. Both methods override ApiRequest, and getRequstName gives the name this
 * request goes by.
 */
package com.tencent.qqlivetv.model.liveauth;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.util.JsonParser;
import com.tencent.qqlive.constants.CgiConstants;
import com.tencent.qqlive.core.TenVideoGlobal;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.model.ApiRequest;
import com.tencent.qqlivetv.model.liveauth.data.LivePlayAuth;
import com.tencent.qqlivetv.utils.DateUtils;

import org.json.JSONException;

public class LivePlayAuthRequest extends ApiRequest {
    private final String productId;

    public LivePlayAuthRequest(String productId) {
        this.productId = productId;
    }

    @Override
    public Object parse(String response) throws JSONException {
        return parseResponse(response);
    }

    /**
     * Null or empty text returns null without parsing; malformed JSON throws JSONException to the
     * caller.
     */
    public LivePlayAuth parseResponse(String response) throws JSONException {
        if (!TextUtils.isEmpty(response)) {
            return JsonParser.parseData(response, LivePlayAuth.class);
        }
        return null;
    }

    @Override
    public String makeRequestUrl() {
        ActionValueMap actionValueMap = new ActionValueMap();
        actionValueMap.put("pid", productId);
        String buildUrlWithParams = DateUtils.buildUrlWithParams(CgiConstants.CgiUrls.PlayableUrl, actionValueMap, true);
        String commonUrlSuffix = TenVideoGlobal.getCommonUrlSuffix();
        StringBuilder sb = new StringBuilder();
        sb.append(buildUrlWithParams);
        // The suffix follows a literal ampersand, so it joins the query as further parameters
        // after those built from the map.
        sb.append("&");
        sb.append(commonUrlSuffix);
        String url = sb.toString();
        TVCommonLog.i("LivePlayAuthRequest", "makeRequestUrl   = " + url);
        return url;
    }

    @Override
    public String getRequstName() {
        return "request_play_auth";
    }
}
