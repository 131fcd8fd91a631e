/*
 * Fetches video info for a list of video ids in pages of at most 32, one page after another. Each
 * page's ids are joined with an encoded plus sign into one key and sent through the network
 * service from RecordCommonUtils.handler. The response object for that page holds the ids still to
 * fetch and requests the next page itself. Each page reaches the caller's callback with a flag
 * that is true only when no ids remain after it; successes are posted through AppEventBus, while
 * errors are reported directly from the response.
 */
package com.tencent.qqlivetv.model.record.utils;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.provider.AppEventBus;
import com.tencent.qqlivetv.modules.ott.network.ITVResponse;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;
import com.tencent.qqlivetv.tvplayer.model.videoinfo.VideoInfoItem;
import com.tencent.qqlivetv.tvplayer.model.videoinfo.VideoInfoRequest;
import com.tencent.qqlivetv.tvplayer.model.videoinfo.VideoInfoResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SingleVideoInfoManager {
    
    /**
     * Called once per page that produced a result or an error, so a long id list can produce
     * several calls on one callback.
     */
    public static interface VideoInfoCallback {
        void onSuccess(List<VideoInfoItem> list, boolean isFinalPage);
       
        void onError(TVRespErrorData errData, boolean isFinalPage);
    }
    
    /**
     * A null or empty id sends nothing and never calls the callback.
     */
    public void requestVideoInfo(String videoID, VideoInfoCallback callback, String strReqFrom) {
        if (TextUtils.isEmpty(videoID)) {
            return;
        }
        ArrayList<String> videoIds = new ArrayList<>();
        videoIds.add(videoID);
        requestVideoInfo(videoIds, callback, strReqFrom);
    }
    
    /**
     * Example with 70 ids: this call sends ids 0 to 31, and its response asks for the other 38;
     * that call sends 32 of them, and the last 6 form the final page. Empty ids among the first 32
     * are dropped rather than replaced, so a page can hold fewer than 32.
     */
    public void requestVideoInfo(final ArrayList<String> listVideoIDs, final VideoInfoCallback callback, final String strReqFrom) {
        if (listVideoIDs == null || listVideoIDs.isEmpty()) {
            return;
        }
        RecordCommonUtils.handler.post(new Runnable() {
            @Override
            public void run() {
                StringBuffer sbKey = new StringBuffer("");
                ArrayList<String> validIds = new ArrayList<>();
                // At most 32 ids per request; the rest are fetched as the next page.
                for (int i = 0; i < listVideoIDs.size() && i < 32; i++) {
                    if (!TextUtils.isEmpty(listVideoIDs.get(i))) {
                        validIds.add(listVideoIDs.get(i));
                    }
                }
                // Ids "a" and "b" give "a%2Bb%2B" here, and "a%2Bb" after the trim below.
                for (String id : validIds) {
                    try {
                        sbKey.append(id).append(URLEncoder.encode("+", "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        TVCommonLog.e("SingleVideoInfoManager", "refreshCoverInfo not support UTF-8");
                    }
                }
                
                // If every id in the first 32 was empty, nothing is sent, the ids after them are
                // not requested, and no callback runs.
                if (!TextUtils.isEmpty(sbKey)) {
                    // Drop the trailing encoded separator ("%2B").
                    sbKey.delete(sbKey.length() - 3, sbKey.length());
                    VideoInfoRequest mVideoInfoRequest = new VideoInfoRequest("", sbKey.toString(), "0", "", "", strReqFrom);
                    if (listVideoIDs.size() > 32) {
                        // The subList is a view of the caller's list; the response constructor
                        // copies it, so the next page does not depend on that list afterwards.
                        List<String> nextIds = listVideoIDs.subList(32, listVideoIDs.size());
                        InterfaceTools.netWorkService().get(mVideoInfoRequest, new SingleVideoInfoResponse(callback, nextIds, strReqFrom));
                    } else {
                        InterfaceTools.netWorkService().get(mVideoInfoRequest, new SingleVideoInfoResponse(callback, null, strReqFrom));
                    }
                }
            }
        });
    }

    /**
     * Holds the state of one page; isFinalPage is fixed when the object is built and never
     * changes.
     */
    private class SingleVideoInfoResponse extends ITVResponse<VideoInfoResponse> {
        private VideoInfoCallback callback = null;
        private ArrayList<String> remainingIds = null;
        private String requestSource = null;
        private boolean isFinalPage;
        
        public SingleVideoInfoResponse(VideoInfoCallback callback, List<String> remainingIds, String requestSource) {
            isFinalPage = false;
            this.callback = callback;
            this.requestSource = requestSource;
            if (remainingIds != null && remainingIds.size() > 0) {
                this.remainingIds = new ArrayList<>(remainingIds);
            }
            // True when no ids follow this page, whether null or an empty list was passed.
            this.isFinalPage = (this.remainingIds == null || this.remainingIds.isEmpty());
        }
        
        @Override
        public void onSuccess(VideoInfoResponse result, boolean isCache) {
            handleResponse(result, isCache);
        }
        
        public void handleResponse(VideoInfoResponse result, boolean isCache) {
            TVCommonLog.i("AppResponseHandler", "SingleVideoInfoResponse,onSuccess. mIsFinalPage:" + this.isFinalPage + " mStrReqFrom:" + this.requestSource);
            // A null or empty result gives no onSuccess call, but the next page is still
            // requested.
            if (result != null && result.videoInfoList != null && !result.videoInfoList.isEmpty() && this.callback != null) {
                TVCommonLog.i("AppResponseHandler", "SingleVideoInfoResponse,onSuccess.size=" + result.videoInfoList.size());
                boolean finalPage = this.isFinalPage;
                // Unlike onError, the success callback is not called on the response thread but is
                // handed to AppEventBus to run.
                AppEventBus.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        SingleVideoInfoResponse.this.callback.onSuccess(result.videoInfoList, finalPage);
                    }
                });
            }
            // Chaining happens only for non-cached results, so a cached success with ids still
            // left ends the paging at this page.
            if (this.remainingIds != null && !this.remainingIds.isEmpty() && !isCache) {
                TVCommonLog.i("AppResponseHandler", "SingleVideoInfoResponse,get next page.");
                SingleVideoInfoManager.this.requestVideoInfo(this.remainingIds, this.callback, this.requestSource);
            }
        }

        @Override
        public void onFailure(TVRespErrorData error) {
            TVCommonLog.i("AppResponseHandler", "SingleVideoInfoResponse,onFailure.errcode=" + error.errCode + ",bizcode=" + error.bizCode + ",errmsg=" + error.errMsg + " mIsFinalPage:" + this.isFinalPage);
            if (this.callback != null) {
                this.callback.onError(error, this.isFinalPage);
            }
            // A failed page still moves on, so a caller may get onError for one page and
            // onSuccess for later ones.
            if (this.remainingIds != null && !this.remainingIds.isEmpty()) {
                TVCommonLog.i("AppResponseHandler", "SingleVideoInfoResponse,get next page.");
                SingleVideoInfoManager.this.requestVideoInfo(this.remainingIds, this.callback, this.requestSource);
            }
        }
    }
}
