/*
 * Builds the pre-authorization query for a title or video and decodes its JCE reply into
 * PreAuthData. The constructor turns every null argument into an empty string. makeRequestUrl adds
 * the common suffix and one query parameter per field to a fixed endpoint. parseJce hands the raw
 * bytes to parsePreAuthData. That method records a non-zero server return code in the inherited
 * mReturnCode and still returns the data, except for code -99999, which yields null.
 */
package com.tencent.qqlivetv.preauth;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.trialActQuery.PreAuthData;
import com.lanvenex.video.data.jce.trialActQuery.TrialActHvRsp;
import com.qq.taf.jce.JceDecodeException;
import com.tencent.qqlive.constants.CgiConstants;
import com.tencent.qqlive.core.TenVideoGlobal;
import com.tencent.qqlivetv.model.jce.JceRequest;
import com.tencent.qqlivetv.model.provider.parser.JceDecoder;

public class PreAuthRequest extends JceRequest {

    /**
     * Request name reported by getRequstName; TAG below is used only for log lines.
     */
    private static final String TAG_REQUEST = "request_play_trial";
    private static final String TAG = "PreAuthRequest";
    private final String channelId;
    private final String vid;
    private final String vid2;
    private final String pid;
    private final String scene;
    private final String adChannelId;

    @Override
    public Object parseJce(byte[] data) throws JceDecodeException {
        return parsePreAuthData(data);
    }

    /**
     * 鉴权用的请求(预请求数据获取)
     *
     * @param pid  专辑id
     * @param scene 场景id
     */
    public PreAuthRequest(String pid, String cid, String vid, String vid2, String scene, String adchid) {
        // Defaulting to "" keeps the query free of the text "null". For example, a null vid2
        // produces "&vid2=" with an empty value.
        this.channelId = cid == null ? "" : cid;
        this.vid = vid == null ? "" : vid;
        this.pid = pid == null ? "" : pid;
        this.vid2 = vid2 == null ? "" : vid2;
        this.scene = scene == null ? "" : scene;
        this.adChannelId = adchid == null ? "" : adchid;
    }

    @Override
    public String makeRequestUrl() {
        // Each field follows the common suffix in a fixed order: pid, cid, vid, vid2, scene,
        // adchid, and finally format=jce.
        StringBuilder sb = new StringBuilder(CgiConstants.CgiUrls.TrialActUrl);
        sb.append("&")
                .append(TenVideoGlobal.getCommonUrlSuffix())
                .append("&pid=").append(pid)
                .append("&cid=").append(channelId)
                .append("&vid=").append(vid)
                .append("&vid2=").append(vid2)
                .append("&scene=").append(scene)
                .append("&adchid=").append(adChannelId)
                .append("&format=jce");

        String url = sb.toString();
        TVCommonLog.i(TAG, "makeRequestUrl url: " + url);
        return url;
    }

    /**
     * A reply that decodes to null returns null. Otherwise the result code decides what happens: a
     * missing result or ret 0 returns the data as sent.
     */
    public PreAuthData parsePreAuthData(byte[] data) throws JceDecodeException {
        JceDecoder<TrialActHvRsp> decoder = new JceDecoder<TrialActHvRsp>(TrialActHvRsp.class);
        final TrialActHvRsp response = decoder.decode(data);
        if (response == null) {
            TVCommonLog.w(TAG, "parseJce: fail to parse jce");
            return null;
        }

        // Any non-zero ret is kept in mReturnCode for the caller, and the call still returns
        // response.data. The only exception is -99999, which returns null.
        if (response.result != null && response.result.ret != 0) {
            // do not throw exception, just handle it.
            mReturnCode = response.result.ret;
            TVCommonLog.w(TAG, "parseJce: ret = [" + response.result.ret + "], msg = [" + response.result.msg + "]");
            if (response.result.ret == -99999) {
                return null;
            }
        }
        return response.data;
    }

    @Override
    public String getRequstName() {
        return TAG_REQUEST;
    }
}
