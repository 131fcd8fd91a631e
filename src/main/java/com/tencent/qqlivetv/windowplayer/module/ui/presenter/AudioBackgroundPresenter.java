/*
 * Shows a background view during playback only when the prepared media is audio, and hides it on
 * stop, completion, error and exit. Every event passing filterEvent first recomputes
 * isAudioPlaying from the current MediaSession's player intent. That way the prepared handler acts
 * on the media type of the session being prepared.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.text.TextUtils;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.tvplayer.model.MediaSession;
import com.tencent.qqlivetv.tvplayer.model.PlayerIntent;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.ui.view.AudioBackgroundView;

public class AudioBackgroundPresenter extends BasePresenter<AudioBackgroundView> {
    /**
     * Recomputed before each event; false whenever the manager, session, intent or its video info
     * is missing.
     */
    private boolean isAudioPlaying = false;


    public AudioBackgroundPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager, TVCommonLog.isDebug());
    }

    @Override
    public void createView() {
        setViewStubId(R.id.view_audio_background_stub);
    }

    @Override
    public void bindModuleListener() {
        // Starts hidden until a prepared event reports audio.
        setViewHidden(true);
    }

    @Override
    protected boolean filterEvent(Event event, MediaPlayerManager playerMgr, VideoInfo2 info) {
        // Runs before the base filter, so the flag is fresh for whichever handler the event
        // reaches.
        updateAudioPlaying();
        return super.filterEvent(event, playerMgr, info);
    }

    @Override
    protected void registerHandlers() {
        registerEvents("prepared").handle(this::toggleOnPrepared);

        registerEvents("stop", "completion", "error").handle(this::hideBackground);
    }

    private void toggleOnPrepared() {
        if (isAudioPlaying) {
            setViewHidden(false);
        } else {
            setViewHidden(true);
        }
    }

    private void hideBackground() {
        setViewHidden(true);
    }

    @Override
    public void onExit() {
        super.onExit();
        setViewHidden(true);
    }

    public void setViewHidden(Boolean isHidden) {
        if (mView == null) {
            return;
        }
        if (isHidden) {
            // INVISIBLE keeps the view's layout space while not drawing it.
            mView.setVisibility(View.INVISIBLE);
        } else {
            mView.setVisibility(View.VISIBLE);
        }
    }

    private void updateAudioPlaying() {
        isAudioPlaying = false;
        if (mPlayerMgr == null) {
            return;
        }

        MediaSession mediaSession = mPlayerMgr.getMediaSession();
        if (mediaSession == null) {
            return;
        }

        PlayerIntent playerIntent = mediaSession.playerIntent;

        if (playerIntent == null || playerIntent.videoInfo == null) {
            isAudioPlaying = false;
        } else {
            TVCommonLog.i("AudioBackgroundPresenter", "checkAudioPlay, isAudioPlay:" + playerIntent.videoInfo.mediaType);
            // Only an exact "audio" media type counts; a null type compares as not equal.
            isAudioPlaying = TextUtils.equals(playerIntent.videoInfo.mediaType, "audio");
        }
    }
}
