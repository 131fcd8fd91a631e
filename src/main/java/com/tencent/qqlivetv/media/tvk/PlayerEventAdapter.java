/*
 * Bridges the TVK player's listener callbacks into the media call pipeline. Each callback of
 * interest becomes a dispatchCall carrying a MediaCall and the callback's values as arguments; the
 * others have empty bodies. The class is abstract and also implements PlayerContext, so the
 * subclass supplies dispatchCall and the rest of the context, and one object can serve as every
 * listener. Callbacks that must return a value return a fixed one: false for mid-ad requests,
 * errors and info, and null for ad custom commands.
 */
package com.tencent.qqlivetv.media.tvk;

import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlivetv.media.base.MediaCall;
import com.tencent.qqlivetv.media.data.base.MediaData;

public abstract class PlayerEventAdapter<P extends MediaData> implements ITVKMediaPlayer.OnAdClickedListener, ITVKMediaPlayer.OnAdCustomCommandListener,
        ITVKMediaPlayer.OnCompletionListener, ITVKMediaPlayer.OnDefSelfAdaptiveListener, ITVKMediaPlayer.OnErrorListener, ITVKMediaPlayer.OnInfoListener,
        ITVKMediaPlayer.OnLogoPositionListener, ITVKMediaPlayer.OnMidAdListener, ITVKMediaPlayer.OnNetVideoInfoListener, ITVKMediaPlayer.OnPostRollAdListener,
        ITVKMediaPlayer.OnPreAdListener, ITVKMediaPlayer.OnSeekCompleteListener, ITVKMediaPlayer.OnVideoPreparedListener, ITVKMediaPlayer.OnVideoPreparingListener,
        ITVKMediaPlayer.OnVideoSizeChangedListener, PlayerContext<P> {

    //--- pre ad ---

    @Override
    public void onPreAdPreparing(ITVKMediaPlayer player) {
        dispatchCall(MediaCall.PreAdPreparingCall);
    }

    @Override
    public void onPreAdPrepared(ITVKMediaPlayer player, long duration) {
        // The pre-ad duration is passed through as the only argument.
        dispatchCall(MediaCall.PreAdPreparedCall, duration);
    }

    /**
     * Callbacks with empty bodies produce no call, so no handler hears of these events from this
     * class unless a subclass overrides them.
     */
    @Override
    public void onPreAdPlayCompleted(ITVKMediaPlayer player) {

    }

    @Override
    public void onPreAdCloseClick(ITVKMediaPlayer player) {

    }

    //--- mid ad ---

    @Override
    public boolean onMidAdRequest(ITVKMediaPlayer player) {
        // Always declines the mid-ad request, regardless of player state.
        return false;
    }

    @Override
    public void onMidAdStartCountdown(ITVKMediaPlayer player, long startPosition, long duration) {
        // Only the duration is forwarded; startPosition is dropped.
        dispatchCall(MediaCall.MidAdCountDownStartCall, duration);
    }

    @Override
    public void onMidAdCountdown(ITVKMediaPlayer player, long remain) {

    }

    @Override
    public void onMidAdEndCountdown(ITVKMediaPlayer player, long duration) {
        dispatchCall(MediaCall.MidAdCountDownEndCall, duration);
    }

    @Override
    public void onMidAdPlayCompleted(ITVKMediaPlayer player) {
        dispatchCall(MediaCall.MidAdCompleteCall);
    }

    @Override
    public void onMidAdCloseClick(ITVKMediaPlayer player) {

    }

    //--- post ad ---

    @Override
    public void onPostrollAdPreparing(ITVKMediaPlayer player) {

    }

    @Override
    public void onPostrollAdPrepared(ITVKMediaPlayer player, long duration) {
        // The post-roll preparing callback above is empty, so the prepared event is the first
        // post-ad call dispatched.
        dispatchCall(MediaCall.PostAdPreparedCall, duration);
    }

    @Override
    public void onPostAdPlayCompleted(ITVKMediaPlayer player) {

    }

    @Override
    public void onPostAdCloseClick(ITVKMediaPlayer player) {

    }

    //--- ad info ---

    @Override
    public void onAdWarnerTipClick(ITVKMediaPlayer player) {

    }

    @Override
    public void onEnterVipTipClick(ITVKMediaPlayer player) {

    }

    @Override
    public void onAdFullScreenClick(ITVKMediaPlayer player) {

    }

    @Override
    public void onAdReturnClick(ITVKMediaPlayer player) {

    }

    @Override
    public void onAdSkipClick(ITVKMediaPlayer player, boolean isDefaultSkip) {
        // isDefaultSkip is forwarded as argument 0.
        dispatchCall(MediaCall.AdSkipClickCall, isDefaultSkip);
    }

    @Override
    public void onAdExitFullScreenClick(ITVKMediaPlayer player) {

    }

    @Override
    public Object onAdCustomCommand(ITVKMediaPlayer player, String command, Object args) {
        // The command goes out as argument 0 and its payload as argument 1; the player always gets
        // null back as the command result.
        dispatchCall(MediaCall.AdCustomCommandCall, command, args);
        return null;
    }

    //--- landing page ---

    @Override
    public void onLandingViewWillPresent(ITVKMediaPlayer player) {

    }

    @Override
    public void onLandingViewClosed(ITVKMediaPlayer player) {

    }

    @Override
    public void onLandingViewFail(ITVKMediaPlayer player) {

    }

    //--- callback ---

    @Override
    public void onVideoPreparing(ITVKMediaPlayer tvkMediaPlayer) {
        dispatchCall(MediaCall.PreparingCall);
    }

    @Override
    public void onVideoPrepared(ITVKMediaPlayer tvkMediaPlayer) {
        dispatchCall(MediaCall.PreparedCall);
    }

    @Override
    public boolean onError(ITVKMediaPlayer tvkMediaPlayer, int errCode, int detailErrCode, int discontinuousSource, String msg, Object sourceUrl) {
        // Forwards five arguments at indexes 0 to 4: errCode, detailErrCode, discontinuousSource,
        // msg and sourceUrl.
        dispatchCall(MediaCall.ErrorCall, errCode, detailErrCode, discontinuousSource, msg, sourceUrl);
        return false;
    }

    @Override
    public void onCompletion(ITVKMediaPlayer tvkMediaPlayer) {
        dispatchCall(MediaCall.CompletionCall);
    }

    @Override
    public void onSeekComplete(ITVKMediaPlayer tvkMediaPlayer) {
        dispatchCall(MediaCall.SeekCompleteCall);
    }

    @Override
    public void onNetVideoInfo(ITVKMediaPlayer tvkMediaPlayer, TVKNetVideoInfo tvkNetVideoInfo) {
        dispatchCall(MediaCall.OnNetVideoInfoCall, tvkNetVideoInfo);
    }

    @Override
    public boolean onInfo(ITVKMediaPlayer tvkMediaPlayer, int infoType, Object infoData) {
        // infoType lands at index 0 and infoData at index 1, the positions InfoHandler reads its
        // code and decoder type from.
        dispatchCall(MediaCall.OnInfoCall, infoType, infoData);
        return false;
    }

    @Override
    public void onVideoSizeChanged(ITVKMediaPlayer player, int width, int height) {
        // Width is argument 0 and height is argument 1.
        dispatchCall(MediaCall.VideoSizeChangeCall, width, height);
    }

    @Override
    public void onOriginalLogoPosition(ITVKMediaPlayer player, int x, int y, int originalWidth, int originalHeight, boolean isMarginModel) {
        // Video width goes before video height, after the original width and height.
        dispatchCall(MediaCall.LogoPositionCall, x, y, originalWidth, originalHeight, player.getVideoWidth(), player.getVideoHeight(), isMarginModel);
    }

    @Override
    public void onVolumeChange(ITVKMediaPlayer tvkMediaPlayer, float volume) {

    }
}
