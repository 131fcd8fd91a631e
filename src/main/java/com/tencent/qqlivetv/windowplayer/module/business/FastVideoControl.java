/*
 * Watches detail-player events, asks a network service for the newest fast-video link of the
 * current clip, and reopens playback at the current position when the returned link differs from
 * the one playing. A "fast_video_query_start" event calls tryUpdateFastVideoInfo, which sends a
 * FastVideoRequest. FastVideoResponse holds the control weakly and hands the parsed FastVideoInfo
 * back to handleSuccess or handleFailure. isRequesting and fastVideoRequest track the one
 * outstanding query, while restartPending and needRestartTip carry a reopen decision over to the
 * next "played" event, which then shows a restart tip instead of the start tip.
 */
package com.tencent.qqlivetv.windowplayer.module.business;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.data.jce.Video;
import com.tencent.qqlive.constants.CgiConstants;
import com.tencent.qqlive.core.TenVideoGlobal;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.media.base.OverallState;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.model.ApiRequest;
import com.tencent.qqlivetv.modules.ott.network.ITVResponse;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.widget.toast.ToastTipsNew;
import com.tencent.qqlivetv.windowplayer.base.BaseWindowMode;
import com.tencent.qqlivetv.windowplayer.base.PlayerEventListener;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.helper.FastVideoHelper;
import com.tencent.qqlivetv.windowplayer.helper.ParamHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极速切片信息
 * 流程：
 * 常规流程——》检查极速流程的条件——〉请求最新的极速文件地址——》检查是否需要替换文件地址
 */
public class FastVideoControl extends BaseWindowMode {
    private static final String TAG = "FastVideoControl";
    /**
     * True from sending a query until handleSuccess or handleFailure runs. It blocks a second
     * query, and handleSuccess drops any reply that arrives after "openPlay" or onExit has cleared
     * it.
     */
    private boolean isRequesting = false;
    private FastVideoRequest fastVideoRequest;
    /**
     * Vid for which the full-screen start tip was last shown, so the tip appears once per vid
     * until another vid is tipped or the module exits.
     */
    private String lastTipVid = null;
    /**
     * Set only when handleSuccess actually reopens the video; the next "played" event consumes it
     * and shows a restart tip.
     */
    private boolean restartPending = false;
    /**
     * Holds the isComplete flag of the new link and chooses between the complete-restart tip and
     * the ordinary restart tip.
     */
    private boolean needRestartTip = false;

    @Override
    public void onEnter(PlayerContext context) {
        super.onEnter(context);
        ArrayList<String> trackEventList = new ArrayList<>();
        trackEventList.add("openPlay");
        trackEventList.add("videoUpdate");
        trackEventList.add("played");
        trackEventList.add("fast_video_query_start");
        trackEventList.add("interSwitchPlayerWindow");
        // onEvent handles only these event names.
        mMediaPlayerEventBus.register(trackEventList, this);
    }

    @Override
    public void onExit() {
        super.onExit();
        // Cancels the outstanding query and clears every flag, so a later onEnter starts with no
        // pending restart and no tip record.
        if (fastVideoRequest != null) {
            fastVideoRequest.cancel();
        }
        FastVideoHelper.reset();
        isRequesting = false;
        restartPending = false;
        needRestartTip = false;
        lastTipVid = null;
    }


    @Override
    public PlayerEventListener.EventResult onEvent(Event event) {
        // Every event is ignored unless this is the detail player and the helper reports the
        // feature enabled.
        if (event == null || event.getParams() == null || !isDetailPlayer()
                || !FastVideoHelper.isEnabled()) {
            return null;
        }
        TVCommonLog.d(TAG, "onEvent: " + event.getName());
        if (TextUtils.equals("openPlay", event.getName())) {
            // A new playback starts, so the query for the previous clip is dropped. Clearing
            // isRequesting also makes handleSuccess ignore a late reply.
            if (fastVideoRequest != null) {
                fastVideoRequest.cancel();
            }
            isRequesting = false;
            FastVideoHelper.reset();
        } else if (TextUtils.equals("fast_video_query_start", event.getName())) {
            tryUpdateFastVideoInfo();
        } else if (TextUtils.equals("videoUpdate", event.getName())) {
            showFullScreenTipsIfNeeded();
        } else if (TextUtils.equals("played", event.getName())) {
            // The first "played" after a reopen by handleSuccess shows the restart tip instead of
            // the start tip. Both flags are cleared so it shows only once.
            if (restartPending) {
                restartPending = false;
                ToastTipsNew.getInstance().cancel();
                String tip;
                if (needRestartTip) {
                    tip = FastVideoHelper.getCompleteRestartTips();
                } else {
                    tip = FastVideoHelper.getRestartTips();
                }
                // Falls back to a string resource when the helper supplies no text.
                if (TextUtils.isEmpty(tip)) {
                    tip = QQLiveApplication.getAppContext().getResources()
                            .getString(needRestartTip ? 2131493275 : 2131493276);
                }
                // 4 * 1000 ms keeps the toast up for four seconds.
                ToastTipsNew.getInstance().showToast((CharSequence) tip, 4 * 1000);
                needRestartTip = false;
            } else {
                showFullScreenTipsIfNeeded();
            }
        } else if (TextUtils.equals("interSwitchPlayerWindow", event.getName())) {
            // 收到了切换窗口事件，也需要检查一下是否可以显示极速信息的提示
            showFullScreenTipsIfNeeded();
        }
        return null;
    }

    private void showFullScreenTipsIfNeeded() {
        // No tip while an ad is playing or showing.
        if (mMediaPlayerMgr == null || !mIsAlive) {
            return;
        }
        if (mMediaPlayerMgr.isPlayingAd() || mMediaPlayerMgr.isShowingAd()) {
            return;
        }

        String vid = mMediaPlayerMgr.getMediaData().getVid();
        boolean isNeedShowFastVideoTips = isNeedShowFastVideoTips();
        VideoInfo2 videoInfo = getVideoInfo();
        // The video info is flagged whenever a tip is due, even in windowed mode.
        if (videoInfo != null && isNeedShowFastVideoTips) {
            videoInfo.setShowFastVideoTips(true);
        }

        // The toast shows, and lastTipVid is recorded, only when full screen and playing. A check
        // in windowed mode therefore leaves the tip available for a later
        // "interSwitchPlayerWindow" or "played" event.
        if (mIsFull && isNeedShowFastVideoTips && mMediaPlayerMgr.isPlaying()) {
            TVCommonLog.i(TAG, "checkAndShowFullScreenTips SHOWN");
            lastTipVid = vid;
            ToastTipsNew.getInstance().cancel();
            String tip = FastVideoHelper.getStartTips();
            if (TextUtils.isEmpty(tip)) {
                tip = QQLiveApplication.getAppContext().getResources()
                        .getString(2131493273);
            }
            ToastTipsNew.getInstance().showToast((CharSequence) tip, 4 * 1000);
        }
    }

    public boolean isNeedShowFastVideoTips() {
        if (mMediaPlayerMgr == null || !mIsAlive) {
            return false;
        }
        MediaData mediaData = mMediaPlayerMgr.getMediaData();
        String vid = mediaData.getVid();
        // Example: the media is a fast video, lastTipVid is "a" and the vid is "b", so this gives
        // true. Once the tip shows, lastTipVid becomes "b" and this gives false.
        boolean isNeedShow = mediaData.isFastVideo() && (TextUtils.isEmpty(lastTipVid) || !TextUtils.equals(lastTipVid, vid));
        TVCommonLog.i(TAG, "isNeedShowFastVideoTips= " + isNeedShow);
        return isNeedShow;
    }

    private boolean isDetailPlayer() {
        return ((PlayerType) ParamHelper.getPlayerType()) == PlayerType.detail;
    }

    private void tryUpdateFastVideoInfo() {
        // Only one query runs at a time; a start event during a query is ignored rather than
        // queued.
        if (isRequesting) {
            return;
        }
        VideoInfo2 videoInfo = mMediaPlayerMgr == null ? null : mMediaPlayerMgr.getVideoInfo();
        if (videoInfo == null) {
            TVCommonLog.d(TAG, "tryUpdateFastVideoInfo null videoInfo return");
            return;
        }
        if (!mMediaPlayerMgr.getMediaData().isFastVideo()) {
            TVCommonLog.d(TAG, "tryUpdateFastVideoInfo not fastVideo return");
            return;
        }
        if (videoInfo.isLive()) {
            TVCommonLog.d(TAG, "tryUpdateFastVideoInfo isLive return");
            return;
        }
        Video video = videoInfo.getCurrentVideo();
        // The query uses the current video's fastVideoVid, not the media vid. Without one, nothing
        // is sent.
        if (video == null || TextUtils.isEmpty(video.fastVideoVid)) {
            return;
        }
        String vid = video.fastVideoVid;
        if (fastVideoRequest != null) {
            fastVideoRequest.cancel();
        }
        isRequesting = true;
        fastVideoRequest = new FastVideoRequest(vid);
        // The response keeps the vid it asked for, so handleSuccess can check that this vid is
        // still the one playing.
        FastVideoResponse fastVideoResponse = new FastVideoResponse(this, vid);
        InterfaceTools.netWorkService().get(fastVideoRequest, fastVideoResponse);
    }

    private void handleSuccess(String vid, FastVideoInfo data, boolean fromCache) {
        MediaPlayerManager playerMgr = mMediaPlayerMgr;
        // A result is applied only while the module is alive, this query is still current, and
        // playback has started. Otherwise it is dropped and the query state cleared.
        if (!mIsAlive || !isRequesting || playerMgr == null || !playerMgr.getPlayState().is(OverallState.STARTED)) {
            TVCommonLog.i(TAG, "handleSuccess not playing ignore alive? " + mIsAlive);
            isRequesting = false;
            fastVideoRequest = null;
            return;
        }

        MediaData mediaData = playerMgr.getMediaData();
        // Applies the result only if the media vid equals the fastVideoVid the query was sent
        // with.
        if (!TextUtils.equals(mediaData.getVid(), vid)) {
            TVCommonLog.i(TAG, "handleSuccess not playing vid:" + vid);
            isRequesting = false;
            fastVideoRequest = null;
            return;
        }

        String curLink = mediaData.getCurrentLink();
        TVCommonLog.i(TAG, "handleSuccess: data: " + data + ", fromCache: " + fromCache + ",curLink: " + curLink);
        // Cached replies and nonzero error codes never reopen playback. Only a fresh, non-empty
        // link that differs from the current one does.
        if (!fromCache && data != null && data.getErrCode() == 0) {
            String newLink = data.getVlink();
            if (!TextUtils.isEmpty(newLink) && !TextUtils.equals(curLink, newLink)) {
                TVCommonLog.i(TAG, "handleSuccess: newLink restart");
                needRestartTip = data.isComplete();
                // The current position is taken before reopening so playback resumes there, and
                // ads are turned off for the reopen.
                long position = mediaData.getCurrentPosition();
                VideoInfo2 videoInfo = playerMgr.getVideoInfo();
                // restartPending is set only when openVideo is really called, so no restart tip
                // appears without a restart.
                if (videoInfo != null && mIsAlive
                        && playerMgr.getPlayState().is(OverallState.STARTED)) {
                    restartPending = true;
                    videoInfo.setStartPosition(position);
                    videoInfo.setPlayAd(false);
                    playerMgr.openVideo(videoInfo);
                }
            }
        }
        // Reached on every path that did not return early, so a new query can start afterwards.
        isRequesting = false;
        fastVideoRequest = null;
    }

    private void handleFailure(TVRespErrorData errorData) {
        TVCommonLog.e(TAG, "handleFailure: errorData: " + errorData);
        isRequesting = false;
        fastVideoRequest = null;
    }

    @Override
    public PlayerEventListener.EventResult onAsyncEvent(Event event) {
        return null;
    }

    @Override
    public void onPlayStateUpdate(int playerState) {
    }

    static class FastVideoRequest extends ApiRequest {

        private String videoId;

        FastVideoRequest(String vid) {
            videoId = vid;
            setRequestMode(3);
        }

        @Override
        public String makeRequestUrl() {
            // videoId is appended directly after the base URL, followed by the common suffix and
            // getQAS, each joined with "&".
            return CgiConstants.CgiUrls.QuickVideoUrl + videoId +
                    "&" + TenVideoGlobal.getCommonUrlSuffix() + "&" + getQAS();
        }

        @Override
        public FastVideoInfo parse(String jsonResponse) throws JSONException {
            return parseResponse(jsonResponse);
        }

        /**
         * Returns null for an empty body, a nonzero "ret" or a nonzero "errCode" inside "data".
         * Example: {"ret":0,"data":{"errCode":0,"vlink":"x"}} gives vlink "x" and isComplete
         * false.
         */
        public FastVideoInfo parseResponse(String response) throws JSONException {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "parseResponse String = " + response);
            }
            if (TextUtils.isEmpty(response)) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(response);
            // optInt gives 0 when "ret" is missing, so a missing "ret" counts as success.
            // getJSONObject throws JSONException when "data" is absent.
            int errCode = jsonObject.optInt("ret");
            JSONObject data = jsonObject.getJSONObject("data");
            if (errCode == 0) {
                FastVideoInfo fastVideoInfo = new FastVideoInfo();
                if (data.has("errCode")) {
                    // A non-integer "errCode" becomes -1 and so yields null below.
                    fastVideoInfo.setErrCode(data.optInt("errCode", -1));
                }
                // Any nonzero errCode yields null, so handleSuccess's errCode check only ever sees
                // 0 from this parser.
                if (fastVideoInfo.getErrCode() != 0) {
                    return null;
                }
                if (data.has("vlink")) {
                    fastVideoInfo.setVlink(data.optString("vlink"));
                }
                if (data.has("isComplete")) {
                    fastVideoInfo.setComplete(data.optBoolean("isComplete", false));
                }
                return fastVideoInfo;
            }
            return null;
        }

        @Override
        public String getRequstName() {
            return "fast_video_request";
        }

    }

    static class FastVideoResponse extends ITVResponse<FastVideoInfo> {

        /**
         * A weak reference lets the module be collected while a query is pending. If it is gone,
         * the result is dropped.
         */
        WeakReference<FastVideoControl> controlRef;
        String vid;

        FastVideoResponse(FastVideoControl control, String vid) {
            controlRef = new WeakReference(control);
            this.vid = vid;
        }

        @Override
        public void onSuccess(FastVideoInfo response, boolean fromCache) {
            // Passes the result, with its cache flag, to the control through deliverResult.
            this.deliverResult(response, fromCache);
        }

        public void deliverResult(FastVideoInfo data, boolean fromCache) {
            FastVideoControl control = controlRef != null ? controlRef.get() : null;
            if (control != null) {
                control.handleSuccess(vid, data, fromCache);
            }
        }

        @Override
        public void onFailure(TVRespErrorData errorData) {
            FastVideoControl control = controlRef != null ? controlRef.get() : null;
            if (control != null) {
                control.handleFailure(errorData);
            }
        }
    }
}
