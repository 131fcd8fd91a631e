package com.tencent.qqlivetv.media.data.base;

import android.os.Bundle;

import com.lanvenex.video.data.jce.Video;
import com.tencent.qqlivetv.tvplayer.model.VideoCollection;

import java.util.ArrayList;

/**
 * What the app asked to play about a video: where to start (ms, -1 for the player's own choice).
 */
public class VideoInfo2 extends BaseVideoInfo {
    private long startPosition = -1;

    public long getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(long startPosition) {
        if (initialPosition < 0 && startPosition >= 0) {
            initialPosition = startPosition;
        }
        this.startPosition = startPosition;
    }

    // What the window player asks about the video to play: its collection and current video, how
    // it is played (loop, children mode, live) and the flags the player's modules set on it.
    private VideoCollection collection;
    private Video2 currentVideo;
    private String vid = "";
    private String cid = "";
    private String title = "";
    private String definition = "";
    private String historyDefinition = "";
    private long duration;
    private long playPosition;
    private long historyMillis;
    private long initialPosition = -1;
    private int payStatus;
    private int payType;
    public int playState;
    public int liveType;
    /** The live program id of a live, empty for an on-demand video. */
    public String pid = "";
    private boolean live;
    private boolean childrenMode;
    private boolean singleCycle;
    private boolean allCycle;
    private boolean loopPlay;
    private boolean fullScreen;
    private boolean keepPlaying;
    private boolean resumePlay;
    private boolean autoHide = true;
    private boolean menuShown;
    private boolean played;
    private boolean playTriggered;
    private boolean playEnd;
    private boolean errorRetry;
    private boolean mediaReady;
    private boolean adPlaying;
    private boolean playAd = true;
    private boolean projection;
    private boolean hideLoading;
    private boolean coverDisabled;
    private boolean danmakuDisabled;
    private boolean forbidden;
    private boolean ignorePayStatus;
    private boolean skipHistoryTipsOnce;
    private boolean svipTipsEnabled = true;
    private boolean payTipsEnabled = true;
    private final Bundle extraBundle = new Bundle();

    public VideoCollection getVideoCollection() {
        return collection;
    }

    public VideoCollection getCollection() {
        return collection;
    }

    public void setCollection(VideoCollection collection) {
        this.collection = collection;
    }

    public boolean isCollection() {
        return collection != null && collection.videos != null && collection.videos.size() > 1;
    }

    public boolean isCollectionReady() {
        return collection != null && collection.videos != null && !collection.videos.isEmpty();
    }

    public ArrayList<Video> getVideos() {
        return collection == null || collection.videos == null ? new ArrayList<Video>() : collection.videos;
    }

    /** The collection's current video, else the one set on this info. */
    @SuppressWarnings("unchecked")
    public <V extends Video2> V getCurrentVideo() {
        if (collection != null && collection.getCurrentVideo() != null) {
            return (V) collection.getCurrentVideo();
        }
        return (V) currentVideo;
    }

    public void setCurrentVideo(Video2 video) {
        currentVideo = video;
        if (collection != null && video instanceof Video) {
            collection.setCurrentVideo((Video) video);
        }
    }

    public Video getVideo() {
        Video2 v = getCurrentVideo();
        return v instanceof Video ? (Video) v : null;
    }

    /** The current video's vid, else the vid the info was made with. */
    public String getVid() {
        Video v = getVideo();
        return v != null && v.vid != null && !v.vid.isEmpty() ? v.vid : vid;
    }

    public String getVideoId() {
        return getVid();
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getCid() {
        return collection != null && collection.cid != null && !collection.cid.isEmpty() ? collection.cid : cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTitle() {
        Video v = getVideo();
        return v != null && v.title != null && !v.title.isEmpty() ? v.title : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isEmpty() {
        return getVideo() == null && (vid == null || vid.isEmpty());
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setHistoryDefinition(String definition) {
        historyDefinition = definition;
    }

    public String getHistoryDefinition() {
        return historyDefinition;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getCurrentPosition() {
        return playPosition;
    }

    public void setPlayPosition(long position) {
        playPosition = position;
    }

    public void setPlayHistoryPos(long position) {
        historyMillis = position;
    }

    public void setHistoryPosition(long position) {
        historyMillis = position;
    }

    public long getHistoryMillis() {
        return historyMillis;
    }

    public boolean isHistoryPlay() {
        return historyMillis > 0;
    }

    /** Where the play first started: the first start position set. */
    public long getInitialPosition() {
        return initialPosition >= 0 ? initialPosition : Math.max(getStartPosition(), 0);
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isChildrenMode() {
        return childrenMode;
    }

    public void setChildrenMode(boolean childrenMode) {
        this.childrenMode = childrenMode;
    }

    public boolean isChildVideo() {
        return childrenMode;
    }

    public boolean isSingleCycle() {
        return singleCycle;
    }

    public void setSingleCycle(boolean singleCycle) {
        this.singleCycle = singleCycle;
    }

    public boolean isAllCycle() {
        return allCycle;
    }

    public void setAllCycle(boolean allCycle) {
        this.allCycle = allCycle;
    }

    /** Loops when asked to or when the whole list cycles. */
    public boolean isLoopPlay() {
        return loopPlay || allCycle;
    }

    public void setLoopPlay(boolean loopPlay) {
        this.loopPlay = loopPlay;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isKeepPlaying() {
        return keepPlaying;
    }

    public void setKeepPlaying(boolean keepPlaying) {
        this.keepPlaying = keepPlaying;
    }

    public boolean isResumePlay() {
        return resumePlay;
    }

    public void setResumePlay(boolean resumePlay) {
        this.resumePlay = resumePlay;
    }

    public boolean isAutoHide() {
        return autoHide;
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public boolean isMenuShown() {
        return menuShown;
    }

    public void setMenuShown(boolean menuShown) {
        this.menuShown = menuShown;
    }

    public boolean isPlayed() {
        return played;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public boolean isPlayTriggered() {
        return playTriggered;
    }

    public void setPlayTriggered(boolean playTriggered) {
        this.playTriggered = playTriggered;
    }

    public boolean isPlayEnd() {
        return playEnd;
    }

    public void setPlayEnd(boolean playEnd) {
        this.playEnd = playEnd;
    }

    public boolean isErrorRetry() {
        return errorRetry;
    }

    public void setErrorRetry(boolean errorRetry) {
        this.errorRetry = errorRetry;
    }

    public boolean isMediaReady() {
        return mediaReady;
    }

    public void setMediaReady(boolean mediaReady) {
        this.mediaReady = mediaReady;
    }

    public boolean isAdPlaying() {
        return adPlaying;
    }

    public void setAdPlaying(boolean adPlaying) {
        this.adPlaying = adPlaying;
    }

    public boolean isPlayAd() {
        return playAd;
    }

    public void setPlayAd(boolean playAd) {
        this.playAd = playAd;
    }

    public boolean isProjection() {
        return projection;
    }

    public void setProjection(boolean projection) {
        this.projection = projection;
    }

    private String playUrl;

    /** The url the player plays (a projection's); null to play the vid. */
    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public boolean isHideLoading() {
        return hideLoading;
    }

    public void setHideLoading(boolean hideLoading) {
        this.hideLoading = hideLoading;
    }

    public boolean isCoverDisabled() {
        return coverDisabled;
    }

    public boolean isDanmakuDisabled() {
        return danmakuDisabled;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public boolean isIgnorePayStatus() {
        return ignorePayStatus;
    }

    public boolean isSkipHistoryTipsOnce() {
        return skipHistoryTipsOnce;
    }

    public void setSkipHistoryTipsOnce(boolean skipHistoryTipsOnce) {
        this.skipHistoryTipsOnce = skipHistoryTipsOnce;
    }

    public boolean isSvipTipsEnabled() {
        return svipTipsEnabled;
    }

    public void setSvipTipsEnabled(boolean enabled) {
        svipTipsEnabled = enabled;
    }

    public boolean isPayTipsEnabled() {
        return payTipsEnabled;
    }

    public void setPayTipsEnabled(boolean enabled) {
        payTipsEnabled = enabled;
    }

    /** Pause tips show only while pay tips are enabled and the video isn't live. */
    public boolean canShowTips() {
        return payTipsEnabled && !live;
    }

    public Bundle getExtraBundle() {
        return extraBundle;
    }

    /** What the pay page gets about the video (the extras of the play). */
    public Bundle getPayExtra() {
        return extraBundle;
    }

    /** A video that needs paying (pay status not 0). */
    public boolean isCharge() {
        return payStatus != 0;
    }

    public PayInfo getPayInfo() {
        return new PayInfo(payStatus);
    }

    /** The video's pay state: 0 is paid or free. */
    public static class PayInfo {
        private final int status;

        public PayInfo(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    private boolean apEnabled = true;
    private boolean configMapEnabled = true;
    private boolean kantaMode;
    private boolean kantaTrial;
    private com.tencent.qqlivetv.model.kanta.data.KantaInfo kantaInfo;

    /** One episode only: no collection, or one with a single video. */
    public boolean isSingleEpisode() {
        return collection == null || collection.videos == null || collection.videos.size() <= 1;
    }

    public void setApEnabled(boolean enabled) {
        apEnabled = enabled;
    }

    public boolean isApEnabled() {
        return apEnabled;
    }

    public void setConfigMapEnabled(boolean enabled) {
        configMapEnabled = enabled;
    }

    public boolean isConfigMapEnabled() {
        return configMapEnabled;
    }

    /** Watching only the parts of one star (kanta). */
    public boolean isKantaMode() {
        return kantaMode;
    }

    public boolean isKantaTrial() {
        return kantaTrial;
    }

    public com.tencent.qqlivetv.model.kanta.data.KantaInfo getKantaInfo() {
        return kantaInfo;
    }

    public void setKanta(boolean mode, boolean trial, com.tencent.qqlivetv.model.kanta.data.KantaInfo info) {
        kantaMode = mode;
        kantaTrial = trial;
        kantaInfo = info;
    }

    private boolean waterMaskNeeded;

    /** The video always shows the watermark, even when the player's info says no. */
    public boolean isWaterMaskNeeded() {
        return waterMaskNeeded;
    }

    public void setWaterMaskNeeded(boolean needed) {
        waterMaskNeeded = needed;
    }

    private boolean previewReopen;
    private boolean recordUpdated;
    private boolean showFastVideoTips;
    private boolean urlMissing;

    /** A preview that ended is opened again (after paying). */
    public void setPreviewReopen(boolean reopen) {
        previewReopen = reopen;
    }

    public boolean isPreviewReopen() {
        return previewReopen;
    }

    /** The video must be paid for (pay status not 0). */
    public boolean isPayRequired() {
        return payStatus != 0;
    }

    /** The user hasn't paid: the current video isn't free and isn't bought (play status 0 means playable). */
    public boolean isUnpaid() {
        Video v = getVideo();
        return isPayRequired() && (v == null || v.playStatus != 0);
    }

    /** The player got no url for the video. */
    public boolean isUrlMissing() {
        return urlMissing;
    }

    public void setUrlMissing(boolean urlMissing) {
        this.urlMissing = urlMissing;
    }

    public void setRecordUpdated(boolean updated) {
        recordUpdated = updated;
    }

    public boolean isRecordUpdated() {
        return recordUpdated;
    }

    /** Content for children: a children-mode play or a video marked for children. */
    public boolean isChildContent() {
        Video v = getVideo();
        return childrenMode || (v != null && v.isChildVideo);
    }

    public void setShowFastVideoTips(boolean show) {
        showFastVideoTips = show;
    }

    public boolean isShowFastVideoTips() {
        return showFastVideoTips;
    }

    /** An interactive (branching) video. */
    public boolean isInteractive() {
        Video v = getVideo();
        return v != null && v.isInteractive;
    }

    /** The video after the current one in the collection; wraps to the first when loop is set. */
    public Video getNextVideo(boolean loop) {
        if (collection == null || collection.videos == null || collection.videos.isEmpty()) {
            return null;
        }
        int next = collection.getCurrentIndex() + 1;
        if (next >= collection.videos.size()) {
            if (!loop) {
                return null;
            }
            next = 0;
        }
        return collection.videos.get(next);
    }

    private com.tencent.qqlivetv.media.model.AudioTrackObject audioTrackObject;

    /** The audio tracks the video offers, as the app got them with the video. */
    public com.tencent.qqlivetv.media.model.AudioTrackObject getAudioTrackObject() {
        return audioTrackObject;
    }

    public void setAudioTrackObject(com.tencent.qqlivetv.media.model.AudioTrackObject audioTrackObject) {
        this.audioTrackObject = audioTrackObject;
    }

    private boolean scenarioDialogEnabled = true;
    private boolean interactGame;
    private String gameOverText = "";

    /** What the pay page reports about where the pay began (the play's extras). */
    public Bundle getPayReportInfo() {
        return extraBundle;
    }

    /** The pay tips may open as a dialog for the scene. */
    public boolean isScenarioDialogEnabled() {
        return scenarioDialogEnabled;
    }

    public void setScenarioDialogEnabled(boolean enabled) {
        scenarioDialogEnabled = enabled;
    }

    /** An interactive video played as a game (with an end text). */
    public boolean isInteractGame() {
        return interactGame;
    }

    public String getGameOverText() {
        return gameOverText;
    }

    public void setInteractGame(boolean game, String gameOverText) {
        interactGame = game;
        this.gameOverText = gameOverText == null ? "" : gameOverText;
    }

    private ChildrenModeInfo childrenModeInfo;

    /** The covers children mode goes on through, null when none were given. */
    public ChildrenModeInfo getChildrenModeInfo() {
        return childrenModeInfo;
    }

    public static class ChildrenModeInfo {
        public String[] coverIdArray;
    }

    /** The chapter of an interactive video played now, null when the current video is no chapter. */
    public com.lanvenex.video.data.jce.Chapter getCurrentChapter() {
        Video v = getVideo();
        return v instanceof com.lanvenex.video.data.jce.Chapter ? (com.lanvenex.video.data.jce.Chapter) v : null;
    }

    /**
     * The video that plays an interactive node: the chapter that starts at the node, else the
     * current video; with select, it becomes the current video.
     */
    public Video selectNode(com.tencent.qqlivetv.tvplayer.model.interact.InteractNode node, boolean select) {
        Video target = getVideo();
        if (node != null) {
            for (Video v : getVideos()) {
                if (v instanceof com.lanvenex.video.data.jce.Chapter && android.text.TextUtils.equals(v.interactId, node.nodeId)) {
                    target = v;
                    break;
                }
            }
        }
        if (select && target != null) {
            setCurrentVideo(target);
        }
        return target;
    }

    private boolean uhdAllowed;

    /** The video may be played in 4K (UHD). */
    public boolean isUhdAllowed() {
        return uhdAllowed;
    }
}
