/*
 * Implements the media player interface by turning each public command into state-machine calls on
 * a proxy controller. The current media window is kept as a data source and replaced on each open.
 * Commands that change playback settings first write the new value into that window, then send an
 * argument-less call. Start, pause and stop update the controller's overall state and send calls
 * only when leaving a matching state; an idle player ignores start and pause. Listeners added here
 * join the group that the controller receives at construction.
 */
package com.tencent.qqlivetv.media.tvk;

import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlive.tvkplayer.api.ITVKPlayerProcess;
import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlivetv.media.base.IMediaPlayer;
import com.tencent.qqlivetv.media.base.MediaCall;
import com.tencent.qqlivetv.media.base.MediaListener;
import com.tencent.qqlivetv.media.base.MediaListenerGroup;
import com.tencent.qqlivetv.media.base.OverallState;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.media.data.base.WindowInfo;
import com.tencent.qqlivetv.media.load.LoadStrategy;
import com.tencent.qqlivetv.media.model.PlaySpeed;
import com.tencent.qqlivetv.media.statemachine.EventSink;
import com.tencent.qqlivetv.windowplayer.helper.ParamHelper;
import com.tencent.qqlivetv.windowplayer.data.MediaDataSource;
import com.tencent.qqlivetv.windowplayer.model.TvkWindowInfo;

/*
 * 播放器实现类
 */
public class TvMediaPlayer implements IMediaPlayer {
    private final static String TAG = "TvMediaPlayer_";
    private static int instanceCount = 0;
    /**
     * Each instance takes the next counter value for its log tag, e.g. TvMediaPlayer_0 and then
     * TvMediaPlayer_1.
     */
    private final String tag = TAG + (instanceCount++);

    private final Context context;
    private final MediaListenerGroup listeners;
    private final TvkPlayerProxy controller;
    /**
     * Window set by the last open, or the empty source before any open.
     */
    private MediaDataSource window;

    public TvMediaPlayer(Context context) {
        this.context = context;
        this.window = MediaDataSource.EMPTY;
        this.listeners = new MediaListenerGroup(this);

        // The listener group is created first because the controller is built with it.
        controller = new TvkPlayerProxy(context, listeners);
    }

    @Override
    public MediaData getData() {
        // The data view is the opened window, not the controller's active play data; getActiveData
        // covers that.
        return getWindow();
    }

    @Override
    public MediaData getActiveData() {
        return getActiveWindow();
    }

    @Override
    public WindowInfo createWindowInfo() {
        return createTvkWindowInfo();
    }

    @Override
    public OverallState getOverallState() {
        return controller.getState();
    }

    @Override
    public EventSink getEventSink() {
        return controller.getStateMachine();
    }

    @Override
    public void addListener(MediaListener listener) {
        listeners.addListener(listener);
    }

    public MediaDataSource getWindow() {
        return window;
    }

    /**
     * Falls back to the opened window while the controller's play data is the EMPTY sentinel,
     * compared by identity.
     */
    public MediaDataSource getActiveWindow() {
        final MediaDataSource w = controller.getPlayData();
        return w == MediaDataSource.EMPTY ? window : w;
    }

    @Override
    public boolean open(WindowInfo wi, LoadStrategy strategy) {
        TvkWindowInfo tvkWI = ParamHelper.convert(wi, TvkWindowInfo.class);
        // A failed conversion rejects the open before any state or window changes.
        if (tvkWI == null) {
            return false;
        }
        String sourceName = tvkWI.getSourceName();
        if (TextUtils.isEmpty(sourceName)) {
            TVCommonLog.i(tag, "open: " + tvkWI.getSourceId() + " " + strategy.type);
        } else {
            TVCommonLog.i(tag, "open: " + sourceName + " " + strategy.type);
        }

        MediaDataSource source = new MediaDataSource(tvkWI);
        // The window is replaced before any call is sent, so getWindow returns the new source from
        // here on.
        window = source;

        // Any current playback is stopped and the overall state forced to STARTED before
        // initializing, so the new window is set up to play.
        controller.sendCall(MediaCall.StopCall);
        controller.setOverallState(OverallState.STARTED);
        controller.sendCall(MediaCall.InitializeCall);

        // The strategy type picks the attach mode: 3 caches, 4 pends and 2 opens, each after
        // DetachCall; any other value attaches and then opens.
        switch (strategy.type) {
            case 3:
                controller.sendCall(MediaCall.DetachCall);
                controller.sendCall(MediaCall.CacheCall, source);
                break;
            case 4:
                controller.sendCall(MediaCall.DetachCall);
                controller.sendCall(MediaCall.PendingCall, source);
                break;
            case 2:
                controller.sendCall(MediaCall.DetachCall);
                controller.sendCall(MediaCall.OpenCall, source);
                break;
            default:
                controller.sendCall(MediaCall.AttachCall);
                controller.sendCall(MediaCall.OpenCall, source);
                break;
        }

        // True only means the request was converted and sent, not that playback opened.
        return true;
    }

    @Override
    public void setLoadStrategy(LoadStrategy strategy) {
        TVCommonLog.i(tag, "setLoadStrategy: " + strategy.type);

        // Same mapping as in open, but without a source and with StartCall in place of OpenCall.
        switch (strategy.type) {
            case 3:
                controller.sendCall(MediaCall.DetachCall);
                controller.sendCall(MediaCall.CacheCall);
                break;
            case 4:
                controller.sendCall(MediaCall.DetachCall);
                controller.sendCall(MediaCall.PendingCall);
                break;
            case 2:
                controller.sendCall(MediaCall.DetachCall);
                controller.sendCall(MediaCall.StartCall);
                break;
            default:
                controller.sendCall(MediaCall.AttachCall);
                controller.sendCall(MediaCall.StartCall);
                break;
        }
    }

    @Override
    public void start() {
        OverallState state = getOverallState();
        TVCommonLog.i(tag, "start: " + state);

        // An idle player ignores start; open and the pause methods are the ones that leave it
        // non-idle.
        if (state.isAnyOf(OverallState.IDLE)) {
            return;
        }
        controller.setOverallState(OverallState.STARTED);

        // From STARTED only the state is rewritten; calls are sent only when leaving a paused
        // state.
        if (state.isAnyOf(OverallState.PAUSED, OverallState.USER_PAUSED)) {
            controller.sendCall(MediaCall.AttachCall);
            controller.sendCall(MediaCall.StartCall);
        }
    }

    @Override
    public void pause() {
        OverallState state = getOverallState();
        TVCommonLog.i(tag, "pause: " + state);

        if (state.isAnyOf(OverallState.IDLE)) {
            return;
        }
        // The state becomes PAUSED even from USER_PAUSED, but PauseCall is sent only from STARTED.
        controller.setOverallState(OverallState.PAUSED);

        if (state.isAnyOf(OverallState.STARTED)) {
            controller.sendCall(MediaCall.PauseCall);
        }
    }

    @Override
    public void pauseByUser() {
        OverallState state = getOverallState();
        TVCommonLog.i(tag, "pauseByUser: " + state);

        if (state.isAnyOf(OverallState.IDLE)) {
            return;
        }
        // Same rule as pause: the state always becomes USER_PAUSED, but the call is sent only from
        // STARTED.
        controller.setOverallState(OverallState.USER_PAUSED);

        if (state.isAnyOf(OverallState.STARTED)) {
            controller.sendCall(MediaCall.UserPauseCall);
        }
    }

    @Override
    public void stop() {
        OverallState state = getOverallState();
        TVCommonLog.i(tag, "stop: " + state);

        // IDLE is set unconditionally, and StopCall with false goes out only if the player was not
        // already idle, so repeated stops send one call.
        controller.setOverallState(OverallState.IDLE);

        if (state != OverallState.IDLE) {
            controller.sendCall(MediaCall.StopCall, false);
        }
    }

    @Override
    public void seekTo(long position) {
        TVCommonLog.i(tag, "seekTo: " + position);

        // The seek position goes straight to the state machine with no state check here.
        controller.sendCall(MediaCall.SeekCall, position);
    }

    @Override
    public void switchDefinition(String definition) {
        TVCommonLog.i(tag, "switchDefinition: " + definition);

        controller.sendCall(MediaCall.SwitchDefCall, definition);
    }

    @Override
    public void switchAudioTrack(String track) {
        TVCommonLog.i(tag, "switchAudioTrack: " + track);

        controller.sendCall(MediaCall.SwitchTrackCall, track);
    }

    @Override
    public void switchFps(String fps) {
        TVCommonLog.i(tag, "switchFps: " + fps);

        controller.sendCall(MediaCall.SwitchFpsCall, fps);
    }

    @Override
    public boolean setPlayerScale(int mode) {
        TVCommonLog.i(tag, "setPlayerScale: " + mode);

        // The mode is stored in the window before the call, which carries no argument.
        window.setScaleMode(mode);
        controller.sendCall(MediaCall.SetPlayerScaleCall);

        return true;
    }

    @Override
    public void setPlaySpeedRatio(PlaySpeed speed) {
        TVCommonLog.i(tag, "setPlaySpeedRatio: " + speed);

        // The speed is stored in the window first; SetSpeedRatioCall carries no argument.
        window.setPlaySpeed(speed);
        controller.sendCall(MediaCall.SetSpeedRatioCall);
    }

    @Override
    public boolean setNextLoopInfo(WindowInfo wi) {
        // Invalid window info returns false and sends nothing.
        TvkWindowInfo tvkWI = ParamHelper.convert(wi, TvkWindowInfo.class);
        if (tvkWI == null) {
            return false;
        }
        // The next-loop source is sent without replacing the current window.
        controller.sendCall(MediaCall.SetNextLoopInfoCall, new MediaDataSource(tvkWI));

        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return controller.dispatchKeyEvent(event);
    }

    @Override
    public void updateSkipSettings(long start, long end) {
        TVCommonLog.i(tag, "updateSkipSettings: " + start + ", " + end);

        controller.sendCall(MediaCall.UpdateSkipSettings, start, end);
    }

    @Override
    public void setOutputMute(boolean mute) {
        TVCommonLog.i(tag, "setOutputMute: " + mute);

        // The mute flag is stored before MuteCall or UnmuteCall is sent.
        window.setOutputMute(mute);
        controller.sendCall(mute ? MediaCall.MuteCall : MediaCall.UnmuteCall);
    }

    @Override
    public void feedError(int max, int min, String retry, Object playerError, int info) {
        TVCommonLog.i(tag, "feedError: " + max + ", " + min);

        // The position comes from the active window, while the window argument passed along is the
        // opened one.
        long position = getActiveWindow().getCurrentPosition();
        controller.sendCall(MediaCall.ErrorCall, max, min, position, retry, playerError, info, window);
    }

    @Override
    public boolean isAvailable() {
        return controller.isAvailable();
    }

    @Override
    public View getPlayerView() {
        return controller.getView();
    }

    @Override
    public View getOverlayView() {
        return controller.getAdView();
    }

    public TvkWindowInfo createTvkWindowInfo() {
        return new TvkWindowInfo(context);
    }

    @Override
    public void reset() {
        controller.reset();
    }

    public ITVKVideoViewBase getVideoView() {
        return controller.getVideoViewBase();
    }

    @Override
    public ITVKPlayerProcess getPlayerProcess() {
        return controller.getProcess();
    }

    public ITVKMediaPlayer getTvkMediaPlayer() {
        return controller.getTvkMediaPlayer();
    }
}
