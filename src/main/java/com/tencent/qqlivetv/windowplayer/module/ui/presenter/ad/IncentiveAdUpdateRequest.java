/*
 * Builds and parses the unlock status request. The constructor stores cid, vid and adChid,
 * makeRequestUrl appends them and the common suffix to the proxy URL, and parse converts the JSON
 * reply into IncentiveAdUpdateData. parseUpdate returns null for empty text or a null conversion.
 * It also returns null after copying returnCode and returnMsg into the base fields when the code
 * is nonzero.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.ad;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.util.JsonParser;
import com.tencent.qqlive.constants.CgiConstants;
import com.tencent.qqlive.core.TenVideoGlobal;
import com.tencent.qqlivetv.model.ApiRequest;
import com.tencent.qqlivetv.utils.DateUtils;

import org.json.JSONException;

public class IncentiveAdUpdateRequest extends ApiRequest {
    private static final String TAG = "IncentiveAdUpdateRequest";

    public final String cid;
    public final String vid;
    private final String adChid;

    @Override
    public IncentiveAdUpdateData parse(String data) throws JSONException {
        return parseUpdate(data);
    }

    public IncentiveAdUpdateRequest(String cid, String vid, String adChid) {
        // Null values become empty text, so the URL never carries the word null for a missing
        // value.
        this.cid = cid == null ? "" : cid;
        this.vid = vid == null ? "" : vid;
        this.adChid = adChid == null ? "" : adChid;
    }

    public IncentiveAdUpdateData parseUpdate(String data) throws JSONException {
        TVCommonLog.i(TAG, "parse: "+ data);
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        IncentiveProxyRsp gson = DateUtils.convert(JsonParser.parseData(data, IncentiveProxyRsp.class),
                IncentiveProxyRsp.class);
        if (gson == null) {
            return null;
        }
        mReturnCode = gson.returnCode;
        mReturnMsg = gson.returnMsg;
        // A nonzero return code yields null, which Response.onSuccess handles as a failed update.
        if (gson.returnCode != 0) {
            return null;
        }
        return gson.data;
    }

    @Override
    public String makeRequestUrl() {
        return CgiConstants.CgiUrls.IncentiveAdProxyUrl +
                "&cid=" + cid +
                "&vid=" + vid +
                "&adchid=" + adChid +
                "&" + TenVideoGlobal.getCommonUrlSuffix();
    }

    @Override
    public String getRequstName() {
        return "IncentiveAdUpdateRequest";
    }
}
