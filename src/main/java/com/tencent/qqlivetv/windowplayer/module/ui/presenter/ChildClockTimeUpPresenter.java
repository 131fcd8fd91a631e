/*
 * Shows the children-mode "time up" lock screen over the player and controls how playback resumes
 * once it is unlocked. Play-start and time-up events reach showChildClock, which acts only while
 * ChildClock reports a lock. It schedules an automatic unlock on the main thread, lays out the
 * view and stores the current vid under "child_clock_show_vid". Unlocking happens in
 * unlockChildMode, either from a successful parent-ident dialog (manual) or from the delayed task
 * (auto). The shared flags playedOver and sameVideo then decide whether to exit, reopen from the
 * start, replay or simply resume. filterEvent drops any event whose current video is missing or is
 * not a child video, and hides the screen when it does.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.activity.ShortVideosActivity;
import com.lanvenex.video.activity.TVPlayerActivity;
import com.lanvenex.video.activity.YoungMvActivity;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.lanvenex.video.util.MmkvUtils;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.tencent.ads.view.widget.WidgetAd;
import com.tencent.qqlive.utils.ActivityUtils;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.model.parent.ParentIdentManager;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.WidgetAdManager;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.business.ChildClock;
import com.tencent.qqlivetv.windowplayer.module.ui.view.ChildClockTimeUpView;

/**
 * 青少年模式-提示界面
 */
public class ChildClockTimeUpPresenter extends BasePresenter<ChildClockTimeUpView> {
    private static final String TAG = "ChildClockTimeUpPresenter";

    /**
     * Posted with a delay by showChildClock and removed before each repost and in unlockChildMode,
     * so this presenter has at most one automatic unlock pending.
     */
    private Runnable unlockTask;
    /**
     * True once playback has ended, set by the completion event or by the time-up event's first
     * boolean parameter. unlockChildMode uses it to choose between resume and exit/reopen/replay.
     * Cleared in onExit.
     */
    private boolean playedOver;

    /**
     * False means the vid being unlocked differs from the one stored when the lock screen last
     * showed. An unlock after completion then reopens that video from position 0 instead of
     * replaying it.
     */
    private boolean sameVideo = true;

    public ChildClockTimeUpPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager, TVCommonLog.isDebug());
        // Kept as one field so removeRunnableOnMainThread cancels the exact Runnable instance that
        // was posted.
        unlockTask = () -> unlockAuto();
    }

    @Override
    public void initViewStub() {
        setViewStubId(R.id.video_child_clock_time_up_view_stub);
    }

    @Override
    public void onViewCreated() {
        view.setCallbacks(new ChildClockTimeUpView.Callback() {
            @Override
            public void onQuitButtonClick(View view) {
                TVCommonLog.i(TAG, "onQuitButtonClick");
                reportButtonClick("quit");
                Context context = MediaPlayerLifecycleManager.getInstance().getCurrentContext();
                // Quit leaves playback according to the host: TVPlayerActivity starts action 4 and
                // then finishes the video, the two other activities go back, and any other context
                // returns the player to its small window.
                if (context instanceof TVPlayerActivity) {
                    ActionValueMap extra = new ActionValueMap();
                    FrameManager.getInstance().startAction((Activity) context, 4, extra);
                    TVPlayerActivity hostPlayActivity = (TVPlayerActivity) context;
                    hostPlayActivity.videoFinish();
                } else if (context instanceof YoungMvActivity) {
                    ((YoungMvActivity) context).onBackPressed();
                } else if (context instanceof ShortVideosActivity) {
                    ((ShortVideosActivity) context).onBackPressed();
                } else {
                    MediaPlayerLifecycleManager.getInstance().restoreSmallWindow();
                }
            }

            @Override
            public void onContinueButtonClick(View view) {
                TVCommonLog.i(TAG, "onContinueButtonClick");
                reportButtonClick("continue");
                // The view is told about the dialog before the context check. If the context is
                // not an Activity, no dialog opens and onParentDialogDismiss is not called from
                // here.
                ChildClockTimeUpPresenter.this.view.onParentDialogShow();
                Context context = MediaPlayerLifecycleManager.getInstance().getCurrentContext();
                if (context instanceof Activity) {
                    // The callback is registered before the dialog is shown, so its result can't
                    // arrive unhandled. Only success unlocks; failure leaves the lock screen in
                    // place.
                    ParentIdentManager.getInstance().setCallback(new ParentIdentManager.ParentIdentCallback() {
                        @Override
                        public void onParentIdentDialogSuccess() {
                            TVCommonLog.i(TAG, "onParentIdentDialogSuccess");
                            unlockChildMode(false);
                        }

                        @Override
                        public void onParentIdentDialogFail() {
                            TVCommonLog.i(TAG, "onParentIdentDialogFail");
                        }

                        @Override
                        public void onPatentIdentDialogDismiss() {
                            TVCommonLog.i(TAG, "onPatentIdentDialogDismiss");
                            ChildClockTimeUpPresenter.this.view.onParentDialogDismiss();
                        }
                    });
                    Activity activity = (Activity) context;
                    ActivityUtils.setActivityFlag(activity, true);
                    ParentIdentManager.getInstance().showParentIdentDialog(1, activity);
                }
            }
        });
        // 打开青少年模式的提示界面过程中，让定时器功能执行一次，以便更新青少年模式锁屏与解锁的状态
        ChildClock.refreshLockState();
        // A freshly created view starts hidden, whatever the lock state turns out to be.
        view.hide();
    }

    @Override
    public void onExit() {
        super.onExit();
        if (isViewCreated()) {
            view.hide();
        }
        // Reset so that an unlock in a later session is not treated as coming after completion.
        playedOver = false;
    }

    @Override
    public void doSwitchWindows(MediaPlayerConstants.WindowType windowType) {
        super.doSwitchWindows(windowType);
        TVCommonLog.i(TAG, "doSwitchWindows() called with: windowType = [" + windowType + "]");

        if (playerManager == null || playerManager.getVideoInfo() == null) {
            return;
        }
        if (!playerManager.getVideoInfo().isChildrenMode()) {
            return;
        }
        // In full screen, a vid that differs from the stored one marks the video as changed. For
        // example, stored "a" and current "b" gives false. This path only ever sets sameVideo to
        // false, never back to true.
        if (isFullScreen && !TextUtils.equals(MmkvUtils.getString("child_clock_show_vid", "0"),
                playerManager.getVid())) {
            sameVideo = false;
        }
        if (ChildClock.isLocked()) {
            if (!isViewCreated()) {
                createView();
            }
            TVCommonLog.i(TAG, "isFullScreen: " + isFullScreen);
            // Only a screen that is already visible is re-laid out for the new window size; a
            // hidden one is left alone.
            if (view != null && view.getVisibility() == View.VISIBLE) {
                WidgetAd widgetAd = WidgetAdManager.getInstance()
                        .getWidgetAd(13);
                view.updateLayout(isFullScreen, widgetAd);
                if (shouldReportShow) {
                    PlayerUtils.notifyEvent(context, "CHILD_CLOCK_SHOW");
                }
            }
        }
    }

    @Override
    protected boolean filterEvent(Event event, MediaPlayerManager mediaPlayerManager, VideoInfo2 videoInfo) {
        // With no current video, the clock is hidden and true is returned without running the base
        // filter.
        if (videoInfo.getCurrentVideo() == null) {
            TVCommonLog.e(TAG, "onEvent: " + event.getName() + "video is null");
            hideClockView();
            return true;
        }
        Video video = videoInfo.getCurrentVideo();
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onEvent: " + event.getName() + " isChildrenMode ：" + videoInfo.isChildrenMode());
        }
        // Children mode that is already set passes through. A non-child video hides the clock and
        // is filtered out. A child video switches videoInfo into children mode, so later checks
        // such as doSwitchWindows see it.
        if (videoInfo.isChildrenMode()) {
        } else if (!video.isChildVideo) {
            hideClockView();
            return true;
        } else {
            videoInfo.setChildrenMode(true);
        }
        // Refreshed before every event that passes, so the handlers read a current isLocked value.
        ChildClock.refreshLockState();
        return super.filterEvent(event, mediaPlayerManager, videoInfo);
    }

    @Override
    protected void registerHandlers() {
        registerEvents(new String[]{"openPlay", "play", "subVideosUpdate"})
                .handle(p -> onPlayStart(p));
        registerEvents(new String[]{"completion"})
                .handle(p -> onCompletion(p));
        registerEvents(new String[]{"CHILD_CLOCK_TIME_UP"})
                .handle(p -> dispatchEvent(p));
    }

    private void onPlayStart(Event event) {
        // Skipped while already showing, so repeated play events neither reschedule the unlock nor
        // overwrite the stored vid.
        if (!isShowing()) {
            showChildClock(playerManager.getPlayerData().getVid(), event.getName());
        }
    }

    private void onCompletion(Event event) {
        TVCommonLog.i(TAG, " completion!! Set PlayedOver to true");
        playedOver = true;
    }

    private void dispatchEvent(Event event) {
        // The time-up event carries "playback ended" as boolean parameter 0, defaulting to false.
        playedOver = event.getBooleanParam(0, false);
        showChildClock(playerManager.getPlayerData().getVid(), event.getName());
    }

    private void hideClockView() {
        if (isShowing()) {
            view.hide();
        }
    }

    private void showChildClock(String currentVid, String event) {
        if (ChildClock.isLocked()) {
            // 解锁剩余时间
            int lastTime = 0;
            // Remaining lock time in seconds. Inside a lock interval it is the interval's
            // remaining time, and the lock type becomes duration lock. Otherwise it is the time
            // until the next day.
            if (ChildClock.isInLockInterval()) {
                lastTime = ChildClock.getLockIntervalLeftTime();
                TVCommonLog.i(TAG, "inChildLockInterval lastTime = " + lastTime);
                ChildClock.setLockType("CHILD_CLOCK_LOCK_DURATION_LOCK");
            } else {
                lastTime = ChildClock.getTimeToNextDay();
                TVCommonLog.i(TAG, "upNextDay lastTime = " + lastTime);
            }

            // The delay is converted to milliseconds, so 90 gives 90000. When lastTime is 0 or
            // negative, nothing is removed or posted, and any task posted earlier stays pending.
            if (lastTime > 0) {
                // 准备定时自动解锁的任务
                ThreadPoolUtils.removeRunnableOnMainThread(unlockTask);
                ThreadPoolUtils.postDelayRunnableOnMainThread(unlockTask, lastTime * 1000);
            }

            if (!isViewCreated()) {
                createView();
            }
            WidgetAd widgetAd = WidgetAdManager.getInstance()
                    .getWidgetAd(13);
            view.updateLayout(isFullScreen, widgetAd);
            view.setWidgetAd(widgetAd);
            PlayerUtils.notifyEvent(context, "CHILD_CLOCK_SHOW");

            // Only openPlay compares against the stored vid: a stored value other than "0" that
            // differs from the current vid means a different video. The time-up event forces true,
            // and play or subVideosUpdate leave the flag unchanged.
            if (TextUtils.equals(event, "openPlay")) {
                String hisVid = MmkvUtils.getString("child_clock_show_vid", "0");
                if (!TextUtils.equals(hisVid, "0") && !TextUtils.equals(hisVid, currentVid)) {
                    sameVideo = false;
                } else {
                    sameVideo = true;
                }
            } else if (TextUtils.equals(event, "CHILD_CLOCK_TIME_UP")) {
                sameVideo = true;
            }
            // Stored after the comparison, so the next openPlay compares against this vid. Kept in
            // MMKV, so it outlives this presenter.
            MmkvUtils.setString("child_clock_show_vid", currentVid);
        }
    }

    private void unlockChildMode(boolean auto) {
        TVCommonLog.i(TAG, "unlockChildMode: auto=" + auto);
        // The pending auto-unlock is cancelled first, so a manual unlock is not followed later by
        // a second, automatic one.
        ThreadPoolUtils.removeRunnableOnMainThread(unlockTask);
        if (view != null) {
            view.hide();
        }
        // 开启解锁标志位
        ChildClock.setLockState(false, "unlockChildMode");
        if (auto) {
            // 如果是自动解锁，设置限时锁为false，解锁锁屏原因，取消Timer
            ChildClock.setTimeLimitLock(false);
            String currentLockStatus = ChildClock.getLockType();
            if (TextUtils.equals(currentLockStatus, "CHILD_CLOCK_DAILY_LOCK")
                    || TextUtils.equals(currentLockStatus, "CHILD_CLOCK_SINGLE_LOCK")
                    || TextUtils.equals(currentLockStatus, "CHILD_CLOCK_COMPLETIOIN_LOCK")) {
                ChildClock.cancelTimer();
            }
        } else {
            // 如果点击继续观看解锁
            boolean inLock = ChildClock.isInLockInterval();
            if (!TextUtils.equals(ChildClock.getLockType(), "CHILD_CLOCK_LOCK_DURATION_LOCK")) {
                if (inLock) {
                    ChildClock.setTimeLimitLock(true);
                }
            } else {
                ChildClock.setTimeLimitLock(inLock);
            }
        }
        //解锁施展标志位的还原
        ChildClock.setTimeUpShowing(false);
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "isPlayOver: " + playedOver + " mIsSameVideo : " + sameVideo);
        }
        // After completion, a single-episode children video exits the player, a different video
        // reopens from 0, and the same video replays. Without completion, playback resumes and the
        // unlock tip is announced.
        if (playedOver) {
            if (playerManager != null) {
                VideoInfo2 videoInfo = playerManager.getVideoInfo();
                if (videoInfo != null) {
                    if (videoInfo.isChildrenMode() && videoInfo.isSingleEpisode()) {
                        playerManager.exitPlayer();
                    } else if (!sameVideo) {
                        videoInfo.setStartPosition(0L);
                        playerManager.openPlay(videoInfo);
                    } else {
                        playerManager.replay(true);
                    }
                }
            }
        } else {
            if (playerManager != null) {
                playerManager.resume();
                PlayerUtils.notifyEvent(context, "CHILD_CLOCK_UNLOCK_TIPS");
            }
        }
        // Runs on both unlock paths, after the lock flags above have been updated.
        ChildClock.restartTimer();
    }

    private void unlockAuto() {
        unlockChildMode(true);
    }

    private void reportButtonClick(String btnName) {
        NullableProperties params = new NullableProperties();
        params.put("btn_name", btnName);
        // Reports which button was pressed ("quit" or "continue") as a click on the time-up page,
        // together with the current path.
        UniformStatData statData = StatUtil.getInitedStatData();
        statData.setElementData("mediaplayer_page", "", "", "", "", "",
                "child_clock_time_up_page_button_click");
        StatUtil.setUniformStatData(statData, params, PathRecorder.getInstance()
                .getPath(), "click", "");
        StatUtil.reportUAStream(statData);
    }

}
