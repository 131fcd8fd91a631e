// Stand-in (stubs/): the player SDK's media player interface and its listeners, as the app's player
// proxy calls them. The working stand-in behind it is bridge.TVKStandInMediaPlayer.
package com.tencent.qqlive.tvkplayer.api;

import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;

public interface ITVKMediaPlayer {

    interface OnVideoPreparingListener {
        void onVideoPreparing(ITVKMediaPlayer player);
    }

    interface OnVideoPreparedListener {
        void onVideoPrepared(ITVKMediaPlayer player);
    }

    interface OnCompletionListener {
        void onCompletion(ITVKMediaPlayer player);
    }

    interface OnErrorListener {
        boolean onError(ITVKMediaPlayer player, int module, int errorCode, int unifyErrorCode, String detail, Object extra);
    }

    interface OnInfoListener {
        boolean onInfo(ITVKMediaPlayer player, int what, Object extra);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(ITVKMediaPlayer player);
    }

    interface OnNetVideoInfoListener {
        void onNetVideoInfo(ITVKMediaPlayer player, TVKNetVideoInfo videoInfo);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(ITVKMediaPlayer player, int width, int height);
    }

    interface OnLogoPositionListener {
        void onOriginalLogoPosition(ITVKMediaPlayer player, int x, int y, int width, int height, boolean isMarginModel);
    }

    interface OnDefSelfAdaptiveListener {
        String onDefSelfAdaptive(ITVKMediaPlayer player, String currentDef, String nextDef);
    }

    interface OnPreAdListener {
        void onPreAdPreparing(ITVKMediaPlayer player);

        void onPreAdPrepared(ITVKMediaPlayer player, long duration);

        void onPreAdPlayCompleted(ITVKMediaPlayer player);

        void onPreAdCloseClick(ITVKMediaPlayer player);
    }

    interface OnMidAdListener {
        boolean onMidAdRequest(ITVKMediaPlayer player);

        void onMidAdStartCountdown(ITVKMediaPlayer player, long startPosition, long duration);

        void onMidAdCountdown(ITVKMediaPlayer player, long remain);

        void onMidAdEndCountdown(ITVKMediaPlayer player, long duration);

        void onMidAdPlayCompleted(ITVKMediaPlayer player);

        void onMidAdCloseClick(ITVKMediaPlayer player);
    }

    interface OnPostRollAdListener {
        void onPostrollAdPreparing(ITVKMediaPlayer player);

        void onPostrollAdPrepared(ITVKMediaPlayer player, long duration);

        void onPostAdPlayCompleted(ITVKMediaPlayer player);

        void onPostAdCloseClick(ITVKMediaPlayer player);
    }

    interface OnAdClickedListener {
        void onAdWarnerTipClick(ITVKMediaPlayer player);

        void onEnterVipTipClick(ITVKMediaPlayer player);

        void onAdFullScreenClick(ITVKMediaPlayer player);

        void onAdReturnClick(ITVKMediaPlayer player);

        void onAdSkipClick(ITVKMediaPlayer player, boolean isDefaultSkip);

        void onAdExitFullScreenClick(ITVKMediaPlayer player);

        void onLandingViewWillPresent(ITVKMediaPlayer player);

        void onLandingViewClosed(ITVKMediaPlayer player);

        void onLandingViewFail(ITVKMediaPlayer player);

        void onVolumeChange(ITVKMediaPlayer player, float volume);
    }

    interface OnAdCustomCommandListener {
        Object onAdCustomCommand(ITVKMediaPlayer player, String command, Object args);
    }

    void setOnVideoPreparingListener(OnVideoPreparingListener l);

    void setOnVideoPreparedListener(OnVideoPreparedListener l);

    void setOnCompletionListener(OnCompletionListener l);

    void setOnErrorListener(OnErrorListener l);

    void setOnInfoListener(OnInfoListener l);

    void setOnSeekCompleteListener(OnSeekCompleteListener l);

    void setOnNetVideoInfoListener(OnNetVideoInfoListener l);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l);

    void setOnLogoPositionListener(OnLogoPositionListener l);

    void setOnDefSelfAdaptiveListener(OnDefSelfAdaptiveListener l);

    void setOnPreAdListener(OnPreAdListener l);

    void setOnMidAdListener(OnMidAdListener l);

    void setOnPostRollAdListener(OnPostRollAdListener l);

    void setOnAdClickedListener(OnAdClickedListener l);

    void setOnAdCustomCommandListener(OnAdCustomCommandListener l);

    void openMediaPlayer(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition,
                         long startPositionMs, long skipEndMs);

    void openMediaPlayerByUrl(Context context, String url, String fileId, long startPositionMs, long skipEndMs,
                              TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo);

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(int positionMs);

    boolean isPlaying();

    boolean isPlayingAD();

    long getCurrentPosition();

    long getPlayedTime();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    int getDownloadSpeed(int type);

    int getBufferPercent();

    int getSecondBufferPercent();

    void switchDefinition(String definition);

    void switchDefinitionWithReopen(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition);

    void setNextLoopVideoInfo(TVKPlayerVideoInfo videoInfo, String definition);

    void updatePlayerVideoView(ITVKVideoViewBase videoView);

    void setXYaxis(int type);

    void setPlaySpeedRatio(float ratio);

    boolean setOutputMute(boolean mute);

    void onClickPause(ViewGroup pauseView);

    boolean onKeyEvent(KeyEvent event);

    void skipAd();

    void onRealTimeInfoChange(int infoKey, Object infoValue);

    void addEffect(TVKPlayerEffect effect);

    ITVKPlayerProcess getProcess();
}
