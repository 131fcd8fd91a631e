package com.tencent.qqlivetv.windowplayer.base;

import android.content.Context;

import com.lanvenex.video.data.jce.Video;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.media.data.base.BaseVideoInfo;
import com.tencent.qqlivetv.tvplayer.model.VideoCollection;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;

import org.json.JSONObject;

/**
 * The presenter of the app's player fragments, over the app's media player manager: it keeps the
 * video info the player plays and opens it again when the fragment comes back.
 */
public class BasePlayerPresenter extends PlayerPresenter {

    protected MediaPlayerManager mMediaPlayerManager;
    protected VideoInfo2 mMediaPlayerVideoInfo;
    /**
     * The page the player is entered in.
     */
    protected Context mContext;

    @Override
    public VideoInfo2 initPlayerVideoInfo() {
        if (mMediaPlayerVideoInfo == null) {
            mMediaPlayerVideoInfo = new VideoInfo2();
        }
        return mMediaPlayerVideoInfo;
    }

    @Override
    public void onEnter(PlayerContext context) {
        super.onEnter(context);
        mContext = MediaPlayerLifecycleManager.getInstance().getCurrentContext();
        mMediaPlayerManager = context.getPlayerMgr() instanceof MediaPlayerManager
                ? (MediaPlayerManager) context.getPlayerMgr() : null;
    }

    @Override
    public void onExit() {
        super.onExit();
        mMediaPlayerManager = null;
    }

    /**
     * The player type this presenter plays for; null when it serves any.
     */
    public IPlayerType getPlayerType() {
        return null;
    }

    /**
     * The presenter's part of the play report; null when it adds none.
     */
    protected JSONObject getReportString() {
        return null;
    }

    public boolean hasVideoInfo() {
        return mMediaPlayerVideoInfo != null;
    }

    @Override
    public void reopenPlayerVideo(com.tencent.qqlivetv.media.data.base.VideoInfo2 videoInfo) {
        if (mMediaPlayerManager != null && videoInfo instanceof VideoInfo2) {
            mMediaPlayerVideoInfo = (VideoInfo2) videoInfo;
            mMediaPlayerManager.openMediaPlayer(mMediaPlayerVideoInfo);
        }
    }

    public VideoInfo2 getPlayerVideoInfo() {
        return mMediaPlayerVideoInfo;
    }

    public VideoInfo2 getCurrentPlayerVideoInfo() {
        return mMediaPlayerVideoInfo;
    }

    public boolean isLive() {
        return mMediaPlayerVideoInfo != null && mMediaPlayerVideoInfo.isLive();
    }

    public VideoCollection getCurrentCollection() {
        return mMediaPlayerVideoInfo == null ? null : mMediaPlayerVideoInfo.getVideoCollection();
    }

    public Video getCurrentVideo() {
        return mMediaPlayerVideoInfo == null ? null : mMediaPlayerVideoInfo.getCurrentVideo();
    }

    /**
     * Plays the video from its start next time: the kept start position is cleared.
     */
    protected void resetVideoInfoPostion() {
        if (mMediaPlayerVideoInfo != null) {
            mMediaPlayerVideoInfo.setStartPosition(0);
        }
    }

    public <T extends BaseMediaPlayerWindow> T findBusinessModule(Class<T> cls) {
        return MediaPlayerLifecycleManager.getInstance().findBusinessModule(cls);
    }

    /**
     * Hook: keeps the play position of the video for its history, at the definition it plays in.
     */
    protected void setPlayHisPosition(BaseVideoInfo videoInfo, String currentDefinition) {
    }

    /**
     * Whether the player shows its loading view while it opens a video.
     */
    public boolean isNeedShowLoadingView() {
        return true;
    }
}
