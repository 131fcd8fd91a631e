/*
 * Drives the incentive-ad lock on a playing video. Player events, window changes and a main-thread
 * poll all lead into refreshState. It compares the play position with the first point from the
 * data source's incentive data, then shows loading, opens a pay page or schedules another check.
 * After the pay page, handleActivityResult consumes the unlock stored by onUnlocked, reopens or
 * seeks the player, and sends one IncentiveAdUpdateRequest. Its Response folds the reply into the
 * incentive data and fires interact_info_update. The updateRequest, payJumped and
 * statusBarPulledUp fields are shared across these paths.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.ad;

import android.arch.lifecycle.Lifecycle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.data.jce.trialActQuery.PointItem;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.tencent.qqlive.tvkplayer.tools.auth.TVKAppKeyManager;
import com.tencent.qqlivetv.arch.home.action.ActionConverter;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.media.base.OverallState;
import com.tencent.qqlivetv.modules.ott.network.ITVResponse;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.data.MediaDataSource;
import com.tencent.qqlivetv.windowplayer.data.PlayerInfo;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.fragment.ui.DetailPlayerFragment;
import com.tencent.qqlivetv.windowplayer.helper.MainHandler;
import com.tencent.qqlivetv.windowplayer.helper.ParamHelper;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.BasePresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.view.SimpleLoadingView;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.math.NumberUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 激励广告主界面处理类, 负责主界面状态更新.
 */
public class IncentiveAdPresenter extends BasePresenter<SimpleLoadingView> {

    private static final String TAG = "IncentiveAdPresenter";

    /**
     * Upper bound for any scheduled refresh: scheduleRefresh clamps its delay to this, so a lock
     * point an hour away is still rechecked every 5000 ms.
     */
    private static final long maxPollDelay = TimeUnit.SECONDS.toMillis(5);
    /**
     * updateStatusRoll resets statusBarPulledUp only when the position is more than this before
     * the two-minute mark, leaving a band where the flag keeps its value.
     */
    private static final long rollTolerance = TimeUnit.SECONDS.toMillis(1);
    /**
     * When the position is already more than this past the two-minute mark, updateStatusRoll marks
     * the bar as pulled up without dispatching SHOW_STATUS_BAR, e.g. after a seek far beyond it.
     */
    private static final long pullUpThreshold = TimeUnit.SECONDS.toMillis(5);

    /**
     * An unlock reported by UnlockAdEvent while the presenter was below RESUMED;
     * handleActivityResult reads and clears this and the next two fields together.
     */
    private String pendingUnlockId = null;
    private boolean hasPendingUnlock = false;
    private String pendingUnlockExtra = null;
    /**
     * Set once a pay page was started, so tryJumpToPay starts at most one until onPlayerResumed,
     * onExit or resetPlayerState clears it.
     */
    private boolean payJumped = false;
    /**
     * Created lazily by getHandler; clearLockState removes every callback queued on it.
     */
    private MainHandler handler = null;

    /**
     * The in-flight unlock status request; while it is non-null, checkIncentiveAd only shows
     * loading. requestUnlockUpdate replaces it, and its Response or onExit nulls it.
     */
    private IncentiveAdUpdateRequest updateRequest = null;
    /**
     * Whether SHOW_STATUS_BAR was already sent for the current approach to the lock point, so it
     * is dispatched once per approach.
     */
    private boolean statusBarPulledUp = false;

    public IncentiveAdPresenter(@NonNull PlayerType type, @NonNull PlayerManager2 manager) {
        super(type, manager);
    }

    @Override
    public void onCreateView() {
        setLayout(R.layout.player_interface_simple_loading);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    /**
     * Each event reruns refreshState, which takes no payload and recomputes everything from the
     * data source.
     */
    @Override protected void registerHandlers() {
        // 播放器状态变化
        registerEvents("media_state_changed").onEvent(this::refreshState);
        // 预鉴权链结束了
        registerEvents("pre_auth_request_finished").onEvent(this::refreshState);
        // 通知主界面激励视频信息刷新了
        registerEvents("interact_info_update").onEvent(this::refreshState);
    }

    @Override
    public void attachPlayer(PlayerContext playerContext) {
        super.attachPlayer(playerContext);
        //监听状态更新
        playerContext.getEventDispatcher().register("media_state_changed", this);
        // Needed for the @Subscribe onUnlocked below; onExit undoes it with unregisterEventBus.
        registerEventBus();
    }

    private MainHandler getHandler() {
        if (handler == null) {
            handler = new MainHandler(Looper.getMainLooper());
        }
        return handler;
    }

    private void scheduleRefresh(long delay){
        // The delay is capped only from above: 20000 ms becomes 5000 ms, while a smaller or
        // negative delay is passed on unchanged.
        getHandler().schedule(() -> refreshState(), Math.min(maxPollDelay, delay));
    }

    private void scheduleStatusPoll() {
        if (!hasIncentiveData()) {
            return;
        }
        MediaDataSource dataSource = getDataSource();
        if (dataSource == null) {
            return;
        }
        long lockPosition = getLockPosition(dataSource);
        long currentPosition = getPositionMs();
        // The target is two minutes before the lock point while the position is still before that
        // mark, else the lock point itself. E.g. lock 600000, position 300000: target 480000, wait
        // 180000 ms, at speed 2 that is 90000, then capped to 5000.
        if (currentPosition < lockPosition - TimeUnit.MINUTES.toMillis(2L)) {
            lockPosition = lockPosition - TimeUnit.MINUTES.toMillis(2L);
        }
        long duration = (lockPosition - currentPosition);
        duration /= dataSource.getSpeed();
        scheduleRefresh(duration);
    }

    @Override
    public void onWindowChanged(MediaPlayerConstants.WindowType type) {
        super.onWindowChanged(type);
        refreshState();
    }

    /**
     * 播放正在进行时，返回true
     */
    protected boolean isPlaybackActive() {
        return isInStates(MediaState.PREPARING, MediaState.PREPARED, MediaState.STARTED, MediaState.STARTING,
                MediaState.USER_PAUSED, MediaState.PAUSED);
    }

    /**
     * 尝试更新激励广告自身的状态.
     */
    private void refreshState() {
        // While the source is loading, the lock check still runs but the status roll and its poll
        // are skipped.
        if (isPlayerLoading()) {
            checkIncentiveAd();
            return;
        }
        // Outside the active states, or when the data source reports isPlayingAd, queued checks
        // are dropped and loading is hidden.
        if (!isPlaybackActive() || isPlayerFinished()) {
            clearLockState();
            clearLoadingState();
            return;
        }
        checkIncentiveAd();
        updateStatusRoll();
    }

    private boolean isPlayerFinished() {
        MediaDataSource dataSource = getDataSource();
        return dataSource != null && dataSource.isPlayingAd();
    }

    /**
     * 关注离锁定点还有多久.
     */
    private void updateStatusRoll() {
        if (!hasIncentiveData()) {
            return;
        }
        MediaDataSource dataSource = getDataSource();
        if (dataSource == null) {
            return;
        }
        long lockPosition = getLockPosition(dataSource);
        long currentPosition = getPositionMs();
        // gap is measured to two minutes before the lock point. E.g. lock 600000, position 470000:
        // gap 10000 exceeds 1000, so the flag resets and a poll is scheduled. At 481000 the gap is
        // -1000, so the bar is pulled up once.
        long gap = lockPosition - TimeUnit.MINUTES.toMillis(2L) - currentPosition;

        if (gap > rollTolerance) {
            if (statusBarPulledUp) {
                TVCommonLog.i(TAG, "pullUpStatusRoll: reset");
            }
            statusBarPulledUp = false;
        }

        if (gap < -pullUpThreshold) {
            if (!statusBarPulledUp) {
                TVCommonLog.i(TAG, "pullUpStatusRoll: cancel");
            }
            statusBarPulledUp = true;
        }

        // A gap above 0 only polls. From -5000 up to 0 the flag decides whether SHOW_STATUS_BAR is
        // sent. Below -5000 the flag was just set, so nothing is sent.
        if (gap > 0) {
            scheduleStatusPoll();
        } else {
            if (!statusBarPulledUp) {
                TVCommonLog.i(TAG, "pullUpStatusRoll: pull up");
                statusBarPulledUp = true;
                if (hasPlayer) {
                    ParamHelper.dispatchMessage(playerContext, "SHOW_STATUS_BAR");
                }
            }
        }
    }

    private long getLockPosition(@NonNull MediaDataSource dataSource) {
        // With no remaining point the fallback is duration minus start position, e.g. 3600000 -
        // 60000 = 3540000; otherwise it is the point's startTime.
        PointItem pointItem = getLockedPoint();
        if (pointItem == null) {
            long initPosition = dataSource.getPlayerInfo().getStartPosition();
            return dataSource.getDuration() - initPosition;
        }
        return pointItem.startTime;
    }

    /**
     * 检查激励广告状态
     */
    private void checkIncentiveAd() {
        // Checks run in priority order: an in-flight update only shows loading; a pending player
        // ad drops polls; with no point list the lock flag decides; with hasFreeAd nothing is
        // locked; otherwise the first point decides.
        if (hasUpdateRequest()) {
            showLoading();
            return;
        }
        if (hasPlayerPendingAd()) {
            clearLockState();
            return;
        }
        clearLoadingState();
        if (!hasIncentiveData()) {
            // isUnlockedByAd reads isLocked() of the incentive data. When it is true without point
            // items, the pay flow runs and getJumpAction falls back to the video's own action.
            if (isUnlockedByAd()) {
                TVCommonLog.w(TAG, "checkIncentiveAd: video is unlocked by ad but we have no point info locally");
                unlockAndPlay();
            } else {
                clearLockState();
            }
            return;
        }
        if (isAllUnlocked()) {
            clearLockState();
            return;
        }
        handleLockedPoint();
    }

    private boolean isUnlockedByAd() {
        MediaDataSource dataSource = getDataSource();
        return dataSource != null && dataSource.getIncentiveData().isLocked();
    }

    /**
     * 播放器正在加载
     */
    private boolean isPlayerLoading() {
        MediaDataSource source = getDataSource();
        return source != null && source.isLoading();
    }

    private void handleLockedPoint() {
        // A point counts as reached once its startTime is at or before the position. Then the pay
        // flow starts; otherwise polling continues.
        if (isStillLocked()) {
            unlockAndPlay();
        } else {
            showLockedProgress();
        }
    }

    /**
     * 激励广告流程
     */
    private void unlockAndPlay() {
        showLoading();
        // hasPlayer is always true here, so the pay page is tried unless a jump was already made.
        // In that case the window is restored and the pay tips shown instead.
        if (hasPlayer) {
            if (!isPayJumpBlocked()) {
                tryJumpToPay();
            } else {
                restoreWindow();
                showLoading();
                showPayTips();
            }
        } else {
            showLoading();
            showPayTips();
        }
    }

    private void showLockedProgress() {
        // Every queued callback is dropped before one fresh poll is scheduled, so repeated
        // refreshes do not stack polls.
        clearLockState();
        scheduleStatusPoll();
    }

    private boolean isStillLocked() {
        return isPointReached(getLockedPoint(), getPositionMs());
    }

    private boolean isPointReached(PointItem pointItem, long position) {
        return pointItem != null && pointItem.startTime <= position;
    }

    private void tryJumpToPay() {
        // Below RESUMED nothing is shown, and a later refreshState tries again.
        if (!isLifecycleAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        if (payJumped) {
            return;
        }
        // When no usable action exists, payJumped stays false so the next refresh retries;
        // meanwhile the window is restored and tips plus a failure toast are shown.
        payJumped = jumpToPay();
        if (!payJumped) {
            restoreWindow();
            showLoading();
            showPayTips();
            showUnlockFailed();
        }
    }

    private void showPayTips() {
        ParamHelper.dispatchMessage(playerContext, "showTips", 2, null, false);
    }

    @Nullable
    private PointItem getLockedPoint() {
        IncentiveAdData data = getIncentiveData();
        if (data == null) {
            return null;
        }
        // The item from findFirstUnlockedItem serves as the lock point throughout this class.
        return data.findFirstUnlockedItem();
    }

    @Nullable
    private PointItem getPointById(String unlockId) {
        IncentiveAdData data = getIncentiveData();
        if (data == null) {
            return null;
        }
        return data.findPointItemById(unlockId);
    }

    private boolean jumpToPay() {
        Action action = getJumpAction();
        if (PlayerUtils.isEmptyAction(action)) {
            TVCommonLog.w(TAG, "jumpToPay: empty action!");
            return false;
        }

        // The requestCode is added only when the action has none, so an existing one is kept.
        if (!PlayerUtils.hasRequestCode(action)) {
            DateUtils.setIntParam(action, "requestCode", 1235);
        }
        TVCommonLog.i(TAG, "jumpToPay: valid action");

        MediaPlayerLifecycleManager.getInstance().startPayAction(action);
        return true;
    }

    @Nullable
    private Action getJumpAction() {
        // The locked point's own action is preferred. The video's action is the fallback: it is
        // converted and given the current position as video_progress and the player vid. Both
        // paths get adchid.
        PointItem pointItem = getLockedPoint();
        if (pointItem == null) {
            TVCommonLog.w(TAG, "getJumpAction: found no locked point");
        } else {
            Action action = pointItem.action;
            if (PlayerUtils.isEmptyAction(action)) {
                TVCommonLog.w(TAG, "getJumpAction: empty action from the locked point");
            } else {
                DateUtils.setParam(action, true, "adchid", TVKAppKeyManager.getAdChid());
                return action;
            }
        }

        MediaDataSource dataSource = getDataSource();
        if (dataSource == null) {
            TVCommonLog.w(TAG, "getJumpAction: found no player data");
            return null;
        }
        PlayerInfo playerInfo = dataSource.getPlayerInfo();
        Video video = playerInfo.getVideo();
        if (video == null) {
            TVCommonLog.w(TAG, "getJumpAction: fount no video object");
            return null;
        }
        Action action = video.getAction();
        if (PlayerUtils.isEmptyAction(action)) {
            TVCommonLog.w(TAG, "getJumpAction: empty action from the video");
            return null;
        }
        action = ActionConverter.convert(action);
        DateUtils.setParam(action, true, "video_progress", getPositionMs());
        DateUtils.setParam(action, false, "vid", playerInfo.getVid());
        DateUtils.setParam(action, true, "adchid", TVKAppKeyManager.getAdChid());
        return action;
    }

    @Override
    protected void onPlayerResumed() {
        super.onPlayerResumed();
        // Resuming the player re-arms tryJumpToPay for the next lock.
        payJumped = false;
    }

    private IncentiveAdData getIncentiveData() {
        MediaDataSource dataSource = getDataSource();
        if (dataSource == null) {
            return null;
        }
        return dataSource.getIncentiveData();
    }

    private boolean hasPlayerPendingAd() {
        MediaDataSource dataSource = getDataSource();
        return dataSource != null && dataSource.hasPendingAd();
    }

    private boolean hasUpdateRequest() {
        return updateRequest != null;
    }

    private boolean hasIncentiveData() {
        IncentiveAdData data = getIncentiveData();
        return data != null && data.hasPointItems();
    }

    private boolean isAllUnlocked() {
        IncentiveAdData data = getIncentiveData();
        return data != null && data.hasFreeAd();
    }

    @Override
    public void onExit() {
        // Any in-flight request is cancelled and the stored unlock dropped before the base exit
        // runs.
        unregisterEventBus();
        payJumped = false;
        if (updateRequest != null) {
            updateRequest.cancel();
            updateRequest = null;
        }
        hasPendingUnlock = false;
        pendingUnlockId = null;
        pendingUnlockExtra = null;
        super.onExit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnlocked(UnlockAdEvent event) {
        String unlockId = event.getUnlockId();
        TVCommonLog.i(TAG, "onUnlocked: " + unlockId);
        // The unlock is stored only while the presenter is below RESUMED; an event arriving while
        // resumed is only logged.
        if (isLifecycleAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        pendingUnlockId = unlockId;
        hasPendingUnlock = true;
        pendingUnlockExtra = event.getUnlockExtra();
    }

    private void resetPlayerView() {
        resetLoading();
        if (loadingView != null) {
            loadingView.show();
        }
    }

    private void clearLoadingState() {
        hideLoading();
    }

    public boolean handleActivityResult(boolean rlt) {
        TVCommonLog.i(TAG, "onActivityResult: refresh -> " + rlt);

        // The stored unlock is copied and cleared first, so a second call with no new event takes
        // the unlocked-nothing path.
        final boolean unlockResult = hasPendingUnlock;
        final String unlockId = pendingUnlockId;
        final String unlockExtra = pendingUnlockExtra;
        hasPendingUnlock = false;
        pendingUnlockId = null;
        pendingUnlockExtra = null;

        if (unlockResult) {
            PointItem pointItem = getPointById(unlockId);
            // With rlt true the player reopens via setNextOpenPosition. With rlt false and an IDLE
            // overall state it reopens at the point's startTime, or at the current position when
            // the point is unknown. Otherwise the live player seeks. Every branch sends
            // requestUnlockUpdate.
            if (rlt) {
                resetPlayerState();
                setNextOpenPosition(pointItem);
                requestUnlockUpdate(pointItem, unlockExtra);
            } else {
                if (getOverallState().matches(OverallState.IDLE)) {
                    requestUnlockUpdate(pointItem, unlockExtra);
                    reopenMediaPlayer(pointItem == null ? getPositionMs() : pointItem.startTime, false);
                } else {
                    seekToUnlockedPoint(pointItem);
                    showLoading();
                    // 重设loading界面
                    resetPlayerView();
                    requestUnlockUpdate(pointItem, unlockExtra);
                }
            }
            return true;
        }

        TVCommonLog.i(TAG, "onActivityResult: unlocked nothing");
        // With no stored unlock, rlt true reopens at the current position only when point items
        // exist.
        if (rlt) {
            // 刷新信息
            if (hasIncentiveData()) {
                resetPlayerState();
                setNextOpenPosition((PointItem) null);
            }
            return false;
        }

        // With rlt false, a reached point restores the window and reruns the lock flow; otherwise
        // only queued checks are dropped.
        if (isStillLocked()) {
            TVCommonLog.i(TAG, "onActivityResult: still lock");
            restoreWindow();
            refreshState();
        } else {
            TVCommonLog.i(TAG, "onActivityResult: no lock");
            clearLockState();
        }
        return false;
    }

    private void setNextOpenPosition(PointItem pointItem) {
        long currentPosition = getPositionMs();
        TVCommonLog.i(TAG, "setNextOpenPosition: current_position = " + currentPosition);
        // The current position is kept while it is before the point's endTime; past it, play
        // restarts from startTime. E.g. point 300000–330000 at position 400000 opens at 300000.
        if (pointItem == null) {
            TVCommonLog.i(TAG, "setNextOpenPosition: no specific point");
        } else if (currentPosition < pointItem.endTime) {
            TVCommonLog.i(TAG, "setNextOpenPosition: can play now");

        } else {
            currentPosition = pointItem.startTime;
        }
        setOpenPosition(currentPosition);
    }

    private void seekToUnlockedPoint(PointItem pointItem) {
        long currentPosition = getPositionMs();
        TVCommonLog.i(TAG, "onUnlockedPoint: current_position = " + currentPosition);
        // Same rule as setNextOpenPosition, but applied as a seek on the running player.
        if (pointItem == null) {
            TVCommonLog.i(TAG, "onUnlockedPoint: no specific point");
        } else if (currentPosition < pointItem.endTime) {
            TVCommonLog.i(TAG, "onUnlockedPoint: can play now");

        } else {
            TVCommonLog.i(TAG, "onUnlockedPoint: need seek");
            currentPosition = pointItem.startTime;
        }
        seekTo(currentPosition);
    }

    private void setOpenPosition(long newPosition) {
        MediaDataSource dataSource = getDataSource();
        if (dataSource == null) {
            TVCommonLog.w(TAG, "setOpenPosition: missing player data");
            return;
        }
        // Only a DetailPlayerFragment can reopen; other hosts log and skip.
        DetailPlayerFragment fragment = getPlayerFragment(DetailPlayerFragment.class);
        if (fragment == null) {
            TVCommonLog.w(TAG, "setOpenPosition: not detail page");
            return;
        }
        String vid = dataSource.getVid();
        PlayerInfo playerInfo = dataSource.getPlayerInfo();
        Video video = playerInfo.getVideo();

        long currentPosition = newPosition;
        // The position is raised to at least 1000 ms and to the video's headTime (seconds, 0 when
        // unparseable), then handed to openAt in whole seconds. E.g. 500 ms with headTime "90"
        // opens at 90 s; 1500 ms without a video opens at 1 s.
        currentPosition = Math.max(
                currentPosition, 1000L
        );
        if (video != null) {
            long headPosition = TimeUnit.SECONDS.toMillis(
                    NumberUtils.toLong(video.headTime, 0L)
            );
            currentPosition = Math.max(currentPosition, headPosition);
        }
        TVCommonLog.i(TAG, "setOpenPosition: " + vid + " -> " + currentPosition);
        fragment.openAt(vid, TimeUnit.MILLISECONDS.toSeconds(currentPosition), false);
    }

    private void requestUnlockUpdate(PointItem target /*nullable*/, String unlockExtra) {
        MediaDataSource dataSource = getDataSource();
        if (dataSource == null) {
            // silently drop
            return;
        }
        // Any earlier request is cancelled and replaced, so updateRequest tracks only the newest
        // one.
        if (updateRequest != null) {
            updateRequest.cancel();
            updateRequest = null;
        }
        String cid = dataSource.getCid();
        String vid = dataSource.getVid();
        String adChid = TVKAppKeyManager.getAdChid();
        updateRequest = new IncentiveAdUpdateRequest(cid, vid, adChid);
        updateRequest.setRequestMode(3);

        // The Response captures cid, vid and the incentive data as they are now, so the reply can
        // be matched against the source when it arrives.
        InterfaceTools.netWorkService().get(
                updateRequest,
                new Response(cid, vid, dataSource.getIncentiveData(), target, unlockExtra)
        );
    }

    /**
     * Carries the request-time context into the reply handlers; a null reply or any failure goes
     * to onUpdateFailed.
     */
    private class Response extends ITVResponse<IncentiveAdUpdateData> {
        private final String cid;
        private final String vid;
        private final IncentiveAdData adData;
        private final PointItem point;
        private final String unlockExtra;

        private Response(String cid, String vid, IncentiveAdData adData, PointItem point, String unlockExtra) {
            this.cid = cid;
            this.vid = vid;
            this.adData = adData;
            this.point = point;
            this.unlockExtra = unlockExtra;
        }

        @Override public void onSuccess(IncentiveAdUpdateData response, boolean cached) {
            // A null response is handled as a failed update.
            if (response == null) {
                TVCommonLog.w(TAG, "onSuccess: return null");
                onUpdateFailed();
                return;
            }
            onUpdateSuccess(cid, vid, response, adData, point, unlockExtra);
        }

        @Override public void onFailure(TVRespErrorData error) {
            TVCommonLog.i(TAG, "onFailure: " + error);
            onUpdateFailed();
        }
    }

    private void onUpdateSuccess(
            String cid,
            String vid,
            IncentiveAdUpdateData response,
            IncentiveAdData adData,
            PointItem point,
            String unlockExtra) {
        MediaDataSource dataSource = getDataSource();
        if (dataSource == null) {
            TVCommonLog.w(TAG, "onUpdateSuccess: missing player data");
            return;
        }
        // A reply for a cid or vid that is no longer playing is dropped.
        if (!TextUtils.equals(dataSource.getCid(), cid) ||
                !TextUtils.equals(dataSource.getVid(), vid)) {
            TVCommonLog.w(TAG, "onUpdateSuccess: invalid update! " + dataSource.getCid() + ", " + dataSource.getVid());
            return;
        }
        // The reply is applied to both the captured data object and the source's current one.
        adData.updateLockStatus(response);
        dataSource.getIncentiveData().updateLockStatus(response);
        // When IncentiveAdData.isUnlocked(point) is true the failure toast shows; otherwise the
        // unlockExtra toast shows, and only then does a still-reached lock seek to the point.
        boolean unlockResult = IncentiveAdData.isUnlocked(point);
        if (unlockResult) {
            TVCommonLog.w(TAG, "onUpdateSuccess: fail to unlock " + (point == null ? null : point.pointId));
            showUnlockFailed();
        } else {
            makeUnlockToast(unlockExtra);
        }
        if (isStillLocked()) {
            TVCommonLog.w(TAG, "onUpdateSuccess: still can not play");
            if (!unlockResult) {
                seekToUnlockedPoint(point);
            }
        }
        // Clearing updateRequest before the event lets the refreshState it triggers move past the
        // loading-only state.
        updateRequest = null;
        PlayerUtils.sendEvent(playerContext, "interact_info_update");
    }

    private void showUnlockFailed() {
        showToastResource(R.string.share_player_cannot_play_error);
    }

    private void makeUnlockToast(String unlockExtra) {
        if (!TextUtils.isEmpty(unlockExtra)) {
            // Newlines become spaces so the toast shows one line.
            String unlockText = unlockExtra.replace('\n', ' ');
            TVCommonLog.i(TAG, "makeUnlockToast: " + unlockText);
            showToast(unlockText);
        }
    }

    private void onUpdateFailed() {
        // The failure toast shows only while the view is visible; the request is cleared and the
        // refresh event sent either way.
        if (isViewShowing()) {
            TVCommonLog.w(TAG, "onUpdateFailed: fail to unlock");
            showUnlockFailed();
        }
        updateRequest = null;
        PlayerUtils.sendEvent(playerContext, "interact_info_update");
    }

    /** The loading view, once loading was shown. */
    private SimpleLoadingView loadingView = null;
    /** The presenter is made by a player window's module list, so a player is there. */
    private final boolean hasPlayer = true;

    /** Shows the loading view over the locked video, inflating it first. */
    private void showLoading() {
        if (!isViewInflated()) {
            inflateView();
        }
        // view is whatever the base class inflated; when it is not a SimpleLoadingView,
        // loadingView becomes null and nothing is shown.
        loadingView = view instanceof SimpleLoadingView ? (SimpleLoadingView) view : null;
        if (loadingView != null) {
            loadingView.show();
        }
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    /** Hides the loading view, so that a later show starts it over. */
    private void resetLoading() {
        hideLoading();
    }

    /** No point is locked now: the scheduled state checks are dropped. */
    private void clearLockState() {
        if (handler != null) {
            // Passing null removes every callback and message on this handler, including polls
            // queued by scheduleRefresh.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /** The player is reopened after a pay: no jump is made yet and the status bar shows again. */
    private void resetPlayerState() {
        clearLockState();
        payJumped = false;
        statusBarPulledUp = false;
    }

    /** A pay page was opened already, and no other opens until the player resumes. */
    private boolean isPayJumpBlocked() {
        return payJumped;
    }
}
