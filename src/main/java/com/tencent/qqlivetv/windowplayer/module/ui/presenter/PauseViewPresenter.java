/*
 * Shows a pause overlay over the full-window player, fills it with details and tips, and starts or
 * pauses playback in response to player events and remote keys. registerHandlers maps event names
 * to small handlers, and most of them end in showPauseView or hidePauseView. Showing fills in the
 * title, duration, position, menu tabs, tips and ad, then starts a minute-aligned clock that
 * refreshes the system time. Hiding stops that clock and sends "pause_disappear" and
 * "pauseViewClose". The statusRollPending flag pairs status appear and disappear events, and
 * hasFocusableModuleExceptMe stops the overlay from showing while certain other presenters are
 * visible.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvenex.lib.timealign.TimeAlignManager;
import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.tencent.qqlive.utils.TimeUtil;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.media.base.OverallState;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.media.model.PlaySpeed;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.tvplayer.PlayerEventReporter;
import com.tencent.qqlivetv.tvplayer.model.MediaSession;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.base.AbstractModulePresenter;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.engine.EventFactory;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.event.EventBus;
import com.tencent.qqlivetv.windowplayer.event.EventDispatcher;
import com.tencent.qqlivetv.windowplayer.module.business.PlaySpeeding;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.tab.MenuTabManager;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util.PlayerService;
import com.tencent.qqlivetv.windowplayer.module.ui.view.PauseView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the PauseView listener: onPauseViewKey decides which keys resume playback, which go on
 * to the player event host and which are left unconsumed.
 */
public class PauseViewPresenter extends BasePresenter<PauseView> implements PauseView.Listener {
    /**
     * Created lazily by getClock on the main looper. It starts when the overlay is shown and stops
     * when the overlay is hidden or the presenter exits.
     */
    private Clock pauseClock;
    /**
     * Built on the first setupMenuTabs call with playerService, then reused on every later show.
     */
    private MenuTabManager menuTabManager;
    /**
     * Curve animation view looked up in setupMenuTabs; hidePauseView cancels its animation when a
     * visible overlay is hidden.
     */
    private LottieAnimationView lottieView;
    /**
     * Set when a status roll appears, which also hides the overlay, and cleared when it
     * disappears. This lets onStatusDisappear reconsider the overlay only after a matching appear.
     */
    private boolean statusRollPending = false;
    /**
     * Adapter giving the menu tab manager this presenter's player manager, event bus and context;
     * getVideoInfo returns null while no player manager is attached.
     */
    private final PlayerService playerService = new PlayerService() {
        @Override
        public MediaPlayerManager getMediaPlayer() {
            return mPlayerMgr;
        }

        @Override
        public EventBus getPlayerHost() {
            return mEventBus;
        }

        @Override
        public Context getContext() {
            return PauseViewPresenter.this.getContext();
        }

        @Override
        public VideoInfo2 getVideoInfo() {
            return null == mPlayerMgr ? null : mPlayerMgr.getVideoInfo();
        }
    };

    public PauseViewPresenter(PlayerType type, PlayerManager2 playerManager) {
        super(type, playerManager, TVCommonLog.isDebug());
    }

    @Override
    public void initLayout() {
        inflateLayout(R.layout.player_layout_pause);
    }

    @Override
    public void attachPlayer(PlayerContext playerContext) {
        super.attachPlayer(playerContext);
    }

    /**
     * Each tick of this clock runs on the main looper and calls refreshSystemTime.
     */
    private Clock getClock() {
        if (pauseClock == null) {
            pauseClock = new Clock(Looper.getMainLooper(), TimeUnit.MINUTES) {
                @Override
                public void onTick() {
                    refreshSystemTime();
                }
            };
        }
        return pauseClock;
    }

    private void refreshSystemTime() {
        // A tick that runs while the view is missing or not visible leaves the view untouched.
        if (mView == null || mView.getVisibility() != View.VISIBLE) return;
        // The time comes from TimeAlignManager's getCurrentTimeSync, not from
        // System.currentTimeMillis.
        String time = TimeUtil.formatTime(getCurrentTimeMs());
        mView.setSystemTime(time);
    }

    @Override
    public void onKeyUp(KeyEvent event) {
        if (mPlayerMgr != null) {
            boolean isPlayingVideoAD = mPlayerMgr.isPlayingAd();
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d("PauseViewPresenter", "notifyKeyEvent: isPlayingVideoAD = [" + isPlayingVideoAD
                        + "]");
            }

            if (!isPlayingVideoAD) {
                TVCommonLog.i("PauseViewPresenter", "notifyKeyEvent keyCode : " + event.getKeyCode());
                Event eventObj = EventFactory.create("keyEvent");
                eventObj.addParam(mPlayerMgr);
                eventObj.addParam(event);
                EventDispatcher.dispatch(getEventHost(), eventObj, event);
            }
        } else {
            TVCommonLog.w("PauseViewPresenter", "notifyKeyEvent: mMediaPlayerMgr is NULL");
        }
    }

    /**
     * Only a visible view is updated; a hidden view gets its title on the next showPauseView.
     */
    private void updateTitle(VideoInfo2 videoInfo) {
        if (null == videoInfo) {
            TVCommonLog.i("PauseViewPresenter", "setViewTitle: videoInfo is NULL");
            return;
        }
        if (isViewVisible() && null != mView) {
            String videoTitle = videoInfo.getTitle();
            mView.setTitle(videoTitle);
        }
    }

    /**
     * Runs after the menu or the seamless switch view closes. The overlay comes back only in full
     * window, when the user paused, no ad is playing and no blocking module is visible.
     */
    private void showPauseViewWhenFull(Event event, MediaPlayerManager mMediaPlayerMgr) {
        boolean isUserPaused = mMediaPlayerMgr.getOverallState().is(OverallState.USER_PAUSED);
        boolean isPlayerAd = mMediaPlayerMgr.isPlayingAd();
        boolean checkModule = hasFocusableModuleExceptMe();
        TVCommonLog.i("PauseViewPresenter", "showPauseViewWhenFull: isUserPaused = " + isUserPaused + ", isPlayerAd = "
                + isPlayerAd + ", checkModule = " + checkModule);
        if (mIsFull && isUserPaused && !isPlayerAd && !checkModule) {
            showPauseView(true);
        }
    }

    /**
     * Toggles playback for a single click or event code 85: a paused player is started and a
     * playing one is paused. The method returns early outside full window, for null video info,
     * for live content, with no manager or in preview. During an ad it neither starts nor pauses.
     */
    private void onVideoInfoEvent(VideoInfo2 videoInfo) {
        if (!mIsFull) {
            TVCommonLog.i("PauseViewPresenter", "onEvent: Not full window");
            return;
        }

        if (videoInfo == null) {
            TVCommonLog.e("PauseViewPresenter", "onEvent: videoInfo is NULL");
            return;
        }
        // 直播不显示暂停view
        if (videoInfo.isLive()) {
            TVCommonLog.i("PauseViewPresenter", "onEvent: this is live");
            return;
        }
        if (mPlayerMgr == null) {
            TVCommonLog.e("PauseViewPresenter", "onEvent: mgr is null");
            return;
        }
        //预览不开始播放
        if (mPlayerMgr.isPreview()) {
            TVCommonLog.i("PauseViewPresenter", "onEvent: this is preview,");
            return;
        }
        // 如果在播放广告，不改变播放、暂停状态
        if (mPlayerMgr.isPlayingAd()) {
            TVCommonLog.i("PauseViewPresenter", "onEvent: playing ad");
        } else if (mPlayerMgr.isPause()) {
            // 直接控制播放状态，更新一次状态
            startPlayer();

        } else if (mPlayerMgr.isPlaying()) {
            pausePlayer();
        }
    }

    /**
     * Only ever resumes, never pauses. Preview, ad and non-paused states do nothing.
     */
    private void onPlayModeChanged(Event event, VideoInfo2 videoInfo) {
        if (!mIsFull) {
            TVCommonLog.i("PauseViewPresenter", "onEvent: Not full window");
            return;
        }
        if (videoInfo == null) {
            TVCommonLog.e("PauseViewPresenter", "onEvent: videoInfo is NULL");
            return;
        }
        // 直播不显示暂停view
        if (videoInfo.isLive()) {
            TVCommonLog.i("PauseViewPresenter", "onEvent: this is live");
            return;
        }

        if (mPlayerMgr == null) {
            TVCommonLog.i("PauseViewPresenter", "onEvent: mgr is null");
            return;
        }
        if (mPlayerMgr.isPreview()) {
            TVCommonLog.i("PauseViewPresenter", "onEvent: this is preview, don't do anything");
        }
        // 如果在播放广告，不改变播放、暂停状态
        else if (mPlayerMgr.isPlayingAd()) {
            TVCommonLog.i("PauseViewPresenter", "onEvent: playing ad, don't do anything");

        } else if (mPlayerMgr.isPause()) {
            // The first event parameter must be a Boolean, because the cast and unboxing fail
            // otherwise. Playback restarts only when it is true.
            boolean isDefinitionSwitch = (Boolean) event.getParams().get(0);
            if (isDefinitionSwitch) {
                if (TVCommonLog.isDebug()) {
                    TVCommonLog.d("PauseViewPresenter-KANTA", "KANTA_MODE_CHANGE");
                }
                startPlayer();
            }
        }
    }

    private void onStatusDisappear() {
        if (statusRollPending) {
            // The flag is cleared before the checks, so a repeated disappear event acts only once.
            // The overlay is then shown only in full window, when the player is paused and active,
            // the current video has a non-empty vid, no ad is playing and no blocking module is
            // visible.
            statusRollPending = false;
            // 所以当mStatusRollView消失时, 需要检查下播放器的状态, 如果为pause状态说明就是要显示播放暂停了
            if (mIsFull && mPlayerMgr != null && mPlayerMgr.isPause() && mPlayerMgr.isActive()
                    && (mPlayerMgr.getVideoInfo() != null) && (mPlayerMgr.getVideoInfo().getCurrentVideo() != null)
                    && !TextUtils.isEmpty((((Video) mPlayerMgr.getVideoInfo().getCurrentVideo()).vid))
                    && !mPlayerMgr.isPlayingAd()
                    && !hasFocusableModuleExceptMe()) {
                TVCommonLog.i("PauseViewPresenter",
                        "onEvent: StatusRollView disappeared and the player is still pausing. So display the PauseView");
                showPauseView(true);
                // Only logs; the overlay that was just shown is not hidden again.
                if (!mPlayerMgr.isPause()) {
                    TVCommonLog.w("PauseViewPresenter", "The player is not pausing. Inconsistent state!!!");
                }
            }
        }
    }

    /**
     * Play-start events and openPlay hide the overlay. Pause, menu close, danmaku close and
     * intervene-view hide may show it. A single click and code 85 toggle playback. Menu, preview
     * bar, status bar and error events hide it without forced events.
     */
    @Override
    protected void registerHandlers() {
        registerEvents("videosUpdate").handle((event, mgr, videoInfo) -> onVideosUpdate(event, mgr, videoInfo));
        registerEvents("openPlay").handle(event -> onOpenPlay(event));
        registerEvents("play", "adPlay", "played").handle(this::onPlayStart);
        registerEvents("menuViewClose").handle((event, mgr) -> showPauseViewWhenFull(event, mgr));
        registerEvents("danmaku_setting_open", "danmaku_repoort_show").handle(
                (event, mgr) -> onDanmakuSettingOpen(event, mgr));
        registerEvents("danmaku_setting_close").handle((event, mgr) -> onDanmakuSettingClose(event, mgr));
        registerEvents("semalees_switch_view_close").handle((event, mgr) -> showPauseViewWhenFull(event, mgr));
        registerEvents("menuViewOpen", "previewbarOpen", "statusbarOpen", "errorBeforPlay").handle(
                this::onMenuViewOpen);
        registerEvents("seamless_switch_view_show").handle(this::onSeamlessSwitchShow);
        registerEvents("keyEvent-singleClick").handle(
                (event, mgr, videoInfo) -> onKeyEventSingleClick(event, mgr, videoInfo));
        // The numeric event code 85 is routed to the same toggle as a single click.
        registerCodeEvent(85).handle((event, mgr, videoInfo) -> onVideoInfoChanged(event, mgr, videoInfo));
        registerEvents("KANTA_MODE_CHANGE").handle((event, mgr, videoInfo) -> onKantaModeChange(event, mgr, videoInfo));
        registerEvents("pause").handle((event, mgr) -> onPauseEvent(event, mgr));
        registerEvents("hide_for_preplayview").handle((this::dispatchEvent));
        registerEvents("status_disappear").handle(this::onStatusDisappear);
        registerEvents("status_appear", "speedControlStart").handle(this::onStatusAppear);
        registerEvents("prepared", "completion").handle(this::clearState);
        registerEvents("danmaku_repoort_hide").handle((event, mgr) -> onDanmakuReportHide(event, mgr));
        // When the intervene view hides, the overlay is shown again if the player is still paused
        // in full window and no blocking module is visible.
        registerEvents("operation_intervene_view_hided").handle(
                (event, mgr) -> onPreparedOrCompletion(event, mgr));
        registerEvents("pre_auth_request_finished").handle(this::refreshPauseViewAd);
        registerEvents("incentive_ad_update").handle(this::refreshPauseViewAd);
    }

    private void onVideosUpdate(Event event, MediaPlayerManager mgr, VideoInfo2 videoInfo) {
        updateTitle(videoInfo);
    }

    /**
     * A visible view is first hidden with its events. dismissPauseView then hides it at once
     * whether or not it was visible.
     */
    private void onOpenPlay(Event event) {
        if (isViewVisible()) {
            hidePauseView(true, true);
        }
        dismissPauseView();
    }

    private void onPlayStart(Event event) {
        if (isViewVisible()) {
            hidePauseView(true, true);
        }
    }

    /**
     * Opening danmaku settings or the report view hides the overlay, only while paused and without
     * forcing events.
     */
    private void onDanmakuSettingOpen(Event event, MediaPlayerManager mgr) {
        if (mgr.isPause()) {
            hidePauseView(false, false);
        }
    }

    /**
     * Closing the settings shows the overlay again while paused, with no full-window or
     * blocking-module check.
     */
    private void onDanmakuSettingClose(Event event, MediaPlayerManager mgr) {
        if (mgr.isPause()) {
            showPauseView(true);
        }
    }

    /**
     * needSendEvent is false, so the disappear events go out only if the view was actually
     * visible.
     */
    private void onMenuViewOpen() {
        hidePauseView(false, false);
    }

    /**
     * Always sends "pause_disappear" and "pauseViewClose", even when no view is visible.
     */
    private void onSeamlessSwitchShow() {
        hidePauseView(true, true);
    }

    private void onKeyEventSingleClick(Event event, MediaPlayerManager mgr, VideoInfo2 videoInfo) {
        onVideoInfoEvent(videoInfo);
    }

    private void onVideoInfoChanged(Event event, MediaPlayerManager mgr, VideoInfo2 videoInfo) {
        onVideoInfoEvent(videoInfo);
    }

    private void onKantaModeChange(Event event, MediaPlayerManager mgr, VideoInfo2 videoInfo) {
        onPlayModeChanged(event, videoInfo);
    }

    private void onPauseEvent(Event event, MediaPlayerManager mgr) {
        // The second event parameter, false by default, decides whether this pause should bring up
        // the overlay. The full-window, paused and no-blocking-module conditions must also hold.
        boolean isShowView = event.getBooleanParam(1, false);
        TVCommonLog.i("PauseViewPresenter", "onEvent: isShowView = [" + isShowView + "]");

        if (mIsFull && mgr.isPause() && !hasFocusableModuleExceptMe() && isShowView) {
            showPauseView(true);
        }
    }

    private void dispatchEvent(Event event) {
        // Handles hide_for_preplayview: hides only when the first parameter is true and the view
        // already exists.
        boolean isShowPauseView = event.getBooleanParam(0, false);
        if (isShowPauseView && mView != null) {
            hidePauseView(true, true);
        }
    }

    private void onStatusAppear() {
        // Only the first appear of a run hides the overlay and sets the flag; further appears
        // before a disappear are ignored.
        if (!statusRollPending) {
            statusRollPending = true;
            hidePauseView(true, true);
        }
    }

    private void onDanmakuReportHide(Event event, MediaPlayerManager mgr) {
        // Uses the same rule as onPauseEvent: the second parameter must be true, plus full window,
        // paused and no blocking module.
        boolean isShowView = event.getBooleanParam(1, false);
        if (mIsFull && mgr.isPause() && !hasFocusableModuleExceptMe() && isShowView) {
            showPauseView(true);
        }
    }

    private void onPreparedOrCompletion(Event event, MediaPlayerManager mgr) {
        if (mIsFull && mgr.isPause() && !hasFocusableModuleExceptMe()) {
            showPauseView(true);
        }
    }

    private void refreshPauseViewAd() {
        // The ad is refreshed only while the view is on screen; a hidden view gets it through
        // attachPauseView on its next show.
        if (mView != null && mView.isShown()) {
            mView.updateAd(mPlayerMgr);
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        // The clock is stopped only if it exists, so exiting never creates one.
        if (pauseClock != null) {
            pauseClock.stop();
        }
        clearState();
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType newType) {
        super.onWindowTypeChanged(newType);
        // 由全屏到小播放窗，则隐藏暂停按钮
        if (!mIsFull) {
            hidePauseView(true, true);
        }
    }

    @Override
    public boolean onPauseViewKey(KeyEvent event) {
        MediaPlayerManager mMediaPlayerMgr = mPlayerMgr;
        int keyCode = event.getKeyCode();
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("PauseViewPresenter", "onPauseViewKey() called with: event = [" + event + "]");
        }
        if (!mIsFull) {
            TVCommonLog.i("PauseViewPresenter", "onPauseViewKey: Not full window! This key should not come here.");
            return false;
        }

        if (null != mMediaPlayerMgr) {
            boolean needKey = mMediaPlayerMgr.isAdNeedKey(event);
            if (needKey) {
                // ad 需要的键，block掉
                TVCommonLog.i("PauseViewPresenter", "onPauseViewKey: ad need key, block this key");
                return true;
            }
        } else {
            TVCommonLog.w("PauseViewPresenter", "onPauseViewKey: mediaPlayerMgr is NULL");
        }

        // On key up: center, back, enter, escape, button B and the play, pause and play/pause keys
        // restart playback. D-pad, menu and media seek or skip keys go to onKeyUp. Volume keys
        // return false so they stay unconsumed. Every other key is consumed.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_BUTTON_B:
                case KeyEvent.KEYCODE_ESCAPE:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    startPlayer();
                    break;

                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_MENU:
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    onKeyUp(event);
                    break;

                case KeyEvent.KEYCODE_VOLUME_DOWN:
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_MUTE:
                    return false;

                default:
                    break;
            }
            return true;
        } else {
            // For any other action, only left, right, rewind and fast forward are forwarded, so
            // they reach the player on down as well as up. Volume up, down and mute are left
            // unconsumed, and every other key is consumed.
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    onKeyUp(event);
                    return true;
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    return false;
            }
            return !(keyCode == KeyEvent.KEYCODE_VOLUME_MUTE);
        }
    }

    @Override
    public void onResume() {
        // Resumes playback whenever a manager is attached, whether or not the overlay is visible.
        if (mPlayerMgr != null) {
            startPlayer();
        }
    }

    private void startPlayer() {
        if (null != mPlayerMgr) {
            TVCommonLog.i("PauseViewPresenter", "startPlayer: start player");
            mPlayerMgr.start();
        }
    }

    protected final void clearState() {
        // empty impl
    }

    @Override
    protected void onDestroyView() {
        // empty impl
    }

    @Override
    protected boolean requestFocusIfPossible() {
        // Focus is taken only for a visible view in full window. hasFocus short-circuits, so
        // requestFocus is not called again on a focused view.
        return isViewVisible()
                && mIsFull && mView != null && (mView.hasFocus() || mView.requestFocus());
    }

    @Override
    public boolean onKeyDown(KeyEvent event) {
        // Returns false for every key.
        return false;
    }

    private void pausePlayer() {
        if (mPlayerMgr != null) {
            // While buffering, the pause is dropped if TvBaseHelper.isDropPauseWhenBuffering says
            // so; otherwise the player is paused.
            if (mPlayerMgr.isBuffering()) {
                TVCommonLog.i("PauseViewPresenter", "pausePlayer: is buffering");
                if (TvBaseHelper.isDropPauseWhenBuffering()) {
                    TVCommonLog.i("PauseViewPresenter", "pausePlayer: drop pause");
                    return;
                }
            }
            TVCommonLog.i("PauseViewPresenter", "pause player");
            mPlayerMgr.pause();
        } else {
            TVCommonLog.w("PauseViewPresenter", "pausePlayer: mMediaPlayerMgr is NULL");
        }

    }

    // needSendEvent: true sends the disappear events after hiding in any case,
    // false sends them only before hiding a visible view
    private void hidePauseView(boolean needSendEvent, boolean needSendCloseMenuViewEvent) {
        TVCommonLog.i("PauseViewPresenter", "hidePauseView() called ");
        // Stops the clock even when no view exists; getClock creates the clock on its first call.
        getClock().stop();

        if (mView != null) {
            boolean isVisible = mView.getVisibility() == View.VISIBLE;
            TVCommonLog.i("PauseViewPresenter", "hidePauseView: isVisible = " + isVisible);
            if (isVisible) {
                // The animation is cancelled only for a view that was visible.
                if (lottieView != null) {
                    lottieView.cancelAnimation();
                }
                if (!needSendEvent) {
                    dispatchMessage("pause_disappear");

                    if (needSendCloseMenuViewEvent) {
                        dispatchMessage("pauseViewClose");
                    }
                }
                mView.setVisibility(View.GONE);
            }

        } else {
            TVCommonLog.i("PauseViewPresenter", "hidePauseView: mView is NULL. No need to disappear");
        }

        // With needSendEvent true the events go out even when the view is missing or already
        // hidden.
        if (needSendEvent) {
            dispatchMessage("pause_disappear");
            if (needSendCloseMenuViewEvent) {
                dispatchMessage("pauseViewClose");
            }
        }

    }

    /**
     * 立即销毁暂停按钮
     */
    private void dismissPauseView() {
        // Unlike hidePauseView, this sends no events and leaves the clock running.
        if (mView != null) {
            mView.hideImmediately();
        }
    }

    /**
     * 显示暂停
     */
    private void showPauseView(boolean neddSendEvent) {
        // The code below dereferences view and mView without null checks.
        show();

        // start posts an immediate tick, so the system time is filled in at once and then
        // refreshed just after each minute boundary.
        getClock().start();

        final PauseView view = mView;
        final MediaPlayerManager mgr = mPlayerMgr;
        VideoInfo2 videoinfo = null == mPlayerMgr ? null : mgr.getVideoInfo();
        MediaSession session = mgr != null ? mgr.getMediaSession() : null;
        // A media session, when present, takes priority: its title replaces the video title, and
        // only session tips are shown.
        boolean isHit = session != null;
        view.setTitle(isHit ? session.title : (videoinfo != null ? videoinfo.getTitle() : ""));
        view.setDuration(videoinfo != null ? videoinfo.getDuration() : 0);
        view.setCurrentVideoTime(mgr != null ? mgr.getCurrentPosition() : 0);

        setupMenuTabs();

        // isFreeVip is true only for charged content whose pay info reports status 0; with no
        // video info it is false.
        boolean isFreeVip = videoinfo != null ? videoinfo.isCharge()
                && videoinfo.getPayInfo() != null && videoinfo.getPayInfo().getStatus() == 0 : false;
        MediaData newMediaData = getMediaData();
        boolean isSpeedCurve = false;
        if (null != newMediaData) {
            // AI speed with the AI speed switch off gives an empty name. The result of
            // showSpeedTips decides whether speed tips win over general tips.
            String speedName = newMediaData.getPlaySpeed() == PlaySpeed.SPEED__AI && !newMediaData.isAiSpeedOn()
                    ? "" : PlaySpeeding.getSpeedName(newMediaData.getPlaySpeed());
            isSpeedCurve = mView.showSpeedTips(speedName);
        }
        // Tip order is session tips, then pay tips, then speed tips, then general tips when the
        // video allows them, else no tips. General tips also need Math.random(), which returns [0,
        // 1), to fall below 0.5, so they appear on about half of the shows.
        if (isHit) {
            view.showSessionTips("");
        } else if (isFreeVip) {
            view.showPayTips(true, mPlayerMgr);
        } else if (isSpeedCurve) {
            view.showTips(false, true);
        } else if ((videoinfo != null ? videoinfo.canShowTips() : false) && 0.5 > Math.random()) {
            view.showTips(true, false);
        } else {
            view.showTips(false, false);
        }

        boolean isVisible = mView.getVisibility() == View.VISIBLE;
        TVCommonLog.i("PauseViewPresenter", "showPauseView: isVisible = " + isVisible);
        // Only on the change from hidden to visible: the appear events are sent here when
        // neddSendEvent is false, and reportPauseShow runs once.
        if (!isVisible) {
            mView.setVisibility(View.VISIBLE);
            if (!neddSendEvent) {
                dispatchMessage("pause_appear");
                dispatchMessage("pauseViewOpen");
            }
            reportPauseShow();
        }
        attachPauseView(mView);
        // Focus is reassigned only when no blocking module is visible, so such a module keeps
        // focus.
        if (!hasFocusableModuleExceptMe()) {
            MediaPlayerLifecycleManager.getInstance().reassignFocus();
        }

        // With neddSendEvent true, the appear events are sent on every call, even if the view was
        // already visible.
        if (neddSendEvent) {
            dispatchMessage("pause_appear");
            dispatchMessage("pauseViewOpen");
        }
    }

    /**
     * Moves the manager's tab view into the menu_tab container. The view is added only when its
     * parent is a different container and removal from that parent succeeds.
     */
    private void setupMenuTabs() {
        if (null == menuTabManager) {
            menuTabManager = new MenuTabManager(playerService);
        }
        show();
        ViewGroup tabContainer = mView.findViewById(R.id.menu_tab);
        View menuTab = menuTabManager.getView();
        if (menuTab != null) {
            mView.setIsShowHotCurve(false);
            if (menuTab.getParent() != tabContainer && DateUtils.removeFromParent(menuTab)) {
                tabContainer.addView(menuTab);
            }
            lottieView = (LottieAnimationView) mView.findViewById(R.id.iv_curve);
            // Passes the field that was just assigned, so playLottieAnimation's parameter and
            // this.lottieView refer to the same view.
            playLottieAnimation(lottieView);
        }
        menuTabManager.updateMenuTab(-1);
        menuTabManager.setItemsEnabled(true);
        // Each show reports a menu definition exposure with is_menu set to "false".
        Map<String, String> properties = new LinkedHashMap<>();
        properties.put("is_menu", "false");
        PlayerEventReporter.reportEvent("PlayerActivity", "event_player_menu_definition_show", properties, "show", null);
    }

    private void playLottieAnimation(LottieAnimationView lottieView) {
        if (lottieView == null) {
            return;
        }

        /**
         * 只在第一轮播放动画
         */
        if (MenuTabManager.sDefaultTabId >= 1) {
            this.lottieView.setProgress(0.0F);
        } else {
            MenuTabManager.sDefaultTabId++;
            lottieView.playAnimation();
        }
    }

    /**
     * Hands the current player manager to the view so it can refresh its ad.
     */
    private void attachPauseView(final PauseView view) {
        if (null != view) {
            view.updateAd(this.mPlayerMgr);
        }
    }

    /**
     * Self-rescheduling tick bound to one looper. start and stop act on that looper's thread, and
     * calls from other threads re-post themselves there.
     */
    private abstract static class Clock {
        private final Handler handler;
        private final TimeUnit interval;

        private Clock(Looper looper, TimeUnit interval) {
            handler = new Handler(looper);
            this.interval = interval;
        }

        /**
         * Delay to just past the next interval boundary. With a one-minute interval, intervalMs is
         * 60,000. At time 125,000 ms the remainder is 5,000, so the delay is 60,000 - 5,000 + 1 =
         * 55,001 ms and the next tick lands at 180,001.
         */
        private long getDelayMillis() {
            final long intervalMs = interval.toMillis(1);
            final long currentTime = getCurrentTimeMs();
            return intervalMs - (currentTime % intervalMs) + TimeUnit.MILLISECONDS.toMillis(1);
        }

        public abstract void onTick();

        /**
         * Each run schedules the next one, so the chain continues until stop removes the pending
         * callback.
         */
        private final Runnable tickRunnable = new Runnable() {
            @Override
            public void run() {
                if (TVCommonLog.isDebug()) {
                    TVCommonLog.d("PauseViewPresenter.Clock", "Clock.mInnerRunnable.run() called");
                }
                onTick();
                // need to check current time
                handler.postDelayed(tickRunnable, getDelayMillis());
            }
        };

        private void start() {
            // Removing before posting keeps at most one tick chain queued when start is called
            // repeatedly.
            if (Looper.myLooper() == handler.getLooper()) {
                handler.removeCallbacks(tickRunnable);
                handler.post(tickRunnable);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        start();
                    }
                });
            }
        }

        private void stop() {
            // Removes only a tick that is still queued; a tick that is already running will
            // schedule one more run.
            if (Looper.myLooper() == handler.getLooper()) {
                handler.removeCallbacks(tickRunnable);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        stop();
                    }
                });
            }
        }
    }

    /**
     * Reports the same exposure twice: once as a custom event and once as a uniform stat stream
     * tagged with the current PathRecorder path.
     */
    private void reportPauseShow() {
        NullableProperties customProperties = new NullableProperties();
        StatUtil.reportCustomEvent("mediaplayer_pause_show", customProperties);
        UniformStatData statData = StatUtil.getInitedStatData();
        statData.setElementData("PlayerActivity", null, "pauseView", "event_player_pause_layer_show",
                null, null, "mediaplayer_pause_show");
        StatUtil.setUniformStatData(statData, customProperties, PathRecorder.getInstance().getPath(),
                "show", "PlayerActivity");
        StatUtil.reportUAStream(statData);
    }

    /**
     * Static so the static nested Clock can use it for its boundary alignment.
     */
    private static long getCurrentTimeMs() {
        long currentTime = TimeAlignManager.getInstance().getCurrentTimeSync();
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("PauseViewPresenter", "getCurrentTime() returned: " + currentTime);
        }
        return currentTime;
    }

    /**
     * Returns true as soon as any visible module is one of the ten presenter types listed below,
     * which keep the overlay from showing and from taking focus. A null list counts as none, and
     * null entries are skipped.
     */
    private boolean hasFocusableModuleExceptMe() {
        boolean hasModule = false;
        List<AbstractModulePresenter> presenters = MediaPlayerLifecycleManager.getInstance()
                .findVisibleModules();

        if (presenters == null) {
            TVCommonLog.e("PauseViewPresenter",
                    "checkFocusableModuleExceptMe: Empty Presenter List!! Return false");
            return false;
        }

        for (AbstractModulePresenter p : presenters) {
            if (p == null) {
                continue;
            } else if (p instanceof RecommendViewPresenter) {
                hasModule = true;
                break;
            } else if (p instanceof ErrorViewPresenter) {
                hasModule = true;
                break;
            } else if (p instanceof AccountStrikeViewPresenter) {
                hasModule = true;
                break;
            } else if (p instanceof DefinitionGuidePresenter) {
                hasModule = true;
                break;
            } else if (p instanceof DolbyAudioExitViewPresenter) {
                hasModule = true;
                break;
            } else if (p instanceof DanmakuReportPresenter) {
                hasModule = true;
                break;
            } else if (p instanceof OperationBubblePresenter) {
                hasModule = true;
                break;
            } else if (p instanceof CalibrateGuidePresenter) {
                hasModule = true;
                break;
            } else if (p instanceof InteractiveViewPresenter) {
                hasModule = true;
                break;
            } else if (p instanceof SeamlessSwitchPresenter) {
                hasModule = true;
                break;
            }
        }
        return hasModule;
    }

}
