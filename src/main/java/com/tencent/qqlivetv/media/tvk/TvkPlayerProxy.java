/*
 * Wraps one media player SDK instance behind a player-context interface and owns its video
 * container, ad view, state machine and current play data. Calls enter through sendCall, which
 * hands them to the CallDispatcher and then feeds them to the state machine with this proxy as the
 * first argument. Transitions come back through dispatchEvent, which keeps a per-session state
 * history and forwards it to the dispatcher. The SDK player, its video view and the cache manager
 * are created lazily: notifyReady initializes the SDK once and creates the player, so methods that
 * go through getMediaPlayer or getCacheMgr may trigger SDK setup, while methods that read the
 * mediaPlayer field do nothing until then. setPlayerData is expected before refreshProgress or
 * suspend, and most SDK calls are wrapped so failures are logged and yield false or 0.
 */
package com.tencent.qqlivetv.media.tvk;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.util.DevAssertion;
import com.tencent.qqlive.tvkplayer.api.ITVKCacheMgr;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.ITVKPlayerProcess;
import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.bridge.ITVKProxyFactory;
import com.tencent.qqlivetv.media.base.CallDispatcher;
import com.tencent.qqlivetv.media.base.MediaCall;
import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.media.base.OverallState;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.media.data.source.DataSource;
import com.tencent.qqlivetv.media.model.PlaySpeed;
import com.tencent.qqlivetv.media.statemachine.EventSink;
import com.tencent.qqlivetv.media.statemachine.StateMachine;
import com.tencent.qqlivetv.media.ui.MediaAdGroup;
import com.tencent.qqlivetv.media.ui.MediaViewGroup;
import com.tencent.qqlivetv.player.sdk.PlayerSdkHelper;
import com.tencent.qqlivetv.start.AppInitHelper;
import com.tencent.qqlivetv.utils.DefinitionUtils;
import com.tencent.qqlivetv.utils.PerformanceUtils;
import com.tencent.qqlivetv.utils.ViewUtils;
import com.tencent.qqlivetv.windowplayer.data.MediaDataSource;
import com.tencent.qqlivetv.windowplayer.model.TvkWindowInfo;
import com.tencent.qqlivetv.windowplayer.helper.ParamHelper;
import com.tencent.qqlivetv.media.MediaUtils;

import org.apache.commons.lang.ArrayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Listens for layout changes only on its own container, to dump the view tree; SDK callbacks reach
 * the PlayerEventAdapter overrides because getMediaPlayer registers this object as every listener.
 */
class TvkPlayerProxy extends PlayerEventAdapter implements View.OnLayoutChangeListener {
    /**
     * Read once when the class loads, so toggling debug logging later does not change which extra
     * logs this class writes.
     */
    private static final boolean debug = TVCommonLog.isDebug();
    /**
     * Shared by all instances; each instance takes the current value as its tag suffix, so the
     * first proxy logs as TvkPlayerProxy_0 and the next as TvkPlayerProxy_1.
     */
    private static int instanceCount = 0;

    private final Context context;
    private final CallDispatcher callDispatcher;
    private final MediaViewGroup viewGroup;
    private final MediaAdGroup adGroup;

    /**
     * States entered through a MediaCall since the last IDLE; dispatchEvent clears it on the first
     * transition after IDLE was recorded.
     */
    private final List<MediaState> stateHistory;
    /**
     * Read-only wrapper over stateHistory handed to dispatcher listeners, so they see live
     * contents but cannot change them through it.
     */
    private final List<MediaState> stateHistoryView;

    private final String tag = "TvkPlayerProxy_" + instanceCount++;

    private final StateMachine stateMachine;
    /**
     * Moved to IDLE by StopCall and to STARTED by OpenCall in sendCall, or set directly through
     * setOverallState.
     */
    private OverallState overallState;
    /**
     * EMPTY until setPlayerData stores real data; refreshProgress and suspend refuse to work on
     * the EMPTY placeholder.
     */
    private MediaDataSource playData;

    /**
     * Last view returned by the SDK factory; each createVideoView replaces it, and it stays set
     * even after the view is removed from the container.
     */
    private ITVKVideoViewBase videoView = null;
    private ITVKMediaPlayer mediaPlayer = null;
    private ITVKCacheMgr cacheMgr = null;
    /**
     * Integer.MIN_VALUE means no preload was started; suspend stores the cache manager's id and
     * clearSession resets it.
     */
    private int preloadId = Integer.MIN_VALUE;

    /**
     * Set before getMediaPlayer runs in notifyReady, so the nested notifyReady call that
     * getMediaPlayer makes returns immediately instead of recursing.
     */
    private boolean initialized = false;

    /**
     * Builds only views, listeners and the state machine; the SDK is not touched until notifyReady
     * or a method that needs the player.
     */
    TvkPlayerProxy(Context context, CallDispatcher callDispatcher) {
        this.context = context;
        this.callDispatcher = callDispatcher;

        this.overallState = OverallState.IDLE;
        this.playData = MediaDataSource.EMPTY;

        this.stateMachine = PlayerStateMachineFactory.createMachine();

        this.viewGroup = new MediaViewGroup(context);
        // Window focus and hierarchy visibility changes of the container are turned into
        // MediaCalls, so the state machine decides how playback reacts.
        this.viewGroup.setWindowListener((hasFocus) -> onWindowStateChanged(hasFocus));
        this.viewGroup.setHierarchyListener((visible) -> onHierarchyStateChanged(visible));
        this.viewGroup.addOnLayoutChangeListener(this);
        this.adGroup = new MediaAdGroup(context);

        stateHistory = new ArrayList<MediaState>();
        stateHistoryView = Collections.unmodifiableList(stateHistory);
    }

    // PlayerContext's names for what this proxy offers as sendCall, getPlayData, setPlayerData and
    // setNextLoopVideoInfo.
    @Override
    public void dispatchCall(MediaCall call, Object... args) {
        sendCall(call, args);
    }

    @Override
    public MediaDataSource getData() {
        return getPlayData();
    }

    @Override
    public boolean tryBindData(MediaData data) {
        // Non-MediaDataSource data is rejected without touching playData; for a MediaDataSource
        // the result is that of setPlayerData, which returns true.
        return data instanceof MediaDataSource && setPlayerData((MediaDataSource) data);
    }

    @Override
    public void setData(MediaData data) {
        if (data instanceof MediaDataSource) {
            // Only forwards the data to the player as the next loop item; playData is left
            // unchanged and other data types are ignored.
            setNextLoopVideoInfo((MediaDataSource) data);
        }
    }

    /** True once the SDK's player exists. */
    public boolean isAvailable() {
        // Reads the field only, so it stays false until something creates the player and it does
        // not trigger creation.
        return mediaPlayer != null;
    }

    @Override
    public EventSink getStateMachine() {
        return stateMachine;
    }

    private void onWindowStateChanged(boolean hasFocus) {
        TVCommonLog.i(tag, "onWindowStateChanged: visible = [" + hasFocus + ']');
        if (hasFocus) {
            sendCall(MediaCall.GainWindow);
        } else {
            sendCall(MediaCall.LostWindow);
        }
    }

    private void onHierarchyStateChanged(boolean visible) {
        TVCommonLog.i(tag, "onHierarchyStateChanged: visible = [" + visible + ']');
        if (visible) {
            sendCall(MediaCall.HierarchyVisibleCall);
        } else {
            sendCall(MediaCall.HierarchyInvisibleCall);
        }
    }

    // 同步初始化播放器内部。
    @Override
    public void notifyReady() {
        if (initialized) {
            return;
        }
        // Asserts the device is not in a low-memory state before the SDK is initialized.
        DevAssertion.mustNot(PerformanceUtils.isLowMemory());
        PlayerSdkHelper.initSdk();
        // Must precede getMediaPlayer: with mediaPlayer still null, getMediaPlayer calls
        // notifyReady again, and this flag makes that nested call a no-op.
        initialized = true;
        getMediaPlayer(); // 初始化播放器
    }

    /**
     * Creates the cache manager on first use, initializing the SDK first; when the factory is
     * missing it stays null, so the next call tries again.
     */
    private ITVKCacheMgr getCacheMgr() {
        if (cacheMgr == null) {
            notifyReady();
            ITVKProxyFactory proxyFactory = TVKSDKMgr.getProxyFactory();
            cacheMgr = proxyFactory == null ? null : proxyFactory.createCacheMgr();
            TVCommonLog.i(tag, "getCacheMgr: " + cacheMgr);
        }
        return cacheMgr;
    }

    /**
     * First call trace: mediaPlayer is null, so notifyReady runs, sets initialized and calls back
     * in here; the nested call skips notifyReady, creates the player and returns; the outer call
     * then finds mediaPlayer set and skips creation. A null factory leaves mediaPlayer null and
     * each later call retries.
     */
    private ITVKMediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            notifyReady();
        }
        // The first notifyReady() may have created the player through this method.
        if (mediaPlayer == null) {
            ITVKProxyFactory proxyFactory = TVKSDKMgr.getProxyFactory();
            // This view is only handed to the player and is not added to viewGroup; recover later
            // creates another view, attaches it and switches the player to it.
            ITVKVideoViewBase video = createVideoView();
            mediaPlayer = proxyFactory == null ? null : proxyFactory.createMediaPlayer(context, video);
            TVCommonLog.i(tag, "getTvkMediaPlayer: " + mediaPlayer);
            // This proxy is registered for every SDK callback, so each event reaches the
            // PlayerEventAdapter handlers and the overrides at the end of this class.
            if (mediaPlayer != null) {
                mediaPlayer.setOnNetVideoInfoListener(this);
                mediaPlayer.setOnVideoPreparingListener(this);
                mediaPlayer.setOnVideoPreparedListener(this);
                mediaPlayer.setOnPreAdListener(this);
                mediaPlayer.setOnMidAdListener(this);
                mediaPlayer.setOnPostRollAdListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);
                mediaPlayer.setOnInfoListener(this);
                mediaPlayer.setOnSeekCompleteListener(this);
                mediaPlayer.setOnAdClickedListener(this);
                mediaPlayer.setOnAdCustomCommandListener(this);
                mediaPlayer.setOnLogoPositionListener(this);
                mediaPlayer.setOnVideoSizeChangedListener(this);
                mediaPlayer.setOnDefSelfAdaptiveListener(this);
            }
        }
        return mediaPlayer;
    }

    /**
     * Order matters: dispatcher listeners see the call first, then stale events are purged and
     * overallState updated, and only then does the state machine receive the call.
     */
    public void sendCall(MediaCall mediaCall, Object... objects) {
        if (debug) TVCommonLog.d(tag, "sendCall: " + mediaCall);
        callDispatcher.dispatch(mediaCall, objects);

        if (mediaCall == MediaCall.StopCall || mediaCall == MediaCall.ErrorCall
                || mediaCall == MediaCall.CompletionCall) {
            // Stop, error and completion end a session, so queued events whose first argument is
            // this proxy are dropped and cannot run after it.
            stateMachine.removePendingEvents(this::matchesThis);
        }
        if (mediaCall == MediaCall.StopCall) {
            overallState = OverallState.IDLE;
        } else if (mediaCall == MediaCall.OpenCall) {
            overallState = OverallState.STARTED;
        }

        // The proxy is always prepended as the first event argument, which matchesThis relies on;
        // for example sendCall(call, 5000L) sends arguments [this, 5000L].
        if (objects == null || objects.length == 0) {
            stateMachine.sendEvent(mediaCall, this);
        } else {
            stateMachine.sendEvent(mediaCall, ArrayUtils.add(objects, 0, this));
        }
    }

    /**
     * Identifies events sent by this proxy by identity of the first argument; events with no
     * arguments never match.
     */
    private boolean matchesThis(Object event, Object[] args) {
        return args != null && args.length >= 1 && args[0] == this;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public OverallState getState() {
        return overallState;
    }

    public void setOverallState(OverallState state) {
        overallState = state;
    }

    public MediaDataSource getPlayData() {
        return playData;
    }

    public View getView() {
        return viewGroup;
    }

    public View getAdView() {
        return adGroup;
    }

    // 根据播放数据，打开播放器开始播放视频。
    @Override
    public void refreshProgress() {
        // Reads playData once into a local so the whole open uses one consistent data source.
        MediaDataSource mediaDataSource = playData;
        // Guards against opening with the EMPTY placeholder, which is what playData holds before
        // setPlayerData.
        if (DevAssertion.mustNot(mediaDataSource == MediaDataSource.EMPTY)) {
            return;
        }
        TvkWindowInfo sourceInfo = mediaDataSource.getInfo();
        String def = sourceInfo.getDefinition();
        long start = sourceInfo.getStartPosMillis();
        long skip = sourceInfo.getSkipEndMillis();
        String url = sourceInfo.getUrl();
        TVKUserInfo userInfo = sourceInfo.getUserInfo();
        TVKPlayerVideoInfo videoInfo = sourceInfo.getVideoInfo();
        // Creates the player, and the SDK, if needed, so opening works even if notifyReady was
        // never called.
        ITVKMediaPlayer player = getMediaPlayer();
        if (player != null) {
            try {
                // The ad group's Ivb view is set on the window info before the open call reads it.
                sourceInfo.setIvbView(adGroup.getIvbView());
                // An empty url opens by user and video info with the chosen definition; otherwise
                // the player opens the url directly, passing an empty string and no definition
                // argument.
                if (TextUtils.isEmpty(url)) {
                    player.openMediaPlayer(context, userInfo, videoInfo, def, start, skip);
                } else {
                    player.openMediaPlayerByUrl(context, url, "", start, skip, userInfo, videoInfo);
                }
            } catch (Exception e) {
                TVCommonLog.e(tag, "open: " + e.getMessage(), e);
            }
        }
    }

    // 恢复播放。
    @Override
    public void pause() {
        // Starts playback on the existing player, then reapplies mute and play speed from playData
        // through cancel and prepare.
        ITVKMediaPlayer player = mediaPlayer;
        TVCommonLog.i(tag, "start: ");
        if (player != null) {
            try {
                player.start();
            } catch (Exception e) {
                TVCommonLog.e(tag, "start: " + e.getMessage(), e);
            }
        }
        // cancel and prepare go through getMediaPlayer, so they create the player even when the
        // start call above was skipped because none existed.
        cancel();
        prepare();
    }

    // 暂停播放
    @Override
    public void play() {
        // Pauses the player; reads the field directly, so it does nothing before the player
        // exists.
        ITVKMediaPlayer player = mediaPlayer;
        TVCommonLog.i(tag, "pause: ");
        if (player != null) {
            try {
                player.pause();
            } catch (Exception e) {
                TVCommonLog.e(tag, "pause: " + e.getMessage(), e);
            }
        }
    }

    // 停止播放
    @Override
    public void resetProgress() {
        // Only stops the player; overallState is not changed here, sendCall moves it to IDLE when
        // a StopCall is sent.
        ITVKMediaPlayer player = mediaPlayer;
        TVCommonLog.i(tag, "stop: ");
        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {
                TVCommonLog.e(tag, "stop: " + e.getMessage(), e);
            }
        }
    }

    @Override
    public void dispatchEvent(Object event, Object oldEvent, Object[] args) {
        // Transitions from a MediaCall into a MediaState are always logged; other transitions only
        // in debug builds.
        if (event instanceof MediaState && oldEvent instanceof MediaCall) {
            TVCommonLog.i(tag, "onStateEnter: MediaCall[" + oldEvent + "] -> MediaState[" + event + "]");
        } else if (debug) {
            TVCommonLog.i(tag, "onStateEnter: " + oldEvent + " -> " + event);
        }
        // Dumps the container's view tree when ads, the main video start or preparation finishes,
        // the moments the video view must be laid out.
        if (event == MediaState.PRE_AD_STARTED || event == MediaState.MID_AD_STARTED || event == MediaState.POST_AD_STARTED
                || event == MediaState.STARTED || event == MediaState.PREPARED) {
            MediaUtils.dumpView(viewGroup);
        }
        // A session ends at IDLE, so the next transition clears the history: with [PREPARED,
        // STARTED, IDLE] recorded, any following transition starts from an empty list, even one
        // that is not recorded below.
        if (!stateHistory.isEmpty() && stateHistory.get(stateHistory.size() - 1) == MediaState.IDLE) {
            stateHistory.clear();
        }
        MediaCall mediaCall = ParamHelper.asType(oldEvent, MediaCall.class);
        MediaState state = ParamHelper.asType(event, MediaState.class);
        // Only MediaCall-to-MediaState transitions are recorded and dispatched; listeners receive
        // the read-only view together with the call, state and event arguments.
        if (mediaCall != null && state != null) {
            stateHistory.add(state);
            callDispatcher.dispatch(stateHistoryView, mediaCall, state, args);
        }
        // In debug builds the whole history is logged each time its size reaches a multiple of
        // ten.
        if (debug && !stateHistoryView.isEmpty() && stateHistoryView.size() % 10 == 0) {
            TVCommonLog.i(tag, "onStateEnter: " + stateHistoryView);
        }
    }

    @Override
    public List<MediaState> getStateHistory() {
        return stateHistory;
    }

    // 跳转播放。
    @Override
    public void setPosition(long millis) {
        // The position is cast to int for the SDK, so values above Integer.MAX_VALUE milliseconds
        // wrap.
        ITVKMediaPlayer player = mediaPlayer;
        TVCommonLog.i(tag, "seekTo: millis = [" + millis + ']');
        if (player != null) {
            try {
                player.seekTo((int) millis);
            } catch (Exception e) {
                TVCommonLog.e(tag, "seekTo: " + e.getMessage(), e);
            }
        }
    }

    // 通知播放器发生了点击暂停事件，可能打开暂停广告。
    @Override
    public void replay() {
        // Hands the ad group's pause view to the player on a click-pause; does nothing without a
        // player.
        ITVKMediaPlayer player = mediaPlayer;
        TVCommonLog.i(tag, "onClickPause: ");
        if (player != null) {
            try {
                player.onClickPause(adGroup.getPauseView());
            } catch (Exception e) {
                TVCommonLog.e(tag, "onClickPause: " + e.getMessage(), e);
            }
        }
    }

    // 切换视频清晰度。
    @Override
    public boolean hasOption(String definition) {
        // Tries the reopen path first; only when it declines does the player switch in place,
        // returning true on success and false without a player or on an exception.
        TVCommonLog.i(tag, "switchDefinition: definition = [" + definition + ']');

        if (switchDefinitionWithReopen(definition)) {
            return true;
        }

        ITVKMediaPlayer player = mediaPlayer;
        if (player != null) {
            try {
                player.switchDefinition(definition);
                return true;
            } catch (Exception e) {
                TVCommonLog.e(tag, "switchDefinition: " + e.getMessage(), e);
            }
        }
        return false;
    }

    // 涉及杜比清晰度的切换需要重新打开播放器，并重建视频视图。
    private boolean switchDefinitionWithReopen(String definition) {
        // Returns false, leaving the switch to the caller, when there is no player or neither the
        // current nor the requested definition is dolby; once it reopens it returns true even if
        // an exception was logged.
        final ITVKMediaPlayer player = mediaPlayer;
        if (player == null) {
            return false;
        }

        boolean reopen = TextUtils.equals(playData.getCurrentDefinition(), "dolby")
                || TextUtils.equals(definition, "dolby");

        if (!reopen) {
            return false;
        }

        try {
            // The player is unbound from its view before the old view leaves the container, and
            // the new view is bound only after it is added and laid out.
            player.updatePlayerVideoView(null);
            if (videoView != null) {
                viewGroup.removeView((View) videoView);
            }
            TvkWindowInfo sourceInfo = playData.getInfo();
            TVKUserInfo userInfo = sourceInfo.getUserInfo();
            TVKPlayerVideoInfo videoInfo = sourceInfo.getVideoInfo();
            player.switchDefinitionWithReopen(userInfo, videoInfo, definition);
            ITVKVideoViewBase videoBase = createVideoView();
            if (videoBase != null) {
                // -1 is MATCH_PARENT for width and height, so the new video view fills the
                // container.
                viewGroup.addView((View) videoBase, -1, -1);
                ViewUtils.ensureLaidOut((View) videoBase);
                player.updatePlayerVideoView(videoBase);
            }
        } catch (Exception e) {
            TVCommonLog.e(tag, "switchDefinitionNeedsViewUpdate: " + e.getMessage(), e);
        }
        return true;
    }

    @Deprecated
    public boolean isPlayingAd() {

        // Without a player no ad can be playing, so a shown pause ad is not checked either.
        ITVKMediaPlayer player = mediaPlayer;
        if (player == null) {
            TVCommonLog.w(tag, "isPlayingAD: missing player instance");
            return false;
        }
        // 广告状态检测
        Boolean result = stateMachine.callLocked(() -> checkPlayingAd(player));
        if (result == null) {
            TVCommonLog.w(tag, "isPlayingAD: missed");
        }
        if (result != null && result) {
            return true;
        }
        return isShowingPauseAd();
    }

    /**
     * An exception from the SDK counts as no ad playing.
     */
    private Boolean checkPlayingAd(ITVKMediaPlayer player) {
        try {
            return player.isPlayingAD();
        } catch (Exception e) {
            TVCommonLog.e(tag, "isPlayingAD: " + e.getMessage(), e);
        }
        return false;
    }

    private boolean isShowingPauseAd() {
        // A pause ad counts only while the state machine holds USER_PAUSED and the ad group
        // reports the ad as showing.
        boolean result = getStateMachine().hasState(MediaState.USER_PAUSED) && adGroup.isPauseAdShowing();
        if (result) TVCommonLog.i(tag, "isPlayingAD: showing pause ad");
        return result;
    }

    public ITVKVideoViewBase getVideoViewBase() {
        return videoView;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        final ITVKMediaPlayer player = mediaPlayer;
        if (player == null) {
            TVCommonLog.w(tag, "dispatchKeyEvent: missing player instance");
            return false;
        }
        // The SDK handles the key under the state machine's lock; a null result or no player means
        // the key is reported as not handled.
        Boolean result = stateMachine.callLocked(() -> handleKeyEvent(event, player));
        return result != null && result;
    }

    /**
     * Any exception from the SDK is logged and reported as not handled, so the key can go on to
     * other handlers.
     */
    private Boolean handleKeyEvent(KeyEvent event, ITVKMediaPlayer player) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        TVCommonLog.i(tag, "dispatchKeyEvent: keyCode = [" + keyCode + "], action = [" + action + ']');
        try {
            boolean handled = player.onKeyEvent(event);
            TVCommonLog.i(tag, "dispatchKeyEvent: handled = [" + handled + ']');
            return handled;
        } catch (Exception e) {
            TVCommonLog.e(tag, "dispatchKeyEvent: " + e.getMessage(), e);
            TVCommonLog.i(tag, "dispatchKeyEvent: missed");
            return false;
        }
    }

    /**
     * The parameter shadows the playData field, which stays unchanged; nothing is sent when no
     * player exists yet.
     */
    public void setNextLoopVideoInfo(MediaDataSource playData) {
        TvkWindowInfo sourceInfo = playData.getInfo();
        ITVKMediaPlayer player = mediaPlayer;
        if (player != null) {
            try {
                TVKPlayerVideoInfo videoInfo = sourceInfo.getVideoInfo();
                String definition = sourceInfo.getDefinition();
                player.setNextLoopVideoInfo(videoInfo, definition);
            } catch (Exception e) {
                TVCommonLog.e(tag, "setNextLoopVideoInfo: " + e.getMessage(), e);
            }
        }
    }

    @Override
    public void reset() {
        // Scales 1, 2 and 6 are passed through unchanged; every other value, for example 3,
        // becomes 0. The player is created if needed.
        int scale = playData.getScale();
        TVCommonLog.i(tag, "setPlayerScale: scale = [" + scale + ']');
        ITVKMediaPlayer player = getMediaPlayer();
        if (player != null) {
            int aspectRatio = 0;
            switch (scale) {
                case 1:
                    aspectRatio = 1;
                    break;
                case 2:
                    aspectRatio = 2;
                    break;
                case 6:
                    aspectRatio = 6;
                    break;
                default:
                    break;
            }
            try {
                player.setXYaxis(aspectRatio);
            } catch (Exception e) {
                TVCommonLog.e(tag, "setPlayerScale: " + e.getMessage(), e);
            }
        }
    }

    /**
     * Sets or removes the track entry in the play data's video info config map and reopens at the
     * current definition, so the track choice stays in the shared video info for later opens.
     */
    @Override
    public void setOption(String audioTrack) {
        ITVKMediaPlayer player = mediaPlayer;
        TVCommonLog.i(tag, "switchAudioTrack: audioTrack = [" + audioTrack + "]");
        if (player != null) {
            try {
                TvkWindowInfo sourceInfo = playData.getInfo();
                String definition = playData.getCurrentDefinition();
                TVKUserInfo userInfo = sourceInfo.getUserInfo();
                TVKPlayerVideoInfo videoInfo = sourceInfo.getVideoInfo();
                if (TextUtils.isEmpty(audioTrack)) {
                    videoInfo.removeConfigMap("track");
                } else {
                    videoInfo.addConfigMap("track", audioTrack);
                }
                player.switchDefinitionWithReopen(userInfo, videoInfo, definition);
            } catch (Exception e) {
                TVCommonLog.e(tag, "switchAudioTrack: " + e.getMessage(), e);
            }
        }
    }

    @Override
    public void removeOption(String fps) {
        ITVKMediaPlayer player = mediaPlayer;
        TVCommonLog.i(tag, "switchFps: fps = [" + fps + "]");
        if (player == null) {
            return;
        }
        try {
            TvkWindowInfo sourceInfo = playData.getInfo();
            String definition = playData.getCurrentDefinition();
            TVKUserInfo userInfo = sourceInfo.getUserInfo();
            TVKPlayerVideoInfo videoInfo = sourceInfo.getVideoInfo();
            if (TextUtils.isEmpty(fps)) {
                videoInfo.removeConfigMap("vinfo_key_fps");
            } else {
                videoInfo.addConfigMap("vinfo_key_fps", fps);
            }
            player.switchDefinitionWithReopen(userInfo, videoInfo, definition);
        } catch (Exception e) {
            TVCommonLog.e(tag, "switchAudioTrack: " + e.getMessage(), e);
        }
    }

    @Override
    public void prepare() {
        PlaySpeed playSpeed = playData.getPlaySpeed();
        TVCommonLog.i(tag, "setPlaySpeedRatio: playSpeed = [" + playSpeed.label + ']');
        ITVKMediaPlayer player = getMediaPlayer();
        if (player != null) {
            try {
                player.setPlaySpeedRatio(playSpeed.ratio);
            } catch (Exception e) {
                TVCommonLog.e(tag, "setPlaySpeedRatio: " + e.getMessage(), e);
            }
        }
    }

    @Override
    public boolean isPlaying() {
        final ITVKMediaPlayer player = mediaPlayer;
        if (player != null) {
            try {
                return player.isPlaying();
            } catch (Exception e) {
                TVCommonLog.e(tag, "isPlaying: " + e.getMessage(), e);
            }
        }
        return false;
    }

    @Override
    public long getPlayerPosition() {
        final ITVKMediaPlayer player = mediaPlayer;
        if (player != null) {
            try {
                return player.getCurrentPosition();
            } catch (Exception e) {
                TVCommonLog.e(tag, "getPlayerPosition: " + e.getMessage(), e);
            }
        }
        return 0L;
    }

    @Override
    public long getVideoWidth() {
        final ITVKMediaPlayer player = mediaPlayer;
        if (player != null) {
            try {
                return player.getPlayedTime();
            } catch (Exception e) {
                TVCommonLog.e(tag, "getPlayerPosition: " + e.getMessage(), e);
            }
        }
        return 0L;
    }

    /**
     * Prefers the duration cached in playData; otherwise asks the player and caches a positive
     * answer, e.g. data 0 and player 120000 stores and returns 120000; 0 when neither knows.
     */
    private long getDurationFromData() {
        DataSource playData = this.playData;
        long duration = playData.getDuration();
        if (duration > 0) {
            return duration;
        }
        duration = getPlayerDuration();
        if (duration > 0) {
            playData.setDuration(duration);
            return duration;
        }
        return 0L;
    }

    @Override
    public long getVideoHeight() {
        long duration = getPlayerDuration();
        if (duration <= 0) {
            duration = getDurationFromData();
        }
        return duration;
    }

    private long getPlayerDuration() {
        final ITVKMediaPlayer player = mediaPlayer;
        if (player != null) {
            try {
                return player.getDuration();
            } catch (Exception e) {
                TVCommonLog.e(tag, "getPlayerDurationInner: " + e.getMessage(), e);
            }
        }
        return 0L;
    }

    @Override
    public void stopWithAd() {
        final ITVKMediaPlayer player = mediaPlayer;
        TVCommonLog.i(tag, "skipAd: ");
        if (player != null) {
            try {
                player.skipAd();
            } catch (Exception e) {
                TVCommonLog.e(tag, "skipAd: " + e.getMessage(), e);
            }
        }
    }

    @Override
    public int getWidth() {
        final ITVKMediaPlayer player = mediaPlayer;
        if (player != null) {
            try {
                return player.getVideoWidth();
            } catch (Exception e) {
                TVCommonLog.e(tag, "getVideoWidth: " + e.getMessage(), e);
            }
        }
        return 0;
    }

    @Override
    public int getHeight() {
        final ITVKMediaPlayer player = mediaPlayer;
        if (player != null) {
            try {
                return player.getVideoHeight();
            } catch (Exception e) {
                TVCommonLog.e(tag, "getVideoHeight: " + e.getMessage(), e);
            }
        }
        return 0;
    }

    @Override
    public int getDownloadSpeed() {
        final ITVKMediaPlayer player = mediaPlayer;
        if (player != null) {
            try {
                return player.getDownloadSpeed(1);
            } catch (Exception e) {
                TVCommonLog.e(tag, "getCurrentDownloadSpeed: " + e.getMessage(), e);
            }
        }
        return 0;
    }

    @Override
    public int getBitrate() {
        final ITVKMediaPlayer player = mediaPlayer;
        if (player != null) {
            try {
                return player.getSecondBufferPercent();
            } catch (Exception e) {
                TVCommonLog.e(tag, "getSecondBufferPercent: " + e.getMessage(), e);
            }
        }
        return 0;
    }

    @Override
    public void cancel() {
        boolean mute = playData.isMuted();
        TVCommonLog.i(tag, "setOutputMute: isMuted = [" + mute + ']');
        ITVKMediaPlayer player = getMediaPlayer();
        if (player != null) {
            try {
                player.setOutputMute(mute);
            } catch (Exception e) {
                TVCommonLog.e(tag, "setOutputMute: " + e.getMessage(), e);
            }
        }
    }

    /**
     * Each call asks the factory for a new view, colored black and made non-focusable; if the
     * factory is missing or returns null, the previous videoView, possibly null, is returned
     * instead.
     */
    private ITVKVideoViewBase createVideoView() {
        DevAssertion.must(AppInitHelper.getInstance().isPlaySDKInited());
        ITVKProxyFactory proxyFactory = TVKSDKMgr.getProxyFactory();
        if (proxyFactory != null) {
            ITVKVideoViewBase videoBase = proxyFactory.createVideoView(context, false, false);
            if (videoBase != null) {
                ((View) videoBase).setBackgroundColor(Color.BLACK);
                ((View) videoBase).setFocusable(false);
                videoView = videoBase;
                TVCommonLog.i(tag, "getNewVideoContainer: " + videoView);
            }
        }
        return videoView;
    }

    // 挂载新的视频视图到容器上
    @Override
    public void recover() {
        if (hasChildViews()) {
            return;
        }

        // A pause ad is dismissed here unless the user has paused, so a pause ad outlives
        // reattaching while paused.
        clearPausedAd();
        ITVKVideoViewBase videoBase = createVideoView();
        if (videoBase != null) {
            TVCommonLog.i(tag, "attached");
            final View view = (View) videoBase;
            viewGroup.addView(view, -1, -1);
            ViewUtils.ensureLaidOut(view);

            // Binds the new view to the player, creating the player if needed; this call is not
            // wrapped in a try block.
            final ITVKMediaPlayer player = getMediaPlayer();
            if (player != null) {
                player.updatePlayerVideoView(videoBase);
            }
        }
    }

    // 从容器上移除视频视图，并清理暂停广告。
    @Override
    public void buffer() {
        // Removes every child of the container, not just the video view; with no children only the
        // pause ad cleanup runs.
        if (hasChildViews()) {
            // The stack trace is captured only to decide how to log the removal.
            String trace = Log.getStackTraceString(new Exception());
            // 在 dispatchOnPreDraw 过程中移除视图时，输出完整堆栈。
            if (!TextUtils.isEmpty(trace) && trace.contains("dispatchOnPreDraw")) {
                TVCommonLog.e(tag, "detached " + trace);
            } else {
                TVCommonLog.i(tag, "detached ");
            }
            viewGroup.removeAllViews();
        }
        clearPausedAd();
    }

    private void clearPausedAd() {
        final OverallState overallState = getState();
        TVCommonLog.i(tag, "clearPausedAd: overallState = [" + overallState + ']');
        // Keeps the pause ad while the overall state matches USER_PAUSED and dismisses it in every
        // other state.
        if (!OverallState.USER_PAUSED.matches(overallState)) {
            adGroup.dismissPauseAd();
        }
    }

    @Override
    public boolean isHierarchyVisible() {
        return viewGroup.isWindowVisible();
    }

    private boolean hasChildViews() {
        return viewGroup.getChildCount() > 0;
    }

    @Override
    public float getBufferPercent() {
        ITVKMediaPlayer player = mediaPlayer;
        if (player != null) {
            try {
                return player.getBufferPercent();
            } catch (Exception e) {
                TVCommonLog.e(tag, "getBufferPercent: " + e.getMessage(), e);
            }
        }
        return 0;
    }

    @Override
    public void startPlayer() {
        // Preload is true while the view is detached or the session has not started, e.g. after
        // OpenCall with VIEW_DETACHED still held it sends 1, otherwise 0.
        boolean isPreload = (getStateMachine().hasState(MediaState.VIEW_DETACHED)
                || !getState().matches(OverallState.STARTED));
        ITVKMediaPlayer player = getMediaPlayer();
        if (player != null) {
            TVCommonLog.i(tag, "setIsPreload: isPreload =  [" + isPreload + ']');
            int value = isPreload ? 1 : 0;
            try {
                // 通知播放器是否处于预加载
                player.onRealTimeInfoChange(1, value);
            } catch (Exception e) {
                TVCommonLog.e(tag, "setIsPreload: " + e.getMessage(), e);
            }
        }
    }

    /**
     * Only stores the data and logs it, always returning true; opening happens later in
     * refreshProgress.
     */
    public boolean setPlayerData(MediaDataSource playData) {
        this.playData = playData;
        TvkWindowInfo sourceInfo = playData.getInfo();
        String cid = sourceInfo.getCid();
        String vid = sourceInfo.getVid();
        String def = sourceInfo.getDefinition();
        String url = sourceInfo.getUrl();
        long start = sourceInfo.getStartPosMillis();
        long skip = sourceInfo.getSkipEndMillis();
        String title = sourceInfo.getTitle();
        TVCommonLog.i(tag, "setPlayerData: cid = [" + cid + "], vid = [" + vid + "], def = ["
                + def + "], url = [" + url + "],startPosMillis = [" + start + "], skipEndMillis = [" + skip
                + "], title = [" + title + "]");
        return true;
    }

    // 预缓存数据
    @Override
    public void suspend() {
        // Preloads only id-based sources: the EMPTY placeholder and any source with a url return
        // without caching.
        MediaDataSource mediaDataSource = playData;
        if (DevAssertion.mustNot(mediaDataSource == MediaDataSource.EMPTY)) {
            return;
        }
        TvkWindowInfo sourceInfo = mediaDataSource.getInfo();
        String url = sourceInfo.getUrl();
        if (!TextUtils.isEmpty(url)) {
            return;
        }
        String def = sourceInfo.getDefinition();
        long start = sourceInfo.getStartPosMillis();
        long end = sourceInfo.getSkipEndMillis();
        TVKUserInfo userInfo = sourceInfo.getUserInfo();
        TVKPlayerVideoInfo videoInfo = sourceInfo.getVideoInfo();
        ITVKCacheMgr.CacheParam cacheParam = new ITVKCacheMgr.CacheParam();
        // The start position and skip-end time become the cache window's start and end.
        cacheParam.setStarTimeMS(start);
        cacheParam.setEndTimeMS(end);
        ITVKCacheMgr cacheMgr = getCacheMgr();
        if (cacheMgr != null) {
            try {
                // A new preload overwrites preloadId without stopping one started earlier; no
                // listener is passed.
                preloadId = cacheMgr.preLoadVideoById(context, userInfo, videoInfo, def, cacheParam, null);
            } catch (Exception e) {
                TVCommonLog.e(tag, "startCache: " + e.getMessage(), e);
            }
        }
    }

    // 取消缓存数据
    @Override
    public void clearSession() {
        // Goes through getCacheMgr, so it may initialize the SDK; the stop request is sent even
        // when preloadId is still Integer.MIN_VALUE, and the id is reset afterwards either way.
        ITVKCacheMgr cacheMgr = getCacheMgr();
        if (cacheMgr != null) {
            try {
                cacheMgr.stopPreloadById(preloadId);
            } catch (Exception e) {
                TVCommonLog.e(tag, "stopCache: " + e.getMessage(), e);
            }
        }
        preloadId = Integer.MIN_VALUE;
    }

    @Override
    public void onNetVideoInfo(ITVKMediaPlayer player, TVKNetVideoInfo videoInfo) {
        // The base handler runs only for non-null video info; null info is only asserted against.
        if (DevAssertion.must(videoInfo != null)) {
            String vid = videoInfo.getVid();
            String title = videoInfo.getTitle();
            TVKNetVideoInfo.DefnInfo curDefnInfo = videoInfo.getCurDefinition();
            String defnName = curDefnInfo == null ? null : curDefnInfo.getDefnName();
            TVCommonLog.i(tag, "onNetVideoInfo: " + title + ", " + vid + ", " + defnName);
            super.onNetVideoInfo(player, videoInfo);
        }
    }

    @Override
    public boolean onInfo(ITVKMediaPlayer player, int what, Object extra) {
        TVCommonLog.i(tag, "onInfo: what = [" + what + "], extra = [" + extra + ']');
        // Logs every info event, then leaves handling to the base adapter and returns its result.
        return super.onInfo(player, what, extra);
    }

    @Override
    public boolean onError(ITVKMediaPlayer player, int sourceModule, int errorCode, int unifyErrorCode, String detailInfo, Object reserve) {
        TVCommonLog.i(tag, "onError: model = [" + sourceModule + "], what = [" + errorCode + "]" + ", position = ["
                + unifyErrorCode + "], detailInfo = [" + detailInfo + "], info = [" + reserve + "]");
        // Logs every error argument, then returns the base adapter's result.
        return super.onError(player, sourceModule, errorCode, unifyErrorCode, detailInfo, reserve);
    }

    // 通过实时信息接口把起止时间下发给播放器
    @Override
    public void setBufferRange(long start, long end) {
        // Sends start and end as entries 1 and 2 of a map under real-time info code 6; without a
        // player nothing is sent, and SDK exceptions are not caught here.
        final ITVKMediaPlayer player = mediaPlayer;
        if (player != null) {
            android.support.v4.util.ArrayMap<Integer, Long> extra = new android.support.v4.util.ArrayMap<>();
            extra.put(1, start);
            extra.put(2, end);
            player.onRealTimeInfoChange(6, extra);
        }
    }

    /**
     * Releases the SDK player but keeps the field set, so isAvailable still returns true and later
     * calls reach the released instance.
     */
    public void release() {
        TVCommonLog.i(tag, "release: ");
        final ITVKMediaPlayer player = mediaPlayer;
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Dumps the view tree only when the bounds actually moved or resized, not on every layout
        // pass.
        boolean subViewChanged = left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom;
        if (subViewChanged) {
            MediaUtils.dumpView(v);
        }
    }

    @Override
    public String onDefSelfAdaptive(ITVKMediaPlayer itvkMediaPlayer, String currDef, String nextDef) {
        // The SDK's adaptive definition choice is delegated to DefinitionUtils.adapt with the
        // current and proposed definitions.
        return DefinitionUtils.adapt(currDef, nextDef);
    }

    public ITVKPlayerProcess getProcess() {
        // Returns null without a player and does not create one.
        ITVKMediaPlayer player = mediaPlayer;
        return player != null ? player.getProcess() : null;
    }

    /** The TVK player, created on first use. */
    public ITVKMediaPlayer getTvkMediaPlayer() {
        // Also initializes the SDK on first use, since it goes through getMediaPlayer.
        return getMediaPlayer();
    }
}
