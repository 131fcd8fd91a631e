/*
 * Decides what happens when playback of the current video ends: a live-end error event, a pay
 * page, a tips event, a replay, a move to the next playable episode, or a stop. onEnter registers
 * this module for player events, and onEvent sends only "completion" on to handleCompletion.
 * handleCompletion tests the cases in a fixed order: live, definition preview end, pay
 * requirement, pay tips, trailer, children single cycle, then the next episode. The first case
 * that handles the completion returns, and both pay checks are skipped while child lock is active.
 * All branches share the inherited player manager, event bus and full-screen flag mIsFull, and the
 * pay branches set the manager's preview-pay-shown flag, which stops later completions from
 * reopening the pay page.
 */
package com.tencent.qqlivetv.windowplayer.module.business;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.logic.ApplicationConfig;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatConstants;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlive.tvkplayer.tools.auth.TVKAppKeyManager;
import com.tencent.qqlivetv.arch.home.action.ActionUtils;
import com.tencent.qqlivetv.detail.event.CoverIdChangeEvent;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.media.model.MediaErrorInfo;
import com.tencent.qqlivetv.model.config.CommonCfgUtils;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.record.HistoryManager;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.model.vip.VipSourceManager;
import com.tencent.qqlivetv.tvplayer.DefinitionGuideConstants;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.VideoCollection;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.widget.toast.ToastTipsNew;
import com.tencent.qqlivetv.windowplayer.base.BaseWindowMode;
import com.tencent.qqlivetv.windowplayer.base.PlayerEventListener;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.data.MediaDataSource;
import com.tencent.qqlivetv.windowplayer.engine.EventFactory;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.helper.ParamHelper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class VideoCompletion extends BaseWindowMode {
    private static final String TAG = "TVMediaPlayerVideoCompletion";

    @Override
    public PlayerEventListener.EventResult onEvent(Event event) {
        // Only "completion" is acted on here. The other registered events reach this method but do
        // nothing, and null is returned in every case.
        if (TextUtils.equals(event.getName(), "completion"))
            handleCompletion(mMediaPlayerMgr);
        return null;
    }

    @Override
    public PlayerEventListener.EventResult onAsyncEvent(Event event) {
        return null;
    }

    /**
     * onEvent passes the inherited mMediaPlayerMgr, so on that path the parameter and the field
     * are the same object, even though the body uses both.
     */
    protected void handleCompletion(MediaPlayerManager playerMgr) {
        if (playerMgr == null) {
            TVCommonLog.e(TAG, "onCompletion: missing mgr");
            return;
        }
        TVCommonLog.i(TAG, "onCompletion ");
        VideoInfo2 videoInfo = playerMgr.getTvMediaPlayerVideoInfo();
        if (videoInfo == null) {
            TVCommonLog.e(TAG, "can't find videoInfo");
            return;
        }
        // Either value may be null. Only the trailer and next-episode paths below check them.
        final VideoCollection collection = videoInfo.getVideoCollection();
        final Video current = videoInfo.getCurrentVideo();
        // This is set before any branch is chosen, so it is in place for every outcome, including
        // a stop.
        mMediaPlayerMgr.setProperty("autoPlay", "1");
        boolean isLive = false;

        MediaDataSource mediaData = getPlayerData();
        if (mediaData != null) {
            // A preview movie counts as not live even when isLive() is true, so it goes through
            // the pay and tips checks instead of the live-end path. If mediaData is null, isLive
            // stays false.
            isLive = mediaData.isLive() && !mediaData.isPreViewMovie();
        }

        if (isLive) {
            handleLiveVideoCompleted(playerMgr, videoInfo, current);
        } else {
            // 清晰度试看结束，拉起付费
            if (mIsFull && mediaData != null && mediaData.isDefinitionPreviewEnd()) {
                // While the window is switching, the definition preview pay is skipped and control
                // falls through to the checks below.
                if (!mMediaPlayerMgr.isSwitchingWindow()) {
                    startDefinitionPreviewPay(videoInfo, collection, mediaData);
                    reportPreviewEnd();
                    return;
                }
            }

            // Child lock is read once here and gates both pay checks below. tryPlayNextVideo reads
            // it again on its own.
            boolean isInChildLockMode = ChildClock.isChildLockActive();
            TVCommonLog.d(TAG, "onCompletion() isInChildLockMode: " + isInChildLockMode);

            //需要付费的逻辑
            if (!isInChildLockMode) {
                if (handlePayRequirement(playerMgr, videoInfo, collection)) return;
            }

            //弹tips的逻辑
            if (!isInChildLockMode) {
                if (handlePayTips(playerMgr, mediaData)) return;
            }

            if (PlayerUtils.isTrailerWithOfficialVid(current)) {
                handleTrailerCompleted(playerMgr, videoInfo, collection, current);
            } else {
                if (replayInChildrenSingleCycle(playerMgr, videoInfo)) return;

                // For example, a collection with an empty video list, or a null current video,
                // stops playback here instead of searching for a next episode.
                if (collection == null || collection.videos == null || collection.videos.isEmpty() || current == null) {
                    TVCommonLog.i(TAG, "can't find videos,call stop,currentVideo:" + current);
                    playerMgr.stop();
                } else {
                    tryPlayNextVideo(playerMgr, videoInfo, collection, current);
                }
            }
        }
    }

    /**
     * Returns true only in children mode with single cycle on. The position is reset to 0 before
     * replay so that the same video restarts from its beginning.
     */
    private boolean replayInChildrenSingleCycle(MediaPlayerManager playerMgr, VideoInfo2 videoInfo) {
        if (videoInfo.isChildrenMode() && videoInfo.isSingleCycle()) {
            // 儿童模式单曲循环，从头重播
            TVCommonLog.i(TAG, "ChildrenMode Singlecycle,this video play again");
            videoInfo.setPlayPosition(0L);
            playerMgr.replay();
            return true;
        }
        return false;
    }

    /**
     * 是否需要付费
     */
    private boolean handlePayRequirement(MediaPlayerManager playerMgr, VideoInfo2 videoInfo, VideoCollection
            collection) {
        // Acts only in full screen when the window is not switching. Otherwise it returns false,
        // so handlePayTips can handle a small-window completion instead.
        if (playerMgr.isNeedPay() || DefinitionGuideConstants.isDefinitionPay(playerMgr)) {
            if (mIsFull) {
                if (playerMgr.isSwitchingWindow()) {
                    return false;
                }
                TVCommonLog.i(TAG, "handlePay : mPreviewPayIsShow:" + playerMgr.isPreviewPayShow());
                // With third-account full open configured, the shown flag is cleared first, so
                // jumpToPayPage runs again on every such completion.
                if (CommonCfgUtils.isThirdAccountFullOpen()) {
                    playerMgr.setPreviewPayShow(false);
                }
                // With a null collection, or a pay page already shown, no page opens, but the
                // method still reports preview end and returns true, so nothing further runs.
                if (collection != null && !playerMgr.isPreviewPayShow()) {
                    TVCommonLog.i(TAG, "handlePay video need pay,isFullScreen = true,start pay h5");
                    jumpToPayPage(videoInfo, collection);
                }
                reportPreviewEnd();
                return true;
            }
        }
        return false;
    }

    /**
     * 是否弹出提示
     */
    private boolean handlePayTips(MediaPlayerManager playerMgr, MediaData<?> mediaData) {
        // Handles the cases handlePayRequirement left alone: pay is needed, but the player is in a
        // small window or is switching. It restores the small window, then posts tip code 3 for a
        // preview movie or 2 otherwise.
        if (playerMgr.isNeedPay()) {
            if (!mIsFull || playerMgr.isSwitchingWindow()) {  //会切换到小屏
                MediaPlayerLifecycleManager.getInstance().restoreSmallWindow();
                boolean isTrial = mediaData.isPreViewMovie();
                TVCommonLog.i(TAG, "handlePayTips show tips! videoInfo.isPreViewMovie():" + isTrial);
                if (isTrial) {
                    PlayerUtils.sendEvent(mMediaPlayerEventBus, "showTips", 3);
                } else {
                    PlayerUtils.sendEvent(mMediaPlayerEventBus, "showTips", 2);
                }
                return true;
            }
        }
        return false;
    }

    private void handleLiveVideoCompleted(MediaPlayerManager playerMgr, VideoInfo2 videoInfo, Video current) {
        // 直播视频不切换下一个视频，发送直播结束的错误信息
        TVCommonLog.i(TAG, "onLiveVideoCompleted: send live end msg");
        // A live video has no next episode, so completion is turned into an "error" event that
        // carries these fixed values and the manager. The code posts it on the player event bus.
        MediaErrorInfo errorInfo = new MediaErrorInfo();
        errorInfo.what = 1006;
        errorInfo.model = 1;
        errorInfo.extra = 0;
        errorInfo.detailInfo = null;
        errorInfo.info = null;
        PlayerUtils.sendPlayerEvent(mMediaPlayerEventBus, "error", playerMgr, errorInfo);
    }

    /**
     * The next index comes from the current vid's position in the list. For example, with 5 videos
     * and the current one at index 4, next is 5, which is ≥ 5. With all-cycle on it wraps to 0,
     * and otherwise the cases below decide.
     */
    private void tryPlayNextVideo(MediaPlayerManager playerMgr, VideoInfo2 videoInfo, VideoCollection collection, Video current) {
        final int videoSize = collection.videos.size();
        final int currentIndex = ParamHelper.indexOfVid(collection.videos, current.vid);
        int next = currentIndex + 1;
        TVCommonLog.i(TAG, "tryPlayNextVideo current Video" + current.vid + " | " + current.title);
        if (next >= videoSize) {
            TVCommonLog.i(TAG, "tryPlayNextVideo next:" + next + " "
                    + "tvMediaPlayerMgr.getTvMediaPlayerVideoInfo().isAllcycle():"
                    + playerMgr.getTvMediaPlayerVideoInfo().isAllCycle()
                    + " ChildrenMode:" + videoInfo.isChildrenMode());
            if (videoInfo.isAllCycle()) {
                // 出现列表循环情况
                next = 0;
            } else {
                // In children mode, with no cover id array or one holding at most one entry, and
                // with a player other than the movie rank player, all-cycle is switched on so the
                // list loops from index 0 instead of stopping.
                if (videoInfo.isChildrenMode() && (videoInfo.getChildrenModeInfo() == null || videoInfo.getChildrenModeInfo().coverIdArray == null || videoInfo.getChildrenModeInfo().coverIdArray.length <= 1) && isNotMovieRankPlayer()) {
                    // 儿童模式下没有其他合集可播，改为列表循环
                    TVCommonLog.i(TAG, "tryPlayNextVideo ChildrenMode mCoverIdArray is empty");
                    videoInfo.setAllCycle(true);
                    next = 0;
                } else {
                    // 没有下一集了，停止播放
                    TVCommonLog.i(TAG, "tryPlayNextVideo All videos is finish，stop");
                    // Stops at the end of the list, and showNewSportTips may then post a tip for
                    // the new sport player type.
                    mMediaPlayerMgr.stop();
                    showNewSportTips();
                    return;
                }
            }
        }
        // The scan skips null entries. It ends at the first video that can play (or at any video
        // when pay status is ignored) and at a video whose playStatus is 0. Each unplayable video
        // with payTips along the way shows its tip and becomes the collection's current video
        // before the next episode is opened below.
        for (int i = next; i < videoSize; i++) {
            Video video = collection.videos.get(i);
            if (video != null) {
                TVCommonLog.i(TAG, "tryPlayNextVideo next Video" + video.vid + " | " + video.title + " playStatus:" + video.playStatus + " " + videoInfo.isIgnorePayStatus());
                if (!video.canPlay && !videoInfo.isIgnorePayStatus()) {
                    if (video.playStatus == 0) {
                        break;
                    }
                    if (!TextUtils.isEmpty(video.payTips)) {
                        // A toast in full screen and a tips event (code 5 with the text) in a
                        // small window. doSwitchWindows hides the toast when leaving full screen.
                        if (mIsFull) {
                            ToastTipsNew.getInstance().showToast(video.payTips + "\n自动播放下一集");
                        } else {
                            PlayerUtils.sendEvent(mMediaPlayerEventBus, "showTips", 5, video.payTips);
                        }
                        collection.setCurrentVideo(video);
                    }
                } else {
                    break;
                }
            }
        }
        // The variable holds the children-mode flag. In children mode with child lock active, the
        // method returns here without opening anything, so playback stays ended.
        boolean isInChildLockMode = ChildClock.isChildLockActive();
        boolean isSingalCycle = videoInfo.isChildrenMode();
        if (isSingalCycle && isInChildLockMode) {
            return;
        }

        //综艺合集切到下一期时更新专辑id，并从历史进度播放
        if (handleVarietyFullNext(playerMgr, videoInfo)) return;

        // The all-cycle flag is passed on so the manager can wrap around. On success, videoInfo is
        // handed back to the manager, and on failure playback stops.
        if (!playerMgr.openNext(videoInfo.isAllCycle(), true)) {
            TVCommonLog.i(TAG, "tryPlayNextVideo openNext fail，stop");
            playerMgr.stop();
        } else {
            playerMgr.updateVideoInfo(videoInfo);
        }
    }

    /**
     * Opens the pay flow only in full screen, when not switching windows and with third-account
     * full open off. The shown flag is checked and then set, so the page opens once. In every
     * other case it drops to the small window and posts tip code 3.
     */
    private void handleTrailerCompleted(MediaPlayerManager playerMgr, VideoInfo2 videoInfo,
                                        VideoCollection collection, Video current) {
        if (mIsFull && !mMediaPlayerMgr.isSwitchingWindow() && !CommonCfgUtils.isThirdAccountFullOpen()) {
            if (collection != null) {
                boolean isShowing = playerMgr.isPreviewPayShow();
                TVCommonLog.i(TAG, "onTrailerWithOfficialVidCompleted: isPreviewPayIsShow = [" + isShowing + "]");
                if (!isShowing) {
                    PlayerUtils.sendEvent(mMediaPlayerEventBus, "previewPay");
                    playerMgr.setPreviewPayShow(true);
                    // The first VIP source is 766 for a new pay status and 726 otherwise. The same
                    // choice appears in jumpToPayPage.
                    if (AndroidNDKSyncHelper.isNewPayStatus(videoInfo.getPayStatus())) {
                        VipSourceManager.getInstance().setFirstSource(766);
                    } else {
                        VipSourceManager.getInstance().setFirstSource(726);
                    }
                    Action action = current.getPayAction();
                    DateUtils.setActionValue(action, "requestCode", 1235);
                    // The video's own pay action is preferred. Without one, startPay is called
                    // with the collection cid and the trailer's official vid.
                    if (action != null && PlayerUtils.isPayAction(action)) {
                        MediaPlayerLifecycleManager.getInstance().startPayAction(action);
                    } else {
                        String cid = collection.cid;
                        String vid = current.officialVid;
                        MediaPlayerLifecycleManager.getInstance().startPay(
                                -1, 1, cid, "", vid, 201, "",
                                videoInfo.getPayReportInfo()
                        );
                    }
                }
            }
        } else {
            MediaPlayerLifecycleManager.getInstance().restoreSmallWindow();
            PlayerUtils.sendEvent(mMediaPlayerEventBus, "showTips", 3);
        }
    }

    //清晰度试看结束后，记录进度与清晰度并拉起付费
    private void startDefinitionPreviewPay(VideoInfo2 videoInfo, VideoCollection
            collection, MediaDataSource playerData) {
        // The playback position and definition are written into the video info's history fields
        // before leaving for the pay flow.
        long currentPosition = playerData.getPlayPosition();
        videoInfo.setHistoryPosition(currentPosition);
        videoInfo.setHistoryDefinition(playerData.getDefinition());
        int pType;

        TVCommonLog.i(TAG, "starDefPreviewPay: definition preview completion~~~ currentPosition =  " + currentPosition);
        String def = playerData.getDefinition();
        // A definition-specific pay action takes priority and ends the method once it starts.
        Action action = PlayerUtils.getDefinitionPayAction(playerData.getDefinitionPayInfo(), def);
        if (action != null) {
            VipSourceManager.getInstance().setFirstSource(726);
            DateUtils.setActionValue(action, "requestCode", 1235);
            MediaPlayerLifecycleManager.getInstance().startPayAction(action);
            return;
        }

        // The flag here comes from isLive(). For pay status 7 or 4, pType is 206 when live and 201
        // otherwise, and any other status gives 240. For example, status 4 and not live gives 201,
        // with the cid in the third startPay argument instead of the fourth.
        boolean isTrial = playerData.isLive();
        if (videoInfo.getPayStatus() == 7 || videoInfo.getPayStatus() == 4) {
            pType = isTrial ? 206 : 201;
        } else {
            pType = 240;
        }
        VipSourceManager.getInstance().setFirstSource(726);
        MediaPlayerLifecycleManager.getInstance().startPay(-1, 1,
                isTrial ? "" : collection.cid, isTrial ? collection.cid : "",
                videoInfo.getVid(), pType, "", videoInfo.getPayReportInfo());
    }

    //弹出付费页
    private void jumpToPayPage(VideoInfo2 videoInfo, VideoCollection collection) {
        // With third-account full open, it first leaves full screen and posts tip 3 or 2. It then
        // goes on to post previewPay and start the pay flow just as it does without that config.
        if (CommonCfgUtils.isThirdAccountFullOpen()) {
            if (MediaPlayerLifecycleManager.isFullScreen()) {
                MediaPlayerLifecycleManager.getInstance().restoreSmallWindow();
            }
            boolean isTrial = mMediaPlayerMgr.isPreViewMovie();
            TVCommonLog.i(TAG, "jump2PayPage: video need pay,isFullScreen = false,send SHOW_TIPS,videoInfo.isPreViewMovie():" + isTrial);
            if (isTrial) {
                PlayerUtils.sendEvent(mMediaPlayerEventBus, "showTips", 3);
            } else {
                PlayerUtils.sendEvent(mMediaPlayerEventBus, "showTips", 2);
            }
        }
        Event previewPayMsg = EventFactory.create("previewPay");
        if (mMediaPlayerEventBus != null) {
            mMediaPlayerEventBus.postEvent(previewPayMsg);
        }
        // Setting this flag makes the isPreviewPayShow checks in handlePayRequirement and
        // handleTrailerCompleted skip reopening the page.
        mMediaPlayerMgr.setPreviewPayShow(true);
        boolean isTrial = videoInfo.isLive();
        int pType = isTrial ? 206 : 201;
        // Definition pay is handed over whole to DefinitionGuideConstants, and the VIP source and
        // action logic below is skipped.
        if (DefinitionGuideConstants.isDefinitionPay(mMediaPlayerMgr)) {
            DefinitionGuideConstants.startDefinitionPay(mMediaPlayerMgr);
        } else {
            if (AndroidNDKSyncHelper.isNewPayStatus(videoInfo.getPayStatus())) {
                VipSourceManager.getInstance().setFirstSource(766);
            } else {
                VipSourceManager.getInstance().setFirstSource(726);
            }
            Action action;
            Video current = videoInfo.getCurrentVideo();
            if (current != null) {
                action = current.getPayAction();
            } else {
                action = null;
            }
            String vid = current != null ? current.vid : "";
            DateUtils.setActionValue(action, "requestCode", 1235);
            if (action != null && PlayerUtils.isPayAction(action)) {
                // The progress, vid and ad channel values are added to the action returned by
                // ActionUtils.copyAction, and that action is the one started.
                Action newAction = ActionUtils.copyAction(action);
                DateUtils.putActionValue(newAction, true, "video_progress", getCurrentPosition());
                DateUtils.putActionValue(newAction, false, "vid", vid);
                DateUtils.putActionValue(newAction, true, "adchid", TVKAppKeyManager.getAdChid());
                MediaPlayerLifecycleManager.getInstance().startPayAction(newAction);
            } else {
                // With no usable pay action, startPay receives the cid in the third argument for
                // non-live video and in the fourth for live, with pType 201 or 206 to match.
                MediaPlayerLifecycleManager.getInstance().startPay(-1, 1,
                        isTrial ? "" : collection.cid, isTrial ? collection.cid : "", vid, pType, "",
                        videoInfo.getPayReportInfo());
            }
        }
    }

    //试看结束上报
    private void reportPreviewEnd() {
        // One properties object is shared by both reports. A UA stream record is built with the
        // player page as the element, "end" as the action and the charge page as the target,
        // followed by the "player_preview_end" custom event.
        NullableProperties properties = new NullableProperties();
        UniformStatData builder = StatUtil.getInitedStatData();
        builder.setElementData(UniformStatConstants.Page.PAGE_PLAYER_ACTIVITY.pageName, null, null, null, null, null);
        StatUtil.setUniformStatData(builder, properties, PathRecorder.getInstance().getPath(), "end", UniformStatConstants.Page.PAGE_CHARGE_ACTIVITY.pageName);
        StatUtil.reportUAStream(builder);
        StatUtil.reportCustomEvent("player_preview_end", properties);
    }

    /**
     * 当前播放器是否不是榜单播放器
     */
    private boolean isNotMovieRankPlayer() {
        return MediaPlayerLifecycleManager.getInstance().getCurrentPlayerType() != PlayerType.movie_rank;
    }


    @Override
    public void onPlayStateUpdate(int playState) {
        //do nothing
    }

    @Override
    public void onEnter(PlayerContext context) {
        // After super.onEnter, registers this module on the inherited event bus for three events,
        // of which onEvent handles only "completion".
        super.onEnter(context);
        ArrayList<String> events = new ArrayList<>();
        events.add("openPlay");
        events.add("completion");
        events.add("interSwitchPlayerWindow");
        mMediaPlayerEventBus.register(events, this);
    }

    @Override
    public void onExit() {
        super.onExit();
    }

    @Override
    public void doSwitchWindows(MediaPlayerConstants.WindowType windowType) {
        super.doSwitchWindows(windowType);
        // Hides the toast when switching to a small window, since tryPlayNextVideo shows toasts
        // only in full screen.
        if (!mIsFull)
            ToastTipsNew.getInstance().hideToast();   //切到小窗时关闭toast
    }

    //综艺合集切到下一期时更新专辑id，并从历史进度播放
    private boolean handleVarietyFullNext(MediaPlayerManager playerMgr, VideoInfo2 videoInfo) {
        // Applies only to variety collections whose next video has a non-empty cid. Any missing
        // piece returns false, so tryPlayNextVideo falls back to openNext.
        VideoCollection collection = videoInfo.getVideoCollection();
        if (collection == null) {
            TVCommonLog.w(TAG, "handleVarietyFullNext: missing collection");
            return false;
        }
        if (!collection.isVariety) {
            return false;
        }

        Video image = videoInfo.getNextVideo(false);
        if (image == null) {
            TVCommonLog.w(TAG, "handleVarietyFullNext: no next");
            return false;
        }

        String nextCid = image.cid;
        if (TextUtils.isEmpty(nextCid)) {
            TVCommonLog.w(TAG, "handleVarietyFullNext: missing cover id");
            return false;
        }

        // When the next episode belongs to another cover, the collection's cid is replaced and a
        // CoverIdChangeEvent is posted on the global event bus.
        if (!TextUtils.equals(collection.cid, nextCid)) {
            collection.cid = nextCid;
            InterfaceTools.getEventBus().post(new CoverIdChangeEvent(nextCid, true));
        }

        // The episode is opened directly with openVideo at the resume position from history, not
        // through openNext.
        collection.setCurrentVideo(image);
        videoInfo.setPlayPosition(getResumePosition(image));
        playerMgr.openVideo(videoInfo);
        return true;
    }

    /**
     * Returns 0 with no history entry for the cid, when the entry's publishDate differs from the
     * video's vid, or when the entry's vid is empty.
     */
    private long getResumePosition(Video video) {
        boolean shouldSkipEnding = PlayerUtils.isSkipEndingEnabled(ApplicationConfig.getAppContext());
        // endTime is in seconds. For example, "90" becomes 90000 ms, and a non-numeric value
        // becomes 0 through NumberUtils.toLong.
        long fixEndTime = TimeUnit.SECONDS.toMillis(org.apache.commons.lang.math.NumberUtils.toLong(video.endTime));
        VideoInfo historyVideo = HistoryManager.getVideoInfoByCid(video.cid);
        if (historyVideo == null) {
            return 0L;
        }

        if (!TextUtils.equals(video.vid, historyVideo.publishDate)) {
            return 0L;
        }

        if (TextUtils.isEmpty(historyVideo.vid)) {
            return 0L;
        }

        long totalDuration = PlayerUtils.getTotalDuration(video, historyVideo);

        // A stored value of "-2" maps to the total duration, less the end time when skip-ending is
        // on. Any other value is read as seconds, so "125" gives 125000 ms.
        long historyPosition = TextUtils.equals(String.valueOf(-2), historyVideo.vid) ?
                (shouldSkipEnding ? totalDuration - fixEndTime : totalDuration) :
                org.apache.commons.lang.math.NumberUtils.toLong(historyVideo.vid) * 1000L;

        // The raw position is passed to getValidPosition with the total duration, the end time, a
        // 20000 ms value and the skip-ending flag.
        return DateUtils.getValidPosition(historyPosition, totalDuration, fixEndTime, 20000L, shouldSkipEnding);
    }

    //新体育结束后，弹tips
    private void showNewSportTips() {
        // Acts only for the new sport player type. From full screen it first restores the small
        // window, then posts tip code 6.
        if (MediaPlayerLifecycleManager.getInstance().getCurrentPlayerType() == PlayerType.new_sport) {
            if (mIsFull)   //如果是全屏播放
                MediaPlayerLifecycleManager.getInstance().restoreSmallWindow();   //会切换到小屏
            PlayerUtils.sendEvent(mMediaPlayerEventBus, "showTips", 6);
        }
    }
}
