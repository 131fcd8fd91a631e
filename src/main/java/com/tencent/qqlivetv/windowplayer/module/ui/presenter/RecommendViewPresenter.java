/*
 * Drives the player's recommendation overlay from player events. bindPlayer subscribes to a fixed
 * set of event names and clears the exit state, and handleEvent then branches on each event's
 * name. On "prepared" it records the cover and video ids and, when the config allows, builds the
 * view and preloads recommendations for non-live content. A full-screen "player_exit" event or a
 * qualifying back press opens the overlay through doPlayerExit. The exitPending flag links back
 * handling to the view's exit callback: the first back press opens the overlay, and a later one
 * lets the activity exit.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.logic.config.ConfigManager;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.VideoCollection;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.PlayerEventListener;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.helper.ParamHelper;
import com.tencent.qqlivetv.windowplayer.helper.PlaylistHelper;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.PicTextEpisodeListViewAdapter;
import com.tencent.qqlivetv.windowplayer.module.ui.view.RecommendView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class RecommendViewPresenter extends BasePresenter2<RecommendView> implements RecommendView.ExitCallback {

    /**
     * Refreshed on "prepared", "recommendToPlaylist" and in doPlayerExit only when video info is
     * complete; otherwise the earlier ids are kept and reused.
     */
    private String coverId;
    private String videoId;

    /**
     * Passed to the view; set true on "openPlay" and "stop" and false on "error", so an overlay
     * opened after an error is told not to show recommendations.
     */
    private boolean showRecommend = true;
    /**
     * Set by the first back press that opens the overlay, or by the view through setExitPending; a
     * later back press reads it to decide whether the activity should exit.
     */
    private boolean exitPending = false;
    /**
     * Set after a recommendation is added to the playlist, so the next "prepared" fills in a
     * missing total time; resetState clears it.
     */
    private boolean notNeedRecommendView = false;
    /**
     * Tracks the show and hide events seen in onEvent and is cleared when the view is removed.
     */
    private boolean recommendShowing = false;

    public RecommendViewPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }


    @Override
    public void initView() {
        setViewId(R.id.recommendview);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Re-applies the flag so a view entered after the flag changed matches it.
        mView.setNotNeedRecommendview(notNeedRecommendView);
    }

    @Override
    public void bindPlayer(PlayerContext playerContext) {
        super.bindPlayer(playerContext);
        ArrayList<String> events = new ArrayList<>();
        events.add("player_exit");
        events.add("prepared");
        events.add("stop");
        events.add("error");
        events.add("openPlay");
        events.add("seekComplete");
        events.add("speedCControlComplete");
        events.add("recommendToPlaylist");
        getEventBus().registerEvents(events, this);

        // Runs after registering so a newly bound player does not inherit exit or
        // no-recommendation state.
        resetState();
    }

    private void resetState() {
        exitPending = false;
        notNeedRecommendView = false;
        if (mView != null) {
            mView.setNotNeedRecommendview(false);
        }
    }

    @Override
    public void onEvent(String eventName, Object... args) {
        // The show and hide names are not in the registered list, so they are tracked here before
        // the base handling runs.
        updateRecommendState(eventName);
        super.onEvent(eventName, args);
    }

    @Override
    public PlayerEventListener.EventResult handleEvent(Event event) {
        // Without a media player nothing is handled; every branch below also ends with a null
        // result.
        if (mMediaPlayerMgr == null) return null;
        VideoInfo2 videoInfo = mMediaPlayerMgr.getVideoInfo();
        if (TextUtils.equals(event.getName(), "player_exit")) {
            PlayerContext playerContext = getPlayerContext();
            // In windowed mode the exit event is ignored here.
            if (ParamHelper.isFullScreen(playerContext)) {
                doPlayerExit(event);
            }
        } else if (TextUtils.equals(event.getName(), "recommendToPlaylist")) {
            if (videoInfo != null && videoInfo.getVideoCollection() != null && videoInfo.getCurrentVideo() != null) {
                coverId = videoInfo.getVideoCollection().coverId;
                videoId = videoInfo.getVid();
            }
            // Runs even when the ids were not refreshed, in which case the previously stored ids
            // are used.
            new PlaylistHelper().addRecommendToPlaylist(coverId,videoId, mMediaPlayerMgr);
            if(mView != null){
                mView.setNotNeedRecommendview(true);
            }
            notNeedRecommendView = true;
        } else if (TextUtils.equals("prepared", event.getName())) {
            if (videoInfo != null && videoInfo.getVideoCollection() != null && videoInfo.getCurrentVideo() != null) {
                coverId = videoInfo.getVideoCollection().coverId;
                videoId = videoInfo.getVid();
            }
            // Value 2, which is also the default, enables preloading; other values skip it here,
            // though doPlayerExit still creates the view on demand.
            if (ConfigManager.getInstance().getConfigWithFlag(
                    "player_recommendation_control",
                    "player_recommendation_show_type", 2) == 2) {//根据配置显示推荐
                if (!isViewCreated()) {
                    createView();
                }
                mView.setMediaPlayerMgr(mMediaPlayerMgr);
                // Live content gets no preload.
                if (mMediaPlayerMgr != null && videoInfo != null && !videoInfo.isLive()) {
                    mView.prepareRecommendView(showRecommend, coverId, videoId);
                }
                TVCommonLog.i("RecommendViewPresenter", "hsh. Prepare Recommendaton View. mCoverId = " + coverId + " mVideoId = " + videoId);
            }
            if (notNeedRecommendView && mMediaPlayerMgr != null) { //如果是准备好去点击了推荐视频，需要更新播放信息里面的总时间
                VideoCollection videoCollection = videoInfo == null ? null : videoInfo.getVideoCollection();
                Video video = mMediaPlayerMgr.getCurrentVideo();
                long duration = mMediaPlayerMgr.getDuration();
                TVCommonLog.i("RecommendViewPresenter", "onEvent: duration: " + duration + ", totalTime: " + (video == null ? "" : video.totalTime));

                // For example, a duration of 125000 ms passes the 1000 ms threshold and becomes
                // "125" seconds before formatting; videos that already have a total time are left
                // unchanged.
                if (null != video && TextUtils.isEmpty(video.totalTime) && duration >= TimeUnit.SECONDS.toMillis(1)) { // 时长小于1s,暂时过滤掉
                    int videoIndex = PlayerUtils.getVideoIndex(video, videoCollection);
                    // A -1 index means the video is not in the collection, so nothing is written
                    // or notified.
                    if (videoIndex != -1) {
                        video.totalTime = PicTextEpisodeListViewAdapter.formatDuration(String.valueOf(TimeUnit.MILLISECONDS.toSeconds(duration)));
                        mMediaPlayerMgr.notifyEvent("subVideosUpdate", videoIndex, videoIndex);
                    }
                }
            }

        } else if (TextUtils.equals("openPlay", event.getName())) {
            // A new playback re-enables recommendations and clears the view's data so the previous
            // content's list is not shown.
            showRecommend = true;
            if (mView != null) {
                mView.setMediaPlayerMgr(mMediaPlayerMgr);
                mView.setVisible(false);
                mView.hideRecommend();
                mView.reset();
                mView.clearData();
            }
        } else if (TextUtils.equals("stop", event.getName())) {
            showRecommend = true;
            if (isViewCreated()) {
                mView.setMediaPlayerMgr(mMediaPlayerMgr);
                mView.setVisible(false);
                mView.hideRecommend();
                mView.reset();
            }
        } else if (TextUtils.equals("error", event.getName())) {
            // The view is reset but not hidden, and later overlays get showRecommend as false
            // until the next "openPlay" or "stop".
            showRecommend = false;
            if (isViewCreated()) {
                mView.setMediaPlayerMgr(mMediaPlayerMgr);
                mView.reset();
            }
        } else if (TextUtils.equals("seekComplete", event.getName())
                || TextUtils.equals("speedCControlComplete", event.getName())) {
            // If the overlay is visible when a seek or speed change finishes, playback is paused
            // again so the overlay stays over paused video.
            if (mView != null &&
                    mView.getVisibility() == View.VISIBLE) {
                mMediaPlayerMgr.pause();
            }
        }
        return null;
    }

    /**
     * Returns true only when this press opened the overlay; every other path returns false so back
     * handling continues elsewhere.
     */
    public boolean onBackPressed() {
        if (mIsFull) {
            final MediaPlayerManager mediaPlayer = mMediaPlayerMgr;
            if (mediaPlayer == null) {
                return false;
            }
            if (!mediaPlayer.isPlayCompleted()) {
                boolean isPlaying = mediaPlayer.isPlaying();
                boolean isShowingAd = mediaPlayer.isShowingAd();
                boolean isAdCountDown = mediaPlayer.isAdCountDown();

                TVCommonLog.i("RecommendViewPresenter", "onBackPressed: isPlaying = [" + isPlaying + "]" +
                        ", isShowingAD = [" + isShowingAd + "]" +
                        ", isAdCountDown = [" + isAdCountDown + "]" +
                        ", mToExitActivity = [" + exitPending + "]");

                // For example, playing with no ad and no countdown and exitPending false sets the
                // flag and shows the overlay; a second press finds exitPending true and falls
                // through.
                if (isPlaying && !isShowingAd && !isAdCountDown && !exitPending) {
                    exitPending = true;
                    TVCommonLog.i("RecommendViewPresenter", "send PLAYER_EXIT " + mediaPlayer);
                    doPlayerExit(null);
                    return true;
                }
            }

            // Only the detail player type marks the activity for exit after the overlay was
            // opened.
            if (exitPending) {
                if (ParamHelper.isPlayerType(PlayerType.detail)) {
                    mediaPlayer.setExitActivity(true);
                }
            }

            // Cleared so the next playback's back press starts over.
            exitPending = false;

            if (mView != null) {
                mView.setShowing(false);
                mView.dismiss();
                // Lets the view know this dismissal came from a back press.
                mView.mIsBackPressed = true;
            }

        }
        return false;
    }


    @Override
    public boolean onKeyDown(KeyEvent event) {
        return false;
    }

    @Override
    public void onKeyUp(KeyEvent event) {

    }

    /**
     * A null event, as from onBackPressed, leaves showVideoUI true; an event with at least two
     * params reads the second as a Boolean.
     */
    private void doPlayerExit(Event event) {
        if (mMediaPlayerMgr != null && mMediaPlayerMgr.getVideoInfo() != null && mMediaPlayerMgr.getVideoInfo().getVideoCollection() != null && mMediaPlayerMgr.getVideoInfo().getCurrentVideo() != null) {
            coverId = mMediaPlayerMgr.getVideoInfo().getVideoCollection().coverId;
            Video video = mMediaPlayerMgr.getVideoInfo().getCurrentVideo();
            videoId = video != null ? video.vid : null;
            TVCommonLog.i("RecommendViewPresenter", "doPlayerExit ~~~~~~~");
            boolean showVideoUI = true;
            if (event != null && event.getParams().size() >= 2) {
                showVideoUI = (Boolean) event.getParams().get(1);
                TVCommonLog.i("RecommendViewPresenter", "isShowCancelButton " + showVideoUI + " size:" + event.getParams().size());
            }
            // The view may not exist yet when preloading was disabled by config.
            if (!isViewCreated()) {
                createView();
            }

            if (mView != null)  {
                mView.setMediaPlayerMgr(mMediaPlayerMgr);
                mView.showRecommendView(showVideoUI, showRecommend, coverId, videoId);
            }
        } else {
            // Reached when the player, video info, collection or current video is missing; no
            // overlay is shown.
            TVCommonLog.e("RecommendViewPresenter", "can'get player id");
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        // Image cache is cleared and the view removed only if it was created, and recommendShowing
        // is reset because the view is gone.
        if (isViewCreated()) {
            mView.release();
            InterfaceTools.netWorkService().clearImageCache();
            removeView();
            recommendShowing = false;
        }
    }

    @Override
    public void setExitPending(boolean pending) {
        // Called by the view through ExitCallback, so the view can arm or disarm the exit on the
        // next back press.
        exitPending = pending;
    }

    private void updateRecommendState(String eventName) {
        if (TextUtils.equals("showRemmen", eventName)) {
            recommendShowing = true;
        } else if(TextUtils.equals("hideRemmen", eventName)){
            recommendShowing = false;
        }
    }

    @Override
    public boolean isRecommendShowing() {
        // Both the base state and the locally tracked show/hide state must be true.
        return super.isRecommendShowing() && recommendShowing;
    }

    @Override
    protected boolean requestFocusIfPossible() {
        // Focus is claimed only while recommendations show in full screen; getFocus is tried only
        // when the view lacks focus.
        return isRecommendShowing() && mIsFull &&
                (mView.hasFocus() || mView.getFocus());
    }
}
