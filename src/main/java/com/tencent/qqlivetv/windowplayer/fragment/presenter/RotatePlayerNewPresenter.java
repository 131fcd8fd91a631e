/*
 * Presenter for the new_rotate player type: it prepares TVK video info and hands it to the media
 * player manager, and offers thin stop, resume and state queries. openMediaPlayer applies the
 * requested definition, adds request parameters and runs VideoPlayerConfigurator before opening.
 * Event handlers return null, and saving the play position goes to an empty savePlayPosition hook
 * that subclasses can fill.
 */
package com.tencent.qqlivetv.windowplayer.fragment.presenter;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlivetv.media.data.base.BaseVideoInfo;
import com.tencent.qqlivetv.model.videoplayer.VideoPlayerConfigurator;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.utils.DefinitionUtils;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerPresenter;
import com.tencent.qqlivetv.windowplayer.base.IPlayerType;
import com.tencent.qqlivetv.windowplayer.base.PlayerEventHandler;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.event.Event;

import java.util.Set;

import org.json.JSONObject;

public class RotatePlayerNewPresenter extends BasePlayerPresenter {

    private boolean isP2pRotateSupported = false;

    @Override
    public IPlayerType getPlayerType() {
        return resolvePlayerType();
    }

    @Override
    protected JSONObject getReportString() {
        return null;
    }

    /**
     * Casts to VideoInfo2, so any other BaseVideoInfo throws ClassCastException.
     */
    @Override
    protected void setPlayHisPosition(BaseVideoInfo videoInfo, String currentDefinition) {
        savePlayPosition((VideoInfo2) videoInfo, currentDefinition);
    }

    public RotatePlayerNewPresenter() {
        // P2P rotate support is read once from the native helper, when the presenter is built.
        isP2pRotateSupported = AndroidNDKSyncHelper.isSupportP2pRotate();
    }

    public PlayerType resolvePlayerType() {
        return PlayerType.new_rotate;
    }

    @Override
    public void onEnter(PlayerContext context) {
        super.onEnter(context);
    }

    @Override
    public void onExit() {
        super.onExit();
    }

    @Override
    protected void onBatchRegisterEvents(Set<String> eventStringSet) {
        super.onBatchRegisterEvents(eventStringSet);
    }

    /**
     * Loading shows when there is no manager, or when the manager is in none of the completed,
     * paused or playing states.
     */
    @Override
    public boolean isNeedShowLoadingView() {
        return mMediaPlayerManager == null || !(mMediaPlayerManager.isCompleted() || mMediaPlayerManager.isPaused() || mMediaPlayerManager.isPlaying());
    }

    public void stopPlayer() {
        if (mMediaPlayerManager != null) {
            mMediaPlayerManager.stop();
        }
    }

    /**
     * Resume is tried only from the paused state.
     */
    public void resumePlayer() {
        if (mMediaPlayerManager != null && mMediaPlayerManager.isPaused()) {
            mMediaPlayerManager.resume();
        }
    }

    /**
     * Returns early on null video info and does nothing without a manager; otherwise it opens with
     * the given definition and with the start and end positions unchanged.
     */
    public void openMediaPlayer(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String lastDefinition, long startPos, long endPos) {
        TVCommonLog.i("RotatePlayerPresenter", "openMediaPlayer lastDefinition:" + lastDefinition + ",startPos:" + startPos);
        if (videoInfo == null) {
            TVCommonLog.i("RotatePlayerPresenter", "openMediaPlayer videoInfo == null");
            return;
        }
        if (mMediaPlayerManager != null) {
            PlayerUtils.applyDefinition(videoInfo, lastDefinition, false, false);

            videoInfo.addExtraRequestParamsMap("defnpayver", "3");
            // fhdswitch is "1" only for FHD or UHD definitions, and "0" for all others.
            if (DefinitionUtils.isFhdDefinition(lastDefinition) || DefinitionUtils.isUhdDefinition(lastDefinition)) {
                videoInfo.addExtraRequestParamsMap("fhdswitch", "1");
            } else {
                videoInfo.addExtraRequestParamsMap("fhdswitch", "0");
            }
            // hdcp carries the native helper's support value as a string.
            videoInfo.addExtraRequestParamsMap("hdcp", "" + (AndroidNDKSyncHelper.getSupportDhcp()));
            VideoPlayerConfigurator.configure(videoInfo);
            mMediaPlayerManager.openTvkMediaPlayer(videoInfo, userInfo, lastDefinition, startPos, endPos);
        }
    }

    /**
     * Active means paused or playing; unlike in isNeedShowLoadingView, completed does not count.
     */
    public boolean isMediaActive() {
        if (mMediaPlayerManager == null) {
            return  false;
        }
        return (mMediaPlayerManager.isPaused() || mMediaPlayerManager.isPlaying());
    }

    /**
     * Empty hook reached through setPlayHisPosition; subclasses override it to save the position.
     */
    protected void savePlayPosition(VideoInfo2 videoInfo, String currentDefinition) {

    }

    @Override
    public PlayerEventHandler.EventResult onAsyncEvent(Event event) {
        return null;
    }

    /**
     * Returns null for every event.
     */
    @Override
    public PlayerEventHandler.EventResult onEvent(Event event) {
        return null;
    }

}
