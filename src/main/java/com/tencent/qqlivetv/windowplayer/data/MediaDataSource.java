package com.tencent.qqlivetv.windowplayer.data;

import com.tencent.qqlivetv.media.data.player.PlayerData;
import com.tencent.qqlivetv.media.model.PlaySpeed;
import com.tencent.qqlivetv.windowplayer.model.TvkWindowInfo;

/**
 * The play data of one window the player SDK plays: the window info it was opened with and what
 * the player learnt and was set to since (duration, position, definition, speed, scale, mute).
 * EMPTY stands for no window.
 */
public class MediaDataSource extends PlayerData {

    public static final MediaDataSource EMPTY = new MediaDataSource(null);

    private final TvkWindowInfo info;
    private String currentDefinition;
    private int scale = 0;
    private boolean muted = false;
    private com.lanvenex.video.data.jce.Video video;

    public MediaDataSource(TvkWindowInfo info) {
        this.info = info;
        this.currentDefinition = info == null ? "" : info.getDefinition();
        if (info != null) {
            setVid(info.getVid());
        }
    }

    public TvkWindowInfo getInfo() {
        return info;
    }

    /**
     * What this source plays: its video when one was set, its vid and its start position.
     */
    public PlayerInfo getPlayerInfo() {
        return new PlayerInfo(video, info == null ? "" : info.getVid(), info == null ? 0 : info.getStartPosMillis());
    }

    public void setVideo(com.lanvenex.video.data.jce.Video video) {
        this.video = video;
    }

    public void setPosition(long position) {
        setCurrentPosition(position);
    }

    public String getCurrentDefinition() {
        return currentDefinition;
    }

    public void setCurrentDefinition(String currentDefinition) {
        this.currentDefinition = currentDefinition;
    }

    public int getScale() {
        return scale;
    }

    public void setScaleMode(int scale) {
        this.scale = scale;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setOutputMute(boolean muted) {
        this.muted = muted;
    }

    /*
     * The state of the window the player reports as it plays.
     */
    private boolean live;
    private boolean loading;
    private boolean playingAd;
    private boolean pendingAd;
    private boolean trial;
    private long trialDuration;
    private long playPosition;
    private int retryCount;
    private boolean switchingSource;
    private boolean restricted;
    private boolean noScreen;
    private boolean previewMovie;
    private boolean definitionPreviewEnd;

    public String getCid() {
        return info == null ? "" : info.getCid();
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isPlayingAd() {
        return playingAd;
    }

    public void setPlayingAd(boolean playingAd) {
        this.playingAd = playingAd;
    }

    public boolean hasPendingAd() {
        return pendingAd;
    }

    public void setPendingAd(boolean pendingAd) {
        this.pendingAd = pendingAd;
    }

    public boolean isTrial() {
        return trial;
    }

    public long getTrialDuration() {
        return trialDuration;
    }

    public void setTrial(boolean trial, long trialDuration) {
        this.trial = trial;
        this.trialDuration = trialDuration;
    }

    public long getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public boolean isSwitchingSource() {
        return switchingSource;
    }

    public void setSwitchingSource(boolean switchingSource) {
        this.switchingSource = switchingSource;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    public boolean isNoScreen() {
        return noScreen;
    }

    public void setNoScreen(boolean noScreen) {
        this.noScreen = noScreen;
    }

    public boolean isPreViewMovie() {
        return previewMovie;
    }

    public void setPreViewMovie(boolean previewMovie) {
        this.previewMovie = previewMovie;
    }

    public boolean isDefinitionPreviewEnd() {
        return definitionPreviewEnd;
    }

    public void setDefinitionPreviewEnd(boolean definitionPreviewEnd) {
        this.definitionPreviewEnd = definitionPreviewEnd;
    }

    /** A source the player can switch to without a stop (a seamless switch). */
    public static class SourceItem {
        public final TvkWindowInfo video;

        public SourceItem(TvkWindowInfo video) {
            this.video = video;
        }
    }

    private SourceItem nextVideo;
    private com.lanvenex.video.data.jce.trialActQuery.PreAuthData preAuthData;

    /** The source this data was opened with. */
    public TvkWindowInfo getPrimaryVideo() {
        return info;
    }

    public boolean hasSecondarySource() {
        return nextVideo != null && nextVideo.video != null;
    }

    public SourceItem getNextVideo() {
        return nextVideo;
    }

    public void setNextVideo(TvkWindowInfo next) {
        nextVideo = next == null ? null : new SourceItem(next);
    }

    private String authStatus;
    private boolean hippyIncentiveAd;

    /** The pay state of the video from the play answer ("10": locked behind an incentive ad). */
    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    /** Whether the incentive ad of this video is shown by a Hippy page. */
    public boolean isHippyIncentiveAd() {
        return hippyIncentiveAd;
    }

    public void setHippyIncentiveAd(boolean hippyIncentiveAd) {
        this.hippyIncentiveAd = hippyIncentiveAd;
    }

    private com.tencent.qqlivetv.windowplayer.module.ui.presenter.ad.IncentiveAdData incentiveData;
    private Object incentiveDataSource;

    /** The play speed's ratio (1 at normal speed). */
    public float getSpeed() {
        return getPlaySpeed() == null ? 1f : getPlaySpeed().ratio;
    }

    /** The incentive ad points of this play, loaded again whenever a new pay check answer came. */
    public com.tencent.qqlivetv.windowplayer.module.ui.presenter.ad.IncentiveAdData getIncentiveData() {
        if (incentiveData == null || incentiveDataSource != preAuthData) {
            incentiveData = new com.tencent.qqlivetv.windowplayer.module.ui.presenter.ad.IncentiveAdData("incentive_ad", "IncentiveAd");
            incentiveData.loadFromPlayerInfo(this);
            incentiveDataSource = preAuthData;
        }
        return incentiveData;
    }

    /** The answer of the pay check made before the play (null before one arrives). */
    public com.lanvenex.video.data.jce.trialActQuery.PreAuthData getPreAuthData() {
        return preAuthData;
    }

    public void setPreAuthData(com.lanvenex.video.data.jce.trialActQuery.PreAuthData preAuthData) {
        this.preAuthData = preAuthData;
    }

    /** The jce video this source plays, null for a source opened by vid only. */
    public com.lanvenex.video.data.jce.Video getVideo() {
        return video;
    }

    private com.tencent.qqlivetv.media.model.AudioTrackObject audioTrack;

    /** The audio tracks of the play and the one played (null before the player tells). */
    public com.tencent.qqlivetv.media.model.AudioTrackObject getAudioTrack() {
        return audioTrack;
    }

    public void setAudioTrack(com.tencent.qqlivetv.media.model.AudioTrackObject audioTrack) {
        this.audioTrack = audioTrack;
    }

    private final SpecialMode specialMode = new SpecialMode();

    /** The special play mode of this window, during which the definition toasts stay away. */
    public SpecialMode getSpecialMode() {
        return specialMode;
    }

    public static class SpecialMode {
        private boolean active;

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }
    }

    /** The pay actions of the definitions that must be paid for, by definition. */
    private final java.util.Map<String, com.lanvenex.video.data.jce.tvVideoComm.Action> definitionPayInfo =
            new java.util.HashMap<>();

    public java.util.Map<String, com.lanvenex.video.data.jce.tvVideoComm.Action> getDefinitionPayInfo() {
        return definitionPayInfo;
    }
}
