package com.tencent.qqlivetv.media.data.base;

import com.tencent.qqlivetv.media.model.MediaErrorInfo;
import com.tencent.qqlivetv.media.model.PlaySpeed;
import com.tencent.qqlivetv.media.data.source.DataSource;

/**
 * The play state of one video in a media player: what it is (vid, definition, video info), what
 * the player learnt about it (duration, size, buffer, speed, position) and where the play stands
 * (prepared, ready, paused by the user, error). The state machine's handlers write it; the UI reads
 * it. T is the kind of video it holds.
 */
public abstract class MediaData<T> implements DataSource {

    /** Settings of the play that the handlers consult. */
    public static class PlayConfig {
        private boolean stopWithAd;

        /** True when the player is to stop once an ad ends, instead of going on to the video. */
        public boolean shouldStopWithAd() {
            return stopWithAd;
        }

        public void setStopWithAd(boolean stopWithAd) {
            this.stopWithAd = stopWithAd;
        }
    }

    private final PlayConfig playConfig = new PlayConfig();
    private VideoInfo2 videoInfo = new VideoInfo2();
    private String vid = "";
    private String definition = "";
    private String lastDefinition = "";
    private long duration;
    private long currentPosition;
    private long playerPosition;
    private long videoWidth;
    private long videoHeight;
    private int width;
    private int height;
    private float bufferPercent;
    private int downloadSpeed;
    private int bitrate;
    private int dropFrames;
    private boolean ready;
    private boolean prepared;
    private boolean selfDecoding;
    private boolean userPaused;
    private boolean startPending = true;
    private boolean resumePending;
    private boolean detachAllowed = true;
    private boolean keepAttached;
    private boolean systemPlayer;
    private boolean audioSwitchable;
    private PlaySpeed playSpeed = PlaySpeed.SPEED__ORIGIN;
    private MediaErrorInfo error;

    public VideoInfo2 getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo2 videoInfo) {
        this.videoInfo = videoInfo;
    }

    public PlayConfig getPlayConfig() {
        return playConfig;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getLastDefinition() {
        return lastDefinition;
    }

    public void setLastDefinition(String lastDefinition) {
        this.lastDefinition = lastDefinition;
    }

    /** Length in ms, 0 while unknown. */
    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Position in ms as last seen while playing. */
    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public long getPosition() {
        return getCurrentPosition();
    }

    /** Position in ms the player reported at its last prepare or seek. */
    public long getPlayerPosition() {
        return playerPosition;
    }

    public void setPlayerPosition(long playerPosition) {
        this.playerPosition = playerPosition;
    }

    public long getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(long videoWidth) {
        this.videoWidth = videoWidth;
    }

    public long getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(long videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** 0 to 100. */
    public float getBufferPercent() {
        return bufferPercent;
    }

    public void setBufferPercent(float bufferPercent) {
        this.bufferPercent = bufferPercent;
    }

    public int getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(int downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getDropFrames() {
        return dropFrames;
    }

    public void setDropFrames(int dropFrames) {
        this.dropFrames = dropFrames;
    }

    /** True once playback actually moved (the picture shows). Marks the start as done. */
    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
        if (ready) {
            prepared = true;
            startPending = false;
            resumePending = false;
        }
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    public boolean isSelfDecoding() {
        return selfDecoding;
    }

    public void setSelfDecoding(boolean selfDecoding) {
        this.selfDecoding = selfDecoding;
    }

    public boolean isUserPaused() {
        return userPaused;
    }

    /** A user pause leaves a resume to be confirmed when play goes on. */
    public void setUserPaused(boolean userPaused) {
        this.userPaused = userPaused;
        if (userPaused) {
            resumePending = true;
        }
    }

    /** True until playback of this video first moved. */
    public boolean isStartPending() {
        return startPending;
    }

    public boolean isResumePending() {
        return resumePending;
    }

    public boolean isDetachAllowed() {
        return detachAllowed;
    }

    public void setDetachAllowed(boolean detachAllowed) {
        this.detachAllowed = detachAllowed;
    }

    public boolean isKeepAttached() {
        return keepAttached;
    }

    public void setKeepAttached(boolean keepAttached) {
        this.keepAttached = keepAttached;
    }

    public boolean isSystemPlayer() {
        return systemPlayer;
    }

    public void setSystemPlayer(boolean systemPlayer) {
        this.systemPlayer = systemPlayer;
    }

    public boolean isAudioSwitchable() {
        return audioSwitchable;
    }

    public void setAudioSwitchable(boolean audioSwitchable) {
        this.audioSwitchable = audioSwitchable;
    }

    public PlaySpeed getPlaySpeed() {
        return playSpeed;
    }

    public void setPlaySpeed(PlaySpeed playSpeed) {
        this.playSpeed = playSpeed;
    }

    public MediaErrorInfo getError() {
        return error;
    }

    public void setError(MediaErrorInfo error) {
        this.error = error;
    }

    private boolean preAd;
    private boolean aiSpeedOn;

    /** A pre-roll ad is being played before the video. */
    public boolean isPreAd() {
        return preAd;
    }

    public void setPreAd(boolean preAd) {
        this.preAd = preAd;
    }

    /** The AI speed was chosen and the player has turned it on. */
    public boolean isAiSpeedOn() {
        return aiSpeedOn;
    }

    public void setAiSpeedOn(boolean aiSpeedOn) {
        this.aiSpeedOn = aiSpeedOn;
    }

    private boolean fastVideoSupported;

    /** A trial (preview) play of a paid video; the window's data source knows. */
    public boolean isTrial() {
        return false;
    }

    public boolean isFastVideoSupported() {
        return fastVideoSupported;
    }

    public void setFastVideoSupported(boolean supported) {
        fastVideoSupported = supported;
    }

    private final com.tencent.qqlivetv.media.model.Definition definitionInfo = new com.tencent.qqlivetv.media.model.Definition();

    /** The definitions the video offers and the one played. */
    public com.tencent.qqlivetv.media.model.Definition getDefinitionInfo() {
        return definitionInfo;
    }

    private String preAuthInfo;

    /** The pay check's answer as the older callers read it (text), null before one arrives. */
    public String getPreAuthInfo() {
        return preAuthInfo;
    }

    public void setPreAuthInfo(String preAuthInfo) {
        this.preAuthInfo = preAuthInfo;
    }

    /** The video's first frame is on screen: the player reported it ready. */
    public boolean isRendered() {
        return isReady();
    }

    private boolean fastVideo;
    private String currentLink;

    /** The play runs at a faster speed ("fast video"). */
    public boolean isFastVideo() {
        return fastVideo;
    }

    public void setFastVideo(boolean fastVideo) {
        this.fastVideo = fastVideo;
    }

    /** The link (url) the player plays now. */
    public String getCurrentLink() {
        return currentLink;
    }

    public void setCurrentLink(String currentLink) {
        this.currentLink = currentLink;
    }

    /** A preview of a movie (the window's data source knows). */
    public boolean isPreViewMovie() {
        return false;
    }

    private long playHistoryPos;

    /** The duration of what plays now (ms). */
    public long getCurrentDuration() {
        return getDuration();
    }

    /** Where the history of the video stood when the play began (ms). */
    public long getPlayHistoryPos() {
        return playHistoryPos;
    }

    public void setPlayHistoryPos(long playHistoryPos) {
        this.playHistoryPos = playHistoryPos;
    }

    /** The play is a preview of a movie. */
    public boolean isPreviewPlay() {
        return isPreViewMovie();
    }

    /** The play is of a live stream. */
    public boolean isLivePlay() {
        VideoInfo2 info = getVideoInfo();
        return info != null && info.isLive();
    }

    /** The play is a trial of a paid video. */
    public boolean isTrialPlay() {
        return isTrial();
    }
}
