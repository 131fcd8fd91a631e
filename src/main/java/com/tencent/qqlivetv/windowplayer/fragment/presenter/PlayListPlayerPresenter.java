/*
 * Binds a Playlist to the window player's VideoInfo2 and opens playback, as an abstract presenter
 * that subclasses finish by storing the video info and naming a player type. switchPlayList first
 * asks applyVideoInfo whether the player is already on the playlist's current item. If not,
 * applyPlayList copies the playlist into a VideoCollection, picks the current video through a
 * fallback chain and sets a start position from history; startPlayback then opens the player.
 * onEvent keeps the playlist index in step with the video the player opens. onActivityResult
 * reacts to returns from other screens by reopening, closing for a refresh, or showing tips, and
 * it hands the one-shot skipRefresh flag to the next applyPlayList.
 */
package com.tencent.qqlivetv.windowplayer.fragment.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.activity.jglab.LabSettingHelper;
import com.lanvenex.video.data.jce.Chapter;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.h5.H5Helper;
import com.tencent.qqlivetv.detail.utils.FollowStateUtils;
import com.tencent.qqlivetv.infmgr.AppRuntimeEnv;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.media.base.OverallState;
import com.tencent.qqlivetv.media.model.MediaErrorInfo;
import com.tencent.qqlivetv.model.config.CommonCfgUtils;
import com.tencent.qqlivetv.model.env.PlayerEnvChecker;
import com.tencent.qqlivetv.model.multiangle.MultiAngleManager;
import com.tencent.qqlivetv.model.multiangle.MultiAngleUtils;
import com.tencent.qqlivetv.model.record.HistoryManager;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.search.play.Playlist;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.VideoCollection;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerPresenter;
import com.tencent.qqlivetv.windowplayer.base.IPlayerType;
import com.tencent.qqlivetv.windowplayer.base.PlayerEventHandler;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.business.PlayDefinition;
import com.tencent.qqlivetv.windowplayer.data.MediaDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.math.NumberUtils;
import org.json.JSONObject;

/**
 * 支持带有播放列表的窗口播放Presenter基类
 */
public abstract class PlayListPlayerPresenter extends BasePlayerPresenter {

    /**
     * Playlist last applied by applyPlayList, null before the first call; it is compared by
     * reference and by isSameSource to decide whether the video info and collection must be
     * rebuilt.
     */
    protected Playlist playList;
    /**
     * One-shot flag set by prepareReopen and cleared by the next applyPlayList; while set, that
     * apply passes false as skipHistory, so stored history is looked up regardless of the
     * ignore-history config.
     */
    private boolean skipRefresh = false;
    /**
     * Checked only when prepareReopen resumes multi-angle; if true it is cleared and the
     * collection's current video is set to null.
     */
    private boolean pendingReset = false;
    /**
     * Key is a vid, value is seconds; when the key equals the current vid and the value is above
     * zero, computeStartTime starts there even if history is otherwise skipped.
     */
    private Map.Entry<String, Long> historyEntry;
    /**
     * While true, a result coming from 201 without preview permission restores the small window
     * instead of reopening.
     */
    protected boolean inPreview = false;

    /**
     * Returns null here, so getPlayerType reports null unless a subclass overrides this.
     */
    public PlayerType resolvePlayerType() {
        // 子类重用
        return null;
    }

    @Override
    public IPlayerType getPlayerType() {
        return resolvePlayerType();
    }

    /**
     * Passed to openMediaPlayerWithReport by startPlayback; null means no extra report data unless
     * a subclass overrides it.
     */
    @Override
    protected JSONObject getReportString() {
        return null;
    }

    /**
     * Acts only on "openPlay" for a non-live player with a playlist, and always returns null.
     * Example: playlist at 2, the opened video sits at index 5 of 10, so requestPosition(5) runs;
     * an index of -1 or one past the playlist size is ignored.
     */
    @Override
    public PlayerEventHandler.EventResult onEvent(Event event) {
        String eventName = event.getName();
        if (TextUtils.equals(eventName, "openPlay") && playList != null && !isLive()) {
            int index = PlayerUtils.indexOfVideo(getCurrentVideo(), getCurrentCollection());
            if (index > -1 && index != playList.getCurrentIndex() && index < playList.getVideos().size()) {
                // 同步播放列表位置
                playList.requestPosition(index);
            }
        }
        return null;
    }

    /**
     * Rebuilds and restarts when the player is not already on the playlist's current item, or when
     * it is but the source differs. Same source with the same vid playing does nothing, so
     * playback is not restarted. The live flag reaches applyPlayList as its isMultiAngle argument.
     */
    public void switchPlayList(Playlist playlist, boolean live) {
        boolean replace = applyVideoInfo(playlist);
        if (!replace || !playlist.isSameSource(playList)) {
            applyPlayList(playlist, live);
            startPlayback();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TVCommonLog.i("PlayListPlayerPresenter", "onActivityResult~~ [" + requestCode + ", "
                + resultCode + "]");
        // Without extras or video info, nothing past the super call and the log runs.
        if (data != null && hasVideoInfo()) {
            // 扩展方法
            onActivityResultExtra(requestCode, resultCode, data);

            MediaPlayerManager mediaPlayerMgr = this.mMediaPlayerManager;
            VideoInfo2 videoInfo = this.mMediaPlayerVideoInfo;
            this.getCurrentCollection();
            // Lab settings screen returned OK with changes: apply them, reset the video info and
            // reopen, skipping every other branch.
            if (resultCode == Activity.RESULT_OK && requestCode == 10400) {
                if (data.getBooleanExtra("lab_has_setting", false)) {
                    TVCommonLog.i("PlayListPlayerPresenter", "from lab, lab has setting reopen!");
                    LabSettingHelper.applyLabSettings(mediaPlayerMgr);
                    DateUtils.resetVideoInfo(videoInfo);
                    mediaPlayerMgr.openMediaPlayer(videoInfo);
                    return;
                }
            }
            boolean isPay = data.getBooleanExtra("isPay", false);
            boolean isDoPreView = data.getBooleanExtra("isCanPlayPreview", false);
            boolean isLoginStateChaged = data.getBooleanExtra("isLoginStateChaged", false);
            int from = data.getIntExtra("from", -1);
            boolean isClosePage = data.getBooleanExtra("isClosePage", false);
            // Pay or login changes need the page refreshed rather than a plain reopen.
            boolean isRefreshPage = isPay || isLoginStateChaged; // 是否需要刷新播放视频

            // 如果业务要求拦截
            PlayDefinition mod = findBusinessModule(PlayDefinition.class);
            // A business module that claims the result only gets a direct reopen when no refresh
            // is needed; with a pay or login change the flow falls through to the refresh path.
            if (mod != null) {
                if (mod.handleActivityResult(requestCode, resultCode, data)) {
                    if (!isRefreshPage) {
                        mediaPlayerMgr.openMediaPlayer(videoInfo);
                        return;
                    }
                }
            }
            // Every branch below runs with the player unsuspended.
            mediaPlayerMgr.setSuspended(false);
            TVCommonLog.i("PlayListPlayerPresenter",
                    "onActivityResult " + " isRefreshPage = " + isRefreshPage + " isDoPreview = " + isDoPreView);
            if (isRefreshPage) { // 处理需要刷新播放器的情况
                // prepareReopen closes the player and does not reopen it here.
                prepareReopen(isPay, isDoPreView);
                return; // 刷新页面终止后续流程
            }
            // Account-ban return asks for a direct reopen of the same video info.
            if (data.getBooleanExtra("IS_ACCTBAN_REOPEN", false)) {
                mediaPlayerMgr.openMediaPlayer(videoInfo);
                return;
            }
            // Preview coming back from 201 without preview permission stops here after restoring
            // the small window.
            if (inPreview) {
                if (from == 201) {
                    if (!isDoPreView) {
                        TVCommonLog.i("PlayListPlayerPresenter",
                                "onActivityResult isPay false, isCanPlayPreView false stop preview");
                        if (data.getIntExtra("from", -1) != 220) {
                            MediaPlayerLifecycleManager.getInstance().restoreSmallWindow();
                        }
                        return;
                    }
                }
            }
            // 处理未刷新页面的情况
            handleResultReopen(requestCode, resultCode, isDoPreView, isLoginStateChaged, isClosePage);
        }
    }

    /**
     * 子类可以覆盖
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    protected void onActivityResultExtra(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Called by applyPlayList after the collection is replaced, so the subclass holds the rebuilt
     * info.
     */
    abstract void setPlayerVideoInfo(VideoInfo2 videoInfo);

    /**
     * Order matters: video info, then collection, then playList, then current video, then start
     * time. The video info is recreated when none exists or the new playlist has a different
     * source; the collection is rebuilt when it is not ready, the playlist instance changed, or
     * the live flag differs from isLive().
     */
    private void applyPlayList(Playlist playlist, boolean isMultiAngle) {
        VideoInfo2 videoInfo = getPlayerVideoInfo();
        boolean isInitVideoInfo = false;
        boolean needUpdate = false;
        // 更新videoInfo
        if (videoInfo == null) {
            isInitVideoInfo = true;
        } else if (playList != null) {
            if (!playList.isSameSource(playlist)) {
                isInitVideoInfo = true;
            }
        }
        if (isInitVideoInfo) {
            videoInfo = initPlayerVideoInfo();
        }
        // A switch between live and on-demand forces a rebuild even for the same playlist
        // instance.
        if (!videoInfo.isCollectionReady() || playList != playlist || isMultiAngle != isLive()) {
            needUpdate = true;
        }
        // 更新VideoCollection
        if (needUpdate) {
            // A fresh collection counts as not yet played.
            videoInfo.setPlayed(false);
            VideoCollection collection = new VideoCollection();

            collection.videos = new ArrayList<>();
            // A new ArrayList, so later edits to collection.videos leave the playlist's list
            // unchanged; the Video objects are shared.
            collection.videos.addAll(playlist.getVideos());
            collection.startIndex = playlist.getStartIndex();
            videoInfo.setCollection(collection);
            this.setPlayerVideoInfo(videoInfo);
        }
        // 更新List
        this.playList = playlist;
        // 确定位置
        if (isMultiAngle) {
            // 直接选择上次的自由机位视频
            initCurLiveVideo();
        } else {
            // On-demand uses the playlist's index; a negative index skips the position step in
            // initCurVodVideo.
            initCurVodVideoAt(playlist.getCurrentIndex());
        }
        // 设置开始播放时间
        boolean useHisPos;
        // After a pay or login refresh skipHistory is false, so history is used; otherwise history
        // is skipped when the ignore-history flag is "1".
        if (skipRefresh) {
            useHisPos = false;
            skipRefresh = false;
        } else {
            useHisPos = isSupportRotate();
        }
        setStartTime(useHisPos);
    }

    private void initCurVodVideoAt(int position) {
        initCurVodVideo(null, position);
    }

    /**
     * Picks the current video in stages, each used only when the earlier ones fail: the video at
     * position; the video found by targetVid; the collection's stored current video; for a prevue
     * whose stored position is now empty, its official film by officialFilmVid; the first playable
     * video; finally index 0, which is null when the list is empty. Returns early without a
     * collection.
     */
    private void initCurVodVideo(String targetVid, int position) {
        VideoCollection videoCollection = mMediaPlayerVideoInfo.getCollection();
        if (videoCollection == null) {
            return;
        }
        // A null list is read as empty, so the lookups below never see null.
        List<Video> videoArrayList = videoCollection.videos == null ? Collections.<Video>emptyList()
                : videoCollection.videos;
        // 位置指定的视频
        Video targetVideo = null;
        if (position > -1) {
            targetVideo = FollowStateUtils.getVideoAt(videoArrayList, position);
            TVCommonLog.i("PlayListPlayerPresenter", "initCurVodVideo: position " + position);
        }

        // 指定视频如果可正常播放则使用
        if (!TextUtils.isEmpty(targetVid) && !FollowStateUtils.isPlayable(targetVideo)) {
            position = FollowStateUtils.indexOfVid(targetVid, videoArrayList);
            targetVideo = FollowStateUtils.getVideoAt(videoArrayList, position);
            TVCommonLog.i("PlayListPlayerPresenter", "initCurVodVideo: use " + targetVid + " located at " + position);
        }
        // 未能指定视频，尝试拿回上一次播放视频
        boolean found = false;
        if (targetVideo == null) {
            Video outVideo = videoCollection.getCurrentVideo();
            int outPosition = videoCollection.getCurrentPosition();
            // found means a stored current video exists but its stored position holds nothing in
            // the new list, so the stored pair is stale.
            if (outVideo != null && FollowStateUtils.getVideoAt(videoArrayList, outPosition) == null) {
                found = true;
            }
            if (found) {
                TVCommonLog.w("PlayListPlayerPresenter", "initCurVodVideo: missing position = " + outPosition);
                Video officialVideo = null;
                if (PlayerUtils.isPrevueVideo(outVideo)) {
                    int officialPosition = FollowStateUtils.indexOfVid(outVideo.officialFilmVid, videoArrayList);
                    officialVideo = FollowStateUtils.getVideoAt(videoArrayList, officialPosition);
                    if (officialVideo != null) {
                        TVCommonLog.i("PlayListPlayerPresenter", "initCurVodVideo: located official film at "
                                + officialPosition);
                    }
                } else {
                    TVCommonLog.w("PlayListPlayerPresenter", "initCurVodVideo: lost current video");
                }
                targetVideo = officialVideo;
            } else {
                // This video is set with its stored position in the collection.
                targetVideo = outVideo;
                position = outPosition;
            }
        }

        // 仍旧未能指定，首播
        if (!FollowStateUtils.isPlayable(targetVideo)) {
            position = FollowStateUtils.indexOfFirstPlayable(videoArrayList);
            targetVideo = FollowStateUtils.getVideoAt(videoArrayList, position);
            TVCommonLog.i("PlayListPlayerPresenter",
                    "initCurVodVideo: use first playable video " + PlayerUtils.getVideoDesc(targetVideo)
                            + " at " + position);
        }

        // 保证当前视频有效
        if (targetVideo == null) {
            position = 0;
            targetVideo = FollowStateUtils.getVideoAt(videoArrayList, position);
            TVCommonLog.w("PlayListPlayerPresenter", "initCurVodVideo: no playable video use first one");
        }

        videoCollection.setCurrentVideoAt(targetVideo, position);
    }

    /**
     * Multi-angle restores the last remembered angle; a missing video, empty vid or vid "0" falls
     * back to index 0, as do non-multi-angle lists.
     */
    private void initCurLiveVideo() {
        VideoCollection videoCollection = mMediaPlayerVideoInfo.getCollection();
        List<Video> videoArrayList = videoCollection.videos == null ? Collections.<Video>emptyList()
                : videoCollection.videos;
        Video targetVideo;
        int position;
        boolean multiAngle = videoCollection.isMultiAngle();
        TVCommonLog.i("PlayListPlayerPresenter", "initCurLiveVideo: isMultiAngle = " + multiAngle);
        if (multiAngle) {
            // 恢复上次自由机位播放位置
            int last = MultiAngleUtils.getLastAngleIndex(videoArrayList);
            // Cleared right after reading, so a remembered angle is restored only once.
            MultiAngleManager.resetLastAngle();
            TVCommonLog.i("PlayListPlayerPresenter", "initCurLiveVideo: lastVideoIdx = " + last);
            targetVideo = FollowStateUtils.getVideoAt(videoArrayList, last);
            if (targetVideo == null || TextUtils.isEmpty(targetVideo.vid) || TextUtils.equals("0", targetVideo.vid)) {
                TVCommonLog.w("PlayListPlayerPresenter", "initCurLiveVideo: missing");
                // 异常处理，直接落到非多机位分支
                position = 0;
                targetVideo = FollowStateUtils.getVideoAt(videoArrayList, position);

            } else {
                // 恢复自由机位播放位置
                videoCollection.setCurrentVideoAt(targetVideo, last);
                return;
            }
        } else {
            position = 0;
            targetVideo = FollowStateUtils.getVideoAt(videoArrayList, position);
        }

        videoCollection.setCurrentVideoAt(targetVideo, position);
    }

    /**
     * 启动播放
     */
    protected void startPlayback() {
        // No-op until both the manager and the video info exist.
        if (mMediaPlayerManager == null || mMediaPlayerVideoInfo == null) {
            return;
        }

        // An unplayable current video goes to handleUnplayableVideo, and the play-started flag
        // below is set only on the open path.
        if (!FollowStateUtils.isPlayable(getCurrentCollection().getCurrentVideo())) {
            mMediaPlayerManager.handleUnplayableVideo(getPlayerVideoInfo());
            return;
        }
        mMediaPlayerManager.openMediaPlayerWithReport(getPlayerVideoInfo(), getReportString());

        AppRuntimeEnv.get().setIsDetailOrRankPlayStarted(true);
    }

    /**
     * The argument is stored as the video info's start position in milliseconds.
     */
    private void setStartTime(boolean skipHistory) {
        VideoCollection collection = getCurrentCollection();
        getPlayerVideoInfo().setStartPosition(computeStartTime(skipHistory, collection));
    }

    /**
     * Returns milliseconds. No current video or a Chapter gives 0. A matching historyEntry wins,
     * for example ("v1", 90) with current vid v1 gives 90000 ms before adjustment. Otherwise,
     * unless history is skipped, the record found by collectionId is used when its publishDate
     * equals the current vid. Both paths pass through adjustStartPosition with the head time and a
     * 20000 ms margin.
     */
    private long computeStartTime(boolean skipHistoryTime, VideoCollection videoCollection) {
        Video currentVideo = videoCollection.getCurrentVideo();
        // 未设定当前视频
        if (currentVideo == null) {
            TVCommonLog.w("PlayListPlayerPresenter", "setStartTime: missing current video");
            return 0;
        }
        if (currentVideo instanceof Chapter) {
            // 章节视频开始时间为0
            TVCommonLog.i("PlayListPlayerPresenter", "setStartTime: skip for chapter video");
            return 0;
        }
        // 判断是否带入历史播放
        boolean switchFromHistory = historyEntry != null
                && TextUtils.equals(currentVideo.vid, historyEntry.getKey())
                && historyEntry.getValue() > 0;
        if (switchFromHistory || !skipHistoryTime) {
            long duration = PlayerUtils.getVideoDuration(currentVideo);
            // headTime is seconds as text; "15" gives 15000 ms and non-numeric text gives 0.
            long headMs = TimeUnit.SECONDS.toMillis(NumberUtils.toLong(currentVideo.headTime));
            boolean isOverseas = PlayerUtils.isOverseas(mContext);
            long startPosition = 0;
            if (switchFromHistory) {
                startPosition = historyEntry.getValue();
                startPosition = TimeUnit.SECONDS.toMillis(startPosition);
                // 考虑分界将要作出的调整
                startPosition = DateUtils.adjustStartPosition(startPosition, duration, headMs, 20
                        * 1000, isOverseas);
            } else {
                com.tencent.qqlivetv.model.jce.Database.VideoInfo historyInfo = HistoryManager.findVideoHistory(videoCollection.collectionId);

                if (historyInfo != null && TextUtils.equals(currentVideo.vid, historyInfo.publishDate)
                        && !TextUtils.isEmpty(historyInfo.vid)) {
                    long historyDuration = PlayerUtils.getHistoryDuration(currentVideo, historyInfo);

                    // The value -2 is not a time, so the start is the history duration, minus the
                    // head time when overseas. Other values are seconds, e.g. "120" gives 120000
                    // ms.
                    if (Integer.toString(-2).equals(historyInfo.vid)) {
                        // -2 不能作为时间使用
                        startPosition = isOverseas ? historyDuration - headMs : historyDuration;
                    } else {
                        startPosition = NumberUtils.toLong(historyInfo.vid) * 1000L;
                    }
                    // 考虑分界将要作出的调整
                    startPosition = DateUtils.adjustStartPosition(startPosition, historyDuration, headMs, 20
                            * 1000, isOverseas);
                }
            }
            return startPosition;
        }
        // History skipped and no matching historyEntry, so playback starts from 0.
        TVCommonLog.i("PlayListPlayerPresenter", "setStartTime: skip history");
        return 0;
    }

    /**
     * 准备重播
     *
     * @param isPay          标识用户是否已经购买
     * @param isDoPreView    是否可以播放预览
     */
    private void prepareReopen(boolean isPay, boolean isDoPreView) {
        // Closes the player for a refresh. A paid, resumable multi-angle video only refreshes the
        // angle state and returns without setting skipRefresh. Otherwise a preview-capable video
        // with payStatus 0 in a non-empty collection may switch to the replay video from 0, and
        // skipRefresh is set for the next apply.
        VideoInfo2 videoInfo = this.mMediaPlayerVideoInfo;
        VideoCollection videoCollection = getCurrentCollection();
        Video currentVideo = videoCollection.getCurrentVideo();
        MediaPlayerLifecycleManager.setTipsViewNeedOpenVideo(false);
        mMediaPlayerManager.resetPlayerState();
        mMediaPlayerManager.closePlayer();

        boolean isShouldResumeMultiAngle = isPay && MultiAngleUtils.shouldResumeMultiAngle(videoInfo);
        if (isShouldResumeMultiAngle) {
            MultiAngleManager.onAccountRefresh();
            if (pendingReset) {
                pendingReset = false;
                if (videoCollection != null) {
                    // 重置位置为最新机位
                    videoCollection.setCurrentVideo(null);
                }
            }
            return;
        }
        if (isDoPreView && currentVideo != null
                && currentVideo.payStatus == 0
                && videoCollection != null && videoCollection.videos != null
                && !videoCollection.videos.isEmpty()) {
            Video next = DateUtils.findReplayVideo(videoCollection);
            if (next != null) {
                videoCollection.setCurrentVideo(next);
                videoInfo.setStartPosition(0L);
            }
        }

        skipRefresh = true;
    }

    /**
     * Does nothing unless the manager, the video info and a current video all exist. Preview
     * reopens from a reset position. Preview limits, blocks and non-reopenable errors show tips
     * instead of reopening. Otherwise the player reopens when needReopenMediaPlayer says so or on
     * request 2345 with OK. Play then resumes for the deviation report source unless the page
     * closed, or for requests 1235 and 1236.
     */
    private void handleResultReopen(int requestCode, int resultCode, boolean isDoPreView,
                                    boolean isLoginStateChaged, boolean isClosePage) {
        MediaPlayerManager mediaPlayerMgr = this.mMediaPlayerManager;
        VideoInfo2 videoInfo = this.getCurrentPlayerVideoInfo();

        if (mediaPlayerMgr != null && videoInfo != null && getCurrentVideo() != null) {
            if (isDoPreView) {
                resetVideoInfoPostion();
                videoInfo.setPreviewReopen(true);
                mediaPlayerMgr.openMediaPlayer(videoInfo);
                return;
            }
            MediaErrorInfo errorInfo = mediaPlayerMgr.getErrorInfo();
            // 出错时这些情况仍然重新打开播放器
            boolean isReopenableError = false;
            if (errorInfo != null && mediaPlayerMgr.isError()) {
                // This error code, or a passing environment check, still allows a reopen despite
                // the error.
                isReopenableError = errorInfo.what == 1300094;
                if (PlayerEnvChecker.check(mediaPlayerMgr)) {
                    isReopenableError = true;
                }
            }
            boolean needShowPlayTips = mediaPlayerMgr.isPreviewLimited()
                    || mediaPlayerMgr.isPlayBlocked()
                    || (mediaPlayerMgr.isError() && !isReopenableError);

            if (needShowPlayTips) {
                showPlayTips(mediaPlayerMgr, videoInfo);
                return;
            }
            boolean needReOpenMediaplayer = DateUtils.needReopenMediaPlayer();
            TVCommonLog.i("PlayListPlayerPresenter", "NeedReOpenMediaplayer = " + needReOpenMediaplayer);
            if (needReOpenMediaplayer) {
                resetVideoInfoPostion();
                mediaPlayerMgr.openMediaPlayer(videoInfo);
            } else {
                if (requestCode == 2345
                        && resultCode == Activity.RESULT_OK) {
                    mediaPlayerMgr.openMediaPlayer(videoInfo);
                }
            }
            if (H5Helper.getChargeInfo() != null && "menu.deviation_report".equals(H5Helper.getChargeInfo().source)) {
                if (!isClosePage) {
                    mediaPlayerMgr.play();
                }
            } else {
                if (requestCode == 1236
                        || requestCode == 1235) {
                    mediaPlayerMgr.play();
                    if (1236 == requestCode) {
                        // login_result is true only when the login state changed and the account
                        // is now logged in.
                        boolean result = isLoginStateChaged
                                && UserAccountInfoServer.getInstance().getAccountState().isLoggedIn();
                        PlayerUtils
                                .notifyEvent(mTVMediaPlayerEventBus, "login_result", result);
                    }
                }
            }
        }

    }

    /**
     * True when the ignore-history config equals "1"; applyPlayList passes it as skipHistory.
     */
    private static boolean isSupportRotate() {
        return TextUtils.equals(CommonCfgUtils.getIgnoreHistoryFlag(), "1");
    }

    /**
     * Restores the small window, then chooses the tip. Restricted sources and prevues report the
     * error or tip 3. No screen gives 2, forbidden gives 12. A paid, unpaid video without a URL
     * gives 2 when the duration is 0 and no pay status or flag is set; otherwise it reports the
     * error, or 9 for VIP and 8 for others. Any other case without an error gives 6.
     */
    private void showPlayTips(MediaPlayerManager mediaPlayerMgr, VideoInfo2 videoInfo) {
        MediaPlayerLifecycleManager.getInstance().restoreSmallWindow();

        MediaDataSource mediaDataSource = mediaPlayerMgr.getMediaDataSource();
        if (mediaDataSource.isRestricted() || (videoInfo != null && PlayerUtils.isPrevueVideo(videoInfo.getCurrentVideo()))) {
            if (mediaPlayerMgr.isError() && mediaPlayerMgr.getErrorInfo() != null) {
                PlayerUtils.notifyEventWithArgs(mTVMediaPlayerEventBus, "error", mediaPlayerMgr,
                        mediaPlayerMgr.getErrorInfo());
            } else {
                PlayerUtils.notifyEvent(mTVMediaPlayerEventBus, "showTips", 3);
            }
        } else {
            if (mediaDataSource.isNoScreen()) {
                PlayerUtils.notifyEvent(mTVMediaPlayerEventBus, "showTips", 2);
            } else {
                if (videoInfo.isForbidden()) {
                    PlayerUtils.notifyEvent(mTVMediaPlayerEventBus, "showTips", 12);
                } else if (videoInfo.isPayRequired() && videoInfo.isUnpaid()
                        && videoInfo.isUrlMissing()) {
                    // 没有获取到播放链接，显示格式请登录或出错
                    if (mediaDataSource.getDuration() == 0
                            && (videoInfo.getCollection().payInfo == null || videoInfo.getCollection().payInfo.status == 0)
                            && videoInfo.getCollection().payFlag == 0) {
                        PlayerUtils.notifyEvent(mTVMediaPlayerEventBus, "showTips", 2);
                    } else {
                        if (mediaPlayerMgr.isError() && mediaPlayerMgr.getErrorInfo() != null) {
                            PlayerUtils.notifyEventWithArgs(mTVMediaPlayerEventBus, "error",
                                    mediaPlayerMgr, mediaPlayerMgr.getErrorInfo());
                        } else {
                            if (UserAccountInfoServer.getInstance().getAccountState().isVip()) {
                                PlayerUtils.notifyEvent(mTVMediaPlayerEventBus, "showTips", 9);
                            } else {
                                PlayerUtils.notifyEvent(mTVMediaPlayerEventBus, "showTips", 8);
                            }
                        }
                    }
                } else if (videoInfo.isForbidden()) {
                    PlayerUtils.notifyEvent(mTVMediaPlayerEventBus, "showTips", 12);
                } else if (!mediaPlayerMgr.isError()) {
                    PlayerUtils.notifyEvent(mTVMediaPlayerEventBus, "showTips", 6);
                }
            }
        }
    }

    /**
     * 判断播放器当前播放的视频是否与播放列表一致
     */
    protected boolean applyVideoInfo(Playlist videoList) {
        MediaPlayerManager mediaPlayerMgr = this.mMediaPlayerManager;
        VideoCollection videoCollection = this.getCurrentCollection();
        if (mediaPlayerMgr != null && videoCollection != null
                && !mediaPlayerMgr.getOverallState().is(OverallState.IDLE)) {
            String playingVid = mediaPlayerMgr.getPlayingInfo().getVid();
            return PlayerUtils.isSameVideo(PlayerUtils.getCurrentItem(videoList), playingVid);
        }
        return false;
    }

}
