package com.tencent.qqlivetv.media;

import com.tencent.qqlivetv.media.base.IMediaPlayer;
import com.tencent.qqlivetv.media.base.MediaPlayerBase;
import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.media.base.OverallState;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.media.model.MediaErrorInfo;
import com.tencent.qqlivetv.media.statemachine.EventSink;
import com.tencent.qqlivetv.media.statemachine.IdleEventSink;
import com.tencent.qqlivetv.windowplayer.data.MediaDataSource;
import com.tencent.qqlivetv.media.base.MediaCall;
import com.tencent.qqlivetv.media.base.MediaListener;
import com.tencent.qqlivetv.media.data.base.Video2;
import com.tencent.qqlivetv.media.load.LoadStrategy;
import com.tencent.qqlivetv.media.model.PlaySpeed;
import com.tencent.qqlivetv.tvplayer.model.MediaSession;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.event.EventRelay;
import com.tencent.qqlivetv.windowplayer.model.TvkWindowInfo;
import com.tencent.qqlivetv.windowplayer.state.PlaybackState;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's media player as the window player uses it: made by the player engine's factory
 * (through PlayerController) on first use; answers what the play is doing from the player's state
 * machine and data, and passes the play commands on.
 */
public class MediaPlayerManager implements MediaPlayerBase {
    private final PlayerController controller;

    public MediaPlayerManager(PlayerController.PlayerFactory factory) {
        controller = new PlayerController(factory);
    }

    public PlayerController getController() {
        return controller;
    }

    private IMediaPlayer player() {
        return controller.getMediaPlayer();
    }

    public EventSink getEventSink() {
        IMediaPlayer p = player();
        return p == null ? IdleEventSink.INSTANCE : p.getEventSink();
    }

    public OverallState getOverallState() {
        IMediaPlayer p = player();
        return p == null ? OverallState.IDLE : p.getOverallState();
    }

    /** The data of the video being played. */
    @SuppressWarnings("unchecked")
    public <D extends MediaData> D getMediaData() {
        IMediaPlayer p = player();
        return (D) (p == null ? MediaDataSource.EMPTY : p.getActiveData());
    }

    public MediaDataSource getDataSource() {
        MediaData d = getMediaData();
        return d instanceof MediaDataSource ? (MediaDataSource) d : MediaDataSource.EMPTY;
    }

    public MediaErrorInfo getErrorInfo() {
        MediaErrorInfo error = getMediaData().getError();
        return error != null ? error : controller.getErrorInfo();
    }

    public String getVid() {
        return getMediaData().getVid();
    }

    public long getCurrentPosition() {
        return getMediaData().getCurrentPosition();
    }

    public long getDuration() {
        return getMediaData().getDuration();
    }

    public boolean isPlaying() {
        return getEventSink().isInState(MediaState.STARTED);
    }

    public boolean isPaused() {
        return getEventSink().isInState(MediaState.PAUSED, MediaState.USER_PAUSED);
    }

    public boolean isPause() {
        return isPaused();
    }

    public boolean isPausing() {
        return isPaused();
    }

    public boolean isBuffering() {
        return getEventSink().isInState(MediaState.BUFFERING);
    }

    public boolean isPrepared() {
        return getMediaData().isPrepared();
    }

    public boolean isError() {
        return getEventSink().isInState(MediaState.ERROR);
    }

    public boolean hasError() {
        return isError();
    }

    public boolean isCompleted() {
        return getEventSink().isInState(MediaState.COMPLETED);
    }

    public boolean isPlayCompleted() {
        return isCompleted();
    }

    public boolean isLoading() {
        return getEventSink().isInState(MediaState.OPENING, MediaState.PREPARING, MediaState.PREPARED,
                MediaState.STARTING);
    }

    /** The player SDK's stand-in shows no ads. */
    public boolean isAdPlaying() {
        return getEventSink().isInState(MediaState.PRE_AD_STARTED, MediaState.MID_AD_STARTED,
                MediaState.POST_AD_STARTED);
    }

    public boolean isPlayingAd() {
        return isAdPlaying();
    }

    public void pause() {
        IMediaPlayer p = player();
        if (p != null) {
            p.pauseByUser();
        }
    }

    public void resume() {
        IMediaPlayer p = player();
        if (p != null) {
            p.start();
        }
    }

    public void play() {
        resume();
    }

    public void stop() {
        IMediaPlayer p = player();
        if (p != null) {
            p.stop();
        }
    }

    public void seekTo(long position) {
        IMediaPlayer p = player();
        if (p != null) {
            p.seekTo(position);
        }
    }

    public void seekTo(int position) {
        seekTo((long) position);
    }

    /**
     * Switches to the audio track, bought (isPay) or else as a try, which uses up the Dolby audio
     * try of the video and its cover.
     */
    public void switchAudioTrack(String track, int audioPayType, boolean isPay) {
        if (!isPay) {
            com.tencent.qqlivetv.tvplayer.DefinitionGuideConstants.setAudioTried(this);
        }
        IMediaPlayer p = player();
        if (p != null) {
            p.switchAudioTrack(track);
        }
    }

    public void switchDefinition(String definition) {
        IMediaPlayer p = player();
        if (p != null) {
            p.switchDefinition(definition);
        }
    }

    // ---- The window player's side: the video asked for, the fragment's relay, and the player's
    // states passed on to the presenters as the window player's events.

    private static volatile MediaPlayerManager current;

    private VideoInfo2 videoInfo;
    private EventRelay eventRelay;
    private android.view.View rootView;
    private IMediaPlayer listenedPlayer;
    private MediaSession session;
    private final Map<Object, Object> suppressors = new LinkedHashMap<>();
    private boolean active;
    private boolean payStarted;
    private boolean previewPayShow;
    private boolean modulesLoaded;
    private boolean suspended;
    private boolean exitActivity;
    private boolean tipsShowing;
    private boolean retained;

    /** Passes each state the player's machine enters on to the window player's event bus. */
    private final MediaListener<IMediaPlayer> stateRelay = new MediaListener<IMediaPlayer>() {
        @Override
        public void onEvent(IMediaPlayer player, List<MediaState> states, MediaState cause, MediaCall call, Object... args) {
            String name = eventNameOf(cause);
            if (name != null) {
                notifyEvent(name, paramsOf(cause));
            }
        }
    };

    /**
     * The params of a state's event: the error's info; for a pause the player and whether the user
     * paused (the pause views show only then).
     */
    private Object[] paramsOf(MediaState state) {
        if (state == MediaState.ERROR) {
            return new Object[]{getErrorInfo()};
        }
        if (state == MediaState.PAUSED || state == MediaState.USER_PAUSED) {
            return new Object[]{this, state == MediaState.USER_PAUSED};
        }
        return new Object[0];
    }

    /** The window player's event for a player state, or null for states no presenter follows. */
    static String eventNameOf(MediaState state) {
        if (state == null) {
            return null;
        }
        switch (state) {
            case OPENING: return "openPlay";
            case PREPARING: return "preparing";
            case PREPARED: return "prepared";
            case STARTED: return "play";
            case PAUSED:
            case USER_PAUSED: return "pause";
            case BUFFERING: return "loading";
            case BUFFER_ENDED: return "endBuffer";
            case SEEKING: return "seek";
            case SEEK_COMPLETED: return "seekComplete";
            case PRE_AD_PREPARING: return "adPreparing";
            case PRE_AD_PREPARED: return "adPrepared";
            case PRE_AD_STARTED:
            case MID_AD_STARTED:
            case POST_AD_STARTED: return "adPlay";
            case COMPLETED: return "completion";
            case ERROR: return "error";
            case SWITCH_DEF: return "switchDefinition";
            case SWITCH_TRACK: return "switchAudioTrack";
            case SWITCH_FPS: return "switchFps";
            case RETRY_START: return "retryPlay";
            default: return null;
        }
    }

    @Override
    public void init(EventRelay eventRelay, com.tencent.qqlivetv.media.data.base.VideoInfo2 videoInfo, android.view.View rootView) {
        this.eventRelay = eventRelay;
        this.rootView = rootView;
        if (videoInfo instanceof VideoInfo2) {
            this.videoInfo = (VideoInfo2) videoInfo;
        } else if (this.videoInfo == null) {
            this.videoInfo = new VideoInfo2();
        }
        IMediaPlayer p = player();
        if (p != null && p != listenedPlayer) {
            p.addListener(stateRelay);
            listenedPlayer = p;
        }
        active = true;
        current = this;
    }

    /** The manager last bound to a player fragment (by init), null before any. */
    public static MediaPlayerManager getCurrent() {
        return current;
    }

    public EventRelay getEventRelay() {
        return eventRelay;
    }

    public android.view.View getRootView() {
        return rootView;
    }

    @Override
    public void onResume() {
        active = true;
    }

    @Override
    public void onPause() {
        active = false;
    }

    @Override
    public void onExit() {
        active = false;
        stop();
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public boolean isRetained() {
        return retained;
    }

    public void setRetained(boolean retained) {
        this.retained = retained;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <P extends MediaData> P getPlayerData() {
        return (P) getMediaData();
    }

    public MediaData getPrimaryData() {
        return getMediaData();
    }

    /** The player plays one source at a time: there is no second one. */
    public MediaData getSecondaryData() {
        return null;
    }

    public MediaDataSource getMediaDataSource() {
        return getDataSource();
    }

    public MediaDataSource getPlayingInfo() {
        return getDataSource();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <I extends com.tencent.qqlivetv.media.data.base.VideoInfo2> I getVideoInfo() {
        return (I) videoInfo;
    }

    public VideoInfo2 getPlayerVideoInfo() {
        return videoInfo;
    }

    public VideoInfo2 getTvMediaPlayerVideoInfo() {
        return videoInfo;
    }

    public void updateVideoInfo(VideoInfo2 videoInfo) {
        this.videoInfo = videoInfo;
    }

    @Override
    public <V extends Video2> V getCurrentVideo() {
        return videoInfo == null ? null : videoInfo.<V>getCurrentVideo();
    }

    @Override
    public boolean hasVideo() {
        return videoInfo != null && !videoInfo.isEmpty();
    }

    public String getCurrentVid() {
        return videoInfo == null ? getVid() : videoInfo.getVid();
    }

    /** The vid the player is playing now. */
    public String getPlayingVid() {
        return getVid();
    }

    public String getCid() {
        return videoInfo == null ? "" : videoInfo.getCid();
    }

    @Override
    public String getPrimaryId() {
        return getVid();
    }

    @Override
    public String getSecondaryId() {
        return "";
    }

    @Override
    public EventSink getStateHolder() {
        return getEventSink();
    }

    public EventSink getMediaState() {
        return getEventSink();
    }

    public OverallState getPlayState() {
        return getOverallState();
    }

    public PlaybackState getPlaybackState() {
        return new PlaybackState(getCurrentPosition(), isPlaying());
    }

    @Override
    public PlaySpeed getPlaySpeed() {
        PlaySpeed speed = getMediaData().getPlaySpeed();
        return speed == null ? PlaySpeed.SPEED__ORIGIN : speed;
    }

    public void setPlaySpeed(PlaySpeed speed, boolean byUser) {
        IMediaPlayer p = player();
        if (p != null) {
            p.setPlaySpeedRatio(speed);
        }
    }

    public String getCurrentDefinition() {
        String def = getDataSource().getCurrentDefinition();
        return def == null || def.isEmpty() ? getMediaData().getDefinition() : def;
    }

    public String getDefinitionKey() {
        return getCurrentDefinition();
    }

    public String getDefinitionName() {
        return getCurrentDefinition();
    }

    public void openDefinition(String definition, boolean byUser) {
        switchDefinition(definition);
    }

    @Override
    public void start() {
        resume();
    }

    /** Opens the video of the info in the player: its vid, cover, title, definition and start. */
    public boolean openVideo(VideoInfo2 info) {
        IMediaPlayer p = player();
        if (p == null || info == null) {
            return false;
        }
        videoInfo = info;
        // A child video, or any video in child mode, plays in children mode from its start.
        info.setChildrenMode(info.isChildContent() || com.tencent.qqlivetv.child.ChildModeHelper.isChildMode());
        TvkWindowInfo wi = (TvkWindowInfo) p.createWindowInfo();
        wi.setVid(info.getVid());
        wi.setCid(info.getCid());
        wi.setTitle(info.getTitle());
        wi.setUrl(info.getPlayUrl());
        wi.setDefinition(info.getDefinition());
        wi.setStartPosMillis(Math.max(info.getStartPosition(), 0));
        com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo tvkInfo = new com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo(
                com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo.PLAYER_TYPE_ONLINE_VOD, info.getVid(), info.getCid());
        // The player learns the video's length (s) from the video the list gives.
        com.lanvenex.video.data.jce.Video video = info.getVideo();
        if (video != null && video.duration != null && !video.duration.isEmpty()) {
            tvkInfo.addConfigMap("duration", video.duration);
        }
        wi.setVideoInfo(tvkInfo);
        wi.setUserInfo(new com.tencent.qqlive.tvkplayer.api.TVKUserInfo());
        info.setPlayed(true);
        return p.open(wi, LoadStrategy.getDefault());
    }

    public boolean openMediaPlayer(VideoInfo2 info) {
        return openVideo(info);
    }

    public boolean openPlay(VideoInfo2 info) {
        return openVideo(info);
    }

    public boolean openMediaPlayerWithReport(VideoInfo2 info, org.json.JSONObject report) {
        return openVideo(info);
    }

    /** Plays the current video again from its start. */
    public boolean replay() {
        return replay(false);
    }

    public boolean replay(boolean keepPosition) {
        if (videoInfo == null) {
            return false;
        }
        if (!keepPosition) {
            videoInfo.setStartPosition(0);
        }
        return openVideo(videoInfo);
    }

    /** Stops the play and forgets its error and suppressors. */
    public void reset() {
        stop();
        suppressors.clear();
        clearError();
    }

    public void resetPlayerState() {
        previewPayShow = false;
        payStarted = false;
        suppressors.clear();
    }

    public void closePlayer() {
        stop();
    }

    public void exitPlayer() {
        onExit();
    }

    public void clearError() {
        getMediaData().setError(null);
        getController().setErrorInfo(null);
    }

    public boolean isLoaded() {
        return isPrepared() || isPlaying() || isPaused();
    }

    public boolean isVideoLoaded() {
        return isLoaded();
    }

    public boolean isPlayerReady() {
        return getMediaData().isReady() || isLoaded();
    }

    public boolean isPlayOpened() {
        return getOverallState() != OverallState.IDLE;
    }

    public boolean isStarting() {
        return getEventSink().isInState(MediaState.STARTING);
    }

    public boolean isNotPlaying() {
        return !isPlaying();
    }

    public boolean isSwitchingSource() {
        return getDataSource().isSwitchingSource();
    }

    public boolean isSessionPlay() {
        return session != null;
    }

    public MediaSession createSession(boolean retry) {
        session = new MediaSession();
        session.isRetry = retry;
        if (videoInfo != null) {
            session.title = videoInfo.getTitle();
            session.startPosition = videoInfo.getStartPosition();
        }
        return session;
    }

    public MediaSession getMediaSession() {
        return session;
    }

    public MediaSession getSession() {
        return session;
    }

    /** A presenter keeps the player from acting while it holds its key (see BasePresenter.sendEvent). */
    public void addSuppressor(Object key, Object suppressor) {
        suppressors.put(key, suppressor);
    }

    public void removeSuppressor(Object key) {
        suppressors.remove(key);
    }

    public boolean isPauseSuppressed() {
        return !suppressors.isEmpty();
    }

    public boolean isMenuBlocked() {
        return !suppressors.isEmpty();
    }

    public boolean isPlayBlocked() {
        return !suppressors.isEmpty();
    }

    public boolean isPayStarted() {
        return payStarted;
    }

    public void setPayStarted(boolean payStarted) {
        this.payStarted = payStarted;
    }

    public boolean isPreviewPayShow() {
        return previewPayShow;
    }

    public boolean isPreviewPayShowing() {
        return previewPayShow;
    }

    public void setPreviewPayShow(boolean show) {
        previewPayShow = show;
    }

    /** A trial play (a preview of a paid video). */
    @Override
    public boolean isPreview() {
        return getDataSource().isTrial();
    }

    public boolean isPreviewing() {
        return isPreview();
    }

    public boolean isShowTrial() {
        return isPreview();
    }

    public boolean isPreviewLimited() {
        return isPreview() && getDataSource().getTrialDuration() > 0;
    }

    public boolean isPreviewMovie() {
        return getDataSource().isPreViewMovie();
    }

    public boolean isNeedPay() {
        return videoInfo != null && videoInfo.getPayStatus() != 0 && !isPreview();
    }

    public boolean isShowingAd() {
        return isAdPlaying();
    }

    public boolean isAdLoading() {
        return getEventSink().isInState(MediaState.PRE_AD_PREPARING, MediaState.POST_AD_PREPARING);
    }

    public boolean isAdPreparing() {
        return isAdLoading();
    }

    public boolean isAdCountDown() {
        return getEventSink().isInState(MediaState.MID_AD_COUNT_DOWN);
    }

    public boolean hasPlayedPreAd() {
        return getDataSource().hasPendingAd();
    }

    /** Keys go to the player while an ad plays. */
    public boolean isAdNeedKey(android.view.KeyEvent event) {
        return isAdPlaying();
    }

    public boolean isKeyConsumed(android.view.KeyEvent event) {
        IMediaPlayer p = player();
        return p != null && p.dispatchKeyEvent(event);
    }

    public boolean isSmallWindow() {
        return videoInfo == null || !videoInfo.isFullScreen();
    }

    public boolean isSwitchingWindow() {
        return false;
    }

    public boolean isPlaySpeedSupported() {
        return !getDataSource().isLive();
    }

    public String getTabHint() {
        return "";
    }

    public boolean hasMultiAngleEntry() {
        return false;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void setExitActivity(boolean exitActivity) {
        this.exitActivity = exitActivity;
    }

    public boolean isExitActivity() {
        return exitActivity;
    }

    public void setTipsShowing(boolean showing) {
        tipsShowing = showing;
    }

    public boolean shouldHideTipsQuickly() {
        return tipsShowing;
    }

    public long getPlayedTime() {
        return getCurrentPosition();
    }

    public void loadModules() {
        modulesLoaded = true;
    }

    public void exitModules() {
        modulesLoaded = false;
    }

    public boolean isModulesLoaded() {
        return modulesLoaded;
    }

    /** Posts an event of the window player to the fragment's presenters. */
    public boolean notifyEvent(String name, Object... params) {
        return eventRelay != null && eventRelay.postEvent(name, params);
    }

    public void dispatchMessage(String name, Object... params) {
        notifyEvent(name, params);
    }

    private boolean completionIgnored;

    /** A completion that the player's modules shall not act on (set while a replay is pending). */
    @Override
    public boolean isCompletionIgnored() {
        return completionIgnored;
    }

    public void setCompletionIgnored(boolean ignored) {
        completionIgnored = ignored;
    }

    /** Opens the current video again where it stands (after an error or a login). */
    public boolean reopenVideo(com.tencent.qqlivetv.media.data.base.VideoInfo2 info) {
        VideoInfo2 target = info instanceof VideoInfo2 ? (VideoInfo2) info : videoInfo;
        if (target == null) {
            return false;
        }
        long position = getCurrentPosition();
        if (position > 0) {
            target.setStartPosition(position);
        }
        return openVideo(target);
    }

    /** The data of the play as the player's modules read it (speed, position, video). */
    public MediaDataSource getPlayerInfo() {
        return getDataSource();
    }

    public MediaDataSource getPlayInfo() {
        return getDataSource();
    }

    /** Raises or lowers the device's media volume by one step, showing the system's volume bar. */
    public void adjustVolume(boolean increase) {
        android.content.Context context = com.lanvenex.video.logic.ApplicationConfig.getAppContext();
        android.media.AudioManager audio = context == null ? null
                : (android.media.AudioManager) context.getSystemService(android.content.Context.AUDIO_SERVICE);
        if (audio != null) {
            audio.adjustStreamVolume(android.media.AudioManager.STREAM_MUSIC,
                    increase ? android.media.AudioManager.ADJUST_RAISE : android.media.AudioManager.ADJUST_LOWER,
                    android.media.AudioManager.FLAG_SHOW_UI);
        }
    }

    /** Settings of the play the player's modules read. */
    public static class PlayerConfig {
        private long progressInterval = 1;

        /** How often a progress bar is refreshed (in the timer's unit, seconds). */
        public long getProgressInterval() {
            return progressInterval;
        }

        public void setProgressInterval(long progressInterval) {
            this.progressInterval = progressInterval;
        }
    }

    private final PlayerConfig playerConfig = new PlayerConfig();
    private boolean aiDefTipsShown;
    private boolean aiDefTipsFinished;

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    /** The AI definition tip was shown for this play. */
    public void onAiDefTipsShown() {
        aiDefTipsShown = true;
    }

    /** The AI definition tip is done (hidden or used) and is not shown again for this play. */
    public void finishAiDefTips() {
        aiDefTipsFinished = true;
    }

    public boolean isAiDefTipsShown() {
        return aiDefTipsShown;
    }

    public boolean isAiDefTipsFinished() {
        return aiDefTipsFinished;
    }

    /** Opens a video the caller described for the player SDK (its info, user, definition, start and end). */
    public boolean openTvkMediaPlayer(com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo tvkVideoInfo,
                                      com.tencent.qqlive.tvkplayer.api.TVKUserInfo userInfo,
                                      String definition, long startPos, long endPos) {
        IMediaPlayer p = player();
        if (p == null || tvkVideoInfo == null) {
            return false;
        }
        TvkWindowInfo wi = (TvkWindowInfo) p.createWindowInfo();
        wi.setVideoInfo(tvkVideoInfo);
        wi.setUserInfo(userInfo);
        wi.setVid(tvkVideoInfo.getVid());
        wi.setCid(tvkVideoInfo.getCid());
        wi.setDefinition(definition);
        wi.setStartPosMillis(Math.max(startPos, 0));
        wi.setSkipEndMillis(Math.max(endPos, 0));
        return p.open(wi, LoadStrategy.getDefault());
    }

    private boolean soundOffTipsVisible;

    /** The "sound is off" tip shows over the player. */
    public void setSoundOffTipsVisible(boolean visible) {
        soundOffTipsVisible = visible;
    }

    public boolean isSoundOffTipsVisible() {
        return soundOffTipsVisible;
    }

    private final java.util.Map<String, String> properties = new java.util.HashMap<>();

    /** A property of the play the reports carry (e.g. "autoPlay"). */
    public void setProperty(String key, String value) {
        properties.put(key, value);
    }

    public String getProperty(String key) {
        return properties.get(key);
    }

    public boolean isPreViewMovie() {
        return getDataSource().isPreViewMovie();
    }

    public boolean isFullScreen() {
        return videoInfo != null && videoInfo.isFullScreen();
    }

    public VideoInfo2 getCurrentVideoInfo() {
        return videoInfo;
    }

    public android.view.View getVideoView() {
        IMediaPlayer p = player();
        return p == null ? null : p.getPlayerView();
    }

    /** The history tip was handled for the video: it isn't asked again for this play. */
    public void markHistoryTipsHandled(VideoInfo2 info) {
        if (info != null) {
            info.setSkipHistoryTipsOnce(false);
            info.setPlayTriggered(true);
        }
    }

    /** Opens the next video of the collection (wrapping when loop is set); false at the end. */
    public boolean openNext(boolean loop, boolean fromStart) {
        if (videoInfo == null) {
            return false;
        }
        com.lanvenex.video.data.jce.Video next = videoInfo.getNextVideo(loop);
        if (next == null) {
            return false;
        }
        videoInfo.setCurrentVideo(next);
        if (fromStart) {
            videoInfo.setStartPosition(0);
        }
        return openVideo(videoInfo);
    }

    /** A video that can't be played: the play stops and the presenters get "errorBeforPlay". */
    public void handleUnplayableVideo(VideoInfo2 info) {
        stop();
        MediaErrorInfo error = new MediaErrorInfo();
        error.model = 1;
        error.what = 1021;
        error.detailInfo = info == null ? "" : info.getVid();
        getController().setErrorInfo(error);
        notifyEvent("errorBeforPlay", error);
    }

    /** The choice of the self-adaptive definition for this play: finished once the player picked one. */
    public static class SelfAdaptive {
        private volatile boolean finished;

        public boolean isFinished() {
            return finished;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }
    }

    private final SelfAdaptive selfAdaptive = new SelfAdaptive();

    public SelfAdaptive getSelfAdaptive() {
        return selfAdaptive;
    }

    public MediaPlayerManager getMediaPlayerManager() {
        return this;
    }

    /** The TVK player under the current player, or null when the current player is no TVK one. */
    public com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer getTvkMediaPlayer() {
        IMediaPlayer p = player();
        return p instanceof com.tencent.qqlivetv.media.tvk.TvMediaPlayer
                ? ((com.tencent.qqlivetv.media.tvk.TvMediaPlayer) p).getTvkMediaPlayer() : null;
    }
}
