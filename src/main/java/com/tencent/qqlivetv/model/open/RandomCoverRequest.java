/*
 * Requests one random cover from a fixed CGI address plus the shared URL suffix and turns the
 * reply into a RandomCoverInfo. Type 1 points to a play page through cid, and type 2 to an
 * external page through redPageUrl.
 */
package com.tencent.qqlivetv.model.open;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlive.constants.CgiConstants;
import com.tencent.qqlive.core.TenVideoGlobal;
import com.tencent.qqlivetv.model.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 随机获取一个封面，按type字段区分：1-播放页，2-外链
 */
public class RandomCoverRequest extends ApiRequest {

    @Override
    public Object parse(String data) throws JSONException {
        return parseCoverInfo(data);
    }

    @Override
    public String makeRequestUrl() {
        StringBuilder builder = new StringBuilder(CgiConstants.CgiUrls.RandomOneCoverUrl);
        builder.append(TenVideoGlobal.getCommonUrlSuffix());
        return builder.toString();
    }

    /**
     * An empty body returns null, and a body without "data" throws from getJSONObject. A missing
     * type reads as 0. Any type other than 1 or 2 is logged but still returned, with both cid and
     * redPageUrl left null.
     */
    public RandomCoverInfo parseCoverInfo(String data) throws JSONException {
        if (TextUtils.isEmpty(data)) {
            return null;
        } else {
            RandomCoverInfo coverInfo = new RandomCoverInfo();
            JSONObject jsonObject = new JSONObject(data);
            JSONObject coverObj = jsonObject.getJSONObject("data");
            int type = coverObj.optInt("type");
            if (type == 1) {
                coverInfo.cid = coverObj.optString("cid");
            } else if (type == 2) {
                coverInfo.redPageUrl = coverObj.optString("RedPageUrl");
            } else {
                TVCommonLog.e("RandomOneCoverRequest", "unkown type: " + type);
            }

            coverInfo.type = type;
            return coverInfo;
        }
    }

    @Override
    public String getRequstName() {
        return "reqest_random_one_cover";
    }
}
