/*
 * Holds six query values given at construction, joins them into a get_video_info URL, and parses
 * the JSON answer with org.json. Values are appended to the URL as given, with no encoding added
 * here. parse checks result.ret first and stops with null on a nonzero code; otherwise it collects
 * each object of data.video_info_list, in order, into a VideoInfoResponse.
 */
package com.tencent.qqlivetv.tvplayer.model.videoinfo;

import android.text.TextUtils;

import com.lanvenex.video.logic.GlobalCompileConfig;
import com.tencent.qqlive.core.TenVideoGlobal;
import com.tencent.qqlivetv.model.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for the info of videos: cover id, video ids (already joined with the encoded "+"), the page
 * type, the program id, extra parameters and who asks. The answer lists one item per video, or is
 * null on a nonzero ret.
 */
public class VideoInfoRequest extends ApiRequest<VideoInfoResponse> {
    private final String coverId;
    private final String videoIds;
    private final String pageType;
    private final String programId;
    private final String extraParams;
    private final String reqFrom;

    public VideoInfoRequest(String coverId, String videoIds, String pageType, String programId,
                            String extraParams, String reqFrom) {
        this.coverId = coverId;
        this.videoIds = videoIds;
        this.pageType = pageType;
        this.programId = programId;
        this.extraParams = extraParams;
        this.reqFrom = reqFrom;
    }

    @Override
    public String makeRequestUrl() {
        // Each field is appended even when empty, and StringBuilder writes a null field as "null";
        // the trailing "&" after req_from lets the extra parameters or the common suffix follow
        // directly.
        StringBuilder builder = new StringBuilder(GlobalCompileConfig.getCGIPrefix())
                .append("/child-tvbin/video/get_video_info?cid=").append(coverId)
                .append("&vids=").append(videoIds)
                .append("&page_type=").append(pageType)
                .append("&pid=").append(programId)
                .append("&req_from=").append(reqFrom).append("&");
        // extraParams is a ready-made query fragment such as "a=1&b=2"; an empty one is skipped so
        // no double "&" appears.
        if (!TextUtils.isEmpty(extraParams)) {
            builder.append(extraParams).append("&");
        }
        return builder.append(TenVideoGlobal.getCommonUrlSuffix()).toString();
    }

    @Override
    public String getRequstName() {
        return "request_video_info";
    }

    @Override
    public VideoInfoResponse parse(String data) throws JSONException {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // Malformed JSON throws JSONException out of parse rather than returning null.
        JSONObject json = new JSONObject(data);
        JSONObject result = json.optJSONObject("result");
        // A missing result object counts as success; only an explicit nonzero ret fails. Example:
        // {"result":{"ret":5,"msg":"x"}} records 5 and "x" and returns null.
        if (result != null && result.optInt("ret") != 0) {
            mReturnCode = result.optInt("ret");
            mReturnMsg = result.optString("msg");
            return null;
        }
        VideoInfoResponse response = new VideoInfoResponse();
        JSONObject body = json.optJSONObject("data");
        // A missing data object or list gives an empty response rather than null, so callers can
        // tell no videos from a failed ret.
        JSONArray list = body == null ? null : body.optJSONArray("video_info_list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            // Entries that are not JSON objects are skipped, so the response can hold fewer items
            // than the list.
            if (item != null) {
                response.videoInfoList.add(VideoInfoItem.fromJson(item));
            }
        }
        return response;
    }
}
