// Stand-in (stubs/): the player SDK's media player, without decoding. It goes through the states
// that the app's player code waits on and calls the same listeners back on the main thread:
//   open -> onVideoPreparing, onNetVideoInfo, onVideoSizeChanged, onVideoPrepared (state "prepared");
//   start -> "playing", the position runs with the clock at the play speed; pause and a user's
//   pause (onClickPause) -> "paused";
//   seekTo -> onSeekComplete; the end of the video -> onCompletion ("completed");
//   nothing to play (no vid and no url) or a url it can't open -> onError ("error").
// The video's length comes from the video info's "duration" setting (seconds); without it the
// stand-in plays like a stream, with no end. Every video offers three definitions (sd 标清, hd 高清,
// shd 超清): it plays the one asked for, else shd; switchDefinition goes on playing at the new one
// and reports the net video info again with it.
package com.tencent.qqlive.tvkplayer.bridge;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.ITVKPlayerProcess;
import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerEffect;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.vinfo.TVKVideoInfo;

public class TVKStandInMediaPlayer implements ITVKMediaPlayer, ITVKPlayerProcess {
    /** Error module of a video that can't be found or opened. */
    public static final int ERROR_MODULE_VINFO = 101;
    /** Nothing to play: no vid and no url. */
    public static final int ERROR_NO_SOURCE = 1401;
    /** The url's scheme is not one the stand-in opens (http, https, file). */
    public static final int ERROR_BAD_URL = 1402;

    /**
     * Every video reports this fixed 1920x1080 size, through onVideoSizeChanged and
     * getVideoWidth/getVideoHeight, whereas the SDK's player reports the size of the video it
     * actually decodes.
     */
    private static final int VIDEO_WIDTH = 1920;
    private static final int VIDEO_HEIGHT = 1080;
    /** The definitions every video offers: name and show name. */
    private static final String[][] DEFINITIONS = {{"sd", "标清"}, {"hd", "高清"}, {"shd", "超清"}};

    private enum State { IDLE, PREPARING, PREPARED, PLAYING, PAUSED, COMPLETED, STOPPED, ERROR }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITVKVideoViewBase videoView;
    private State state = State.IDLE;
    private long durationMs;
    private long positionMs;
    private long playingSince;
    private long playedMs;
    private long openTime;
    private long prepareCostMs = -1;
    private float speed = 1f;
    private String definition = "";
    private TVKPlayerEffect effect;
    private TVKNetVideoInfo netVideoInfo;

    private OnVideoPreparingListener preparingListener;
    private OnVideoPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnNetVideoInfoListener netVideoInfoListener;
    private OnVideoSizeChangedListener videoSizeChangedListener;

    private final Runnable completion = this::onReachedEnd;

    public TVKStandInMediaPlayer(Context context, ITVKVideoViewBase videoView) {
        this.videoView = videoView;
    }

    // ---- listeners ----

    @Override
    public void setOnVideoPreparingListener(OnVideoPreparingListener l) {
        preparingListener = l;
    }

    @Override
    public void setOnVideoPreparedListener(OnVideoPreparedListener l) {
        preparedListener = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        infoListener = l;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        seekCompleteListener = l;
    }

    @Override
    public void setOnNetVideoInfoListener(OnNetVideoInfoListener l) {
        netVideoInfoListener = l;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        videoSizeChangedListener = l;
    }

    // No logo, adaptive definition or ads in the stand-in: these listeners are never called.
    @Override
    public void setOnLogoPositionListener(OnLogoPositionListener l) {
    }

    @Override
    public void setOnDefSelfAdaptiveListener(OnDefSelfAdaptiveListener l) {
    }

    @Override
    public void setOnPreAdListener(OnPreAdListener l) {
    }

    @Override
    public void setOnMidAdListener(OnMidAdListener l) {
    }

    @Override
    public void setOnPostRollAdListener(OnPostRollAdListener l) {
    }

    @Override
    public void setOnAdClickedListener(OnAdClickedListener l) {
    }

    @Override
    public void setOnAdCustomCommandListener(OnAdCustomCommandListener l) {
    }

    // ---- opening ----

    @Override
    public void openMediaPlayer(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String def,
                                long startPositionMs, long skipEndMs) {
        if (videoInfo == null || TextUtils.isEmpty(videoInfo.getVid())) {
            open(null, null, def, startPositionMs, ERROR_NO_SOURCE, "no vid");
            return;
        }
        open(videoInfo, null, def, startPositionMs, 0, null);
    }

    @Override
    public void openMediaPlayerByUrl(Context context, String url, String fileId, long startPositionMs, long skipEndMs,
                                     TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo) {
        String scheme = TextUtils.isEmpty(url) ? null : Uri.parse(url).getScheme();
        if (scheme == null) {
            open(videoInfo, url, definition, startPositionMs, ERROR_NO_SOURCE, "no url");
        } else if (!scheme.equals("http") && !scheme.equals("https") && !scheme.equals("file")) {
            open(videoInfo, url, definition, startPositionMs, ERROR_BAD_URL, "cannot open " + url);
        } else {
            open(videoInfo, url, definition, startPositionMs, 0, null);
        }
    }

    private void open(TVKPlayerVideoInfo videoInfo, String url, String def, long startMs, int error, String detail) {
        handler.removeCallbacksAndMessages(null);
        state = State.PREPARING;
        openTime = SystemClock.uptimeMillis();
        prepareCostMs = -1;
        playedMs = 0;
        definition = indexOf(def) >= 0 ? def : "shd";
        netVideoInfo = null;
        durationMs = parseDurationMs(videoInfo);
        positionMs = Math.max(0, startMs);
        if (durationMs > 0 && positionMs > durationMs) {
            positionMs = durationMs;
        }
        handler.post(() -> {
            if (preparingListener != null) {
                preparingListener.onVideoPreparing(this);
            }
            if (error != 0) {
                fail(ERROR_MODULE_VINFO, error, detail);
                return;
            }
            netVideoInfo = makeNetVideoInfo(videoInfo, url);
            if (netVideoInfoListener != null) {
                netVideoInfoListener.onNetVideoInfo(this, netVideoInfo);
            }
            if (state != State.PREPARING) {
                return;
            }
            if (videoSizeChangedListener != null) {
                videoSizeChangedListener.onVideoSizeChanged(this, VIDEO_WIDTH, VIDEO_HEIGHT);
            }
            state = State.PREPARED;
            prepareCostMs = SystemClock.uptimeMillis() - openTime;
            if (preparedListener != null) {
                preparedListener.onVideoPrepared(this);
            }
        });
    }

    private static long parseDurationMs(TVKPlayerVideoInfo videoInfo) {
        if (videoInfo == null) {
            return 0;
        }
        try {
            return (long) (Double.parseDouble(videoInfo.getConfigMapValue("duration", "0")) * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private TVKNetVideoInfo makeNetVideoInfo(TVKPlayerVideoInfo videoInfo, String url) {
        TVKVideoInfo info = new TVKVideoInfo();
        if (videoInfo != null) {
            info.setVid(videoInfo.getVid());
            info.setTitle(videoInfo.getConfigMapValue("title", ""));
        }
        info.setDuration((int) (durationMs / 1000));
        info.setPlayUrl(url == null ? "" : url);
        for (int i = 0; i < DEFINITIONS.length; i++) {
            info.getDefinitionList().add(new TVKNetVideoInfo.DefnInfo(DEFINITIONS[i][0], DEFINITIONS[i][1], i + 1));
        }
        info.setCurDefinition(info.getDefinitionList().get(indexOf(definition)));
        return info;
    }

    /** The definition's place among those offered, -1 when not offered. */
    private static int indexOf(String def) {
        for (int i = 0; i < DEFINITIONS.length; i++) {
            if (DEFINITIONS[i][0].equals(def)) {
                return i;
            }
        }
        return -1;
    }

    private void fail(int module, int code, String detail) {
        handler.removeCallbacksAndMessages(null);
        state = State.ERROR;
        if (errorListener != null) {
            errorListener.onError(this, module, code, code, detail, null);
        }
    }

    // ---- playing ----

    @Override
    public void start() {
        if (state != State.PREPARED && state != State.PAUSED) {
            return;
        }
        state = State.PLAYING;
        playingSince = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    @Override
    public void pause() {
        if (state != State.PLAYING) {
            return;
        }
        settlePosition();
        state = State.PAUSED;
        handler.removeCallbacks(completion);
    }

    @Override
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        if (state == State.PLAYING) {
            settlePosition();
        }
        state = State.STOPPED;
    }

    @Override
    public void release() {
        stop();
        preparingListener = null;
        preparedListener = null;
        completionListener = null;
        errorListener = null;
        infoListener = null;
        seekCompleteListener = null;
        netVideoInfoListener = null;
        videoSizeChangedListener = null;
    }

    @Override
    public void seekTo(int position) {
        if (state != State.PREPARED && state != State.PLAYING && state != State.PAUSED
                && state != State.COMPLETED) {
            return;
        }
        if (state == State.COMPLETED) {
            state = State.PAUSED;
        }
        positionMs = Math.max(0, durationMs > 0 ? Math.min(position, durationMs) : position);
        if (state == State.PLAYING) {
            playingSince = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
        handler.post(() -> {
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete(this);
            }
        });
    }

    private void settlePosition() {
        long now = SystemClock.uptimeMillis();
        long played = (long) ((now - playingSince) * speed);
        playedMs += now - playingSince;
        positionMs += played;
        if (durationMs > 0 && positionMs > durationMs) {
            positionMs = durationMs;
        }
        playingSince = now;
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (durationMs > 0) {
            handler.postDelayed(completion, (long) Math.max(0, (durationMs - positionMs) / speed));
        }
    }

    private void onReachedEnd() {
        if (state != State.PLAYING) {
            return;
        }
        settlePosition();
        positionMs = durationMs;
        state = State.COMPLETED;
        if (completionListener != null) {
            completionListener.onCompletion(this);
        }
    }

    @Override
    public boolean isPlaying() {
        return state == State.PLAYING;
    }

    @Override
    public boolean isPlayingAD() {
        return false;
    }

    @Override
    public long getCurrentPosition() {
        if (state == State.PLAYING) {
            settlePosition();
        }
        return positionMs;
    }

    @Override
    public long getPlayedTime() {
        if (state == State.PLAYING) {
            settlePosition();
        }
        return playedMs;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public int getVideoWidth() {
        return state == State.IDLE || state == State.PREPARING || state == State.ERROR ? 0 : VIDEO_WIDTH;
    }

    @Override
    public int getVideoHeight() {
        return state == State.IDLE || state == State.PREPARING || state == State.ERROR ? 0 : VIDEO_HEIGHT;
    }

    @Override
    public int getDownloadSpeed(int type) {
        return 0;
    }

    /** Nothing is fetched, so the whole video counts as buffered once prepared. */
    @Override
    public int getBufferPercent() {
        return state == State.IDLE || state == State.PREPARING || state == State.ERROR ? 0 : 100;
    }

    @Override
    public int getSecondBufferPercent() {
        return getBufferPercent();
    }

    @Override
    public void switchDefinition(String def) {
        int index = indexOf(def);
        if (index < 0 || netVideoInfo == null) {
            return;
        }
        definition = def;
        netVideoInfo.setCurDefinition(netVideoInfo.getDefinitionList().get(index));
        handler.post(() -> {
            if (netVideoInfoListener != null) {
                netVideoInfoListener.onNetVideoInfo(this, netVideoInfo);
            }
        });
    }

    @Override
    public void switchDefinitionWithReopen(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String def) {
        long position = getCurrentPosition();
        openMediaPlayer(null, userInfo, videoInfo, def, position, 0);
    }

    @Override
    public void setNextLoopVideoInfo(TVKPlayerVideoInfo videoInfo, String def) {
    }

    @Override
    public void updatePlayerVideoView(ITVKVideoViewBase view) {
        videoView = view;
    }

    @Override
    public void setXYaxis(int type) {
        if (videoView != null) {
            videoView.setXYaxis(type);
        }
    }

    @Override
    public void setPlaySpeedRatio(float ratio) {
        if (ratio <= 0) {
            return;
        }
        if (state == State.PLAYING) {
            settlePosition();
        }
        speed = ratio;
        if (state == State.PLAYING) {
            scheduleCompletion();
        }
    }

    @Override
    public boolean setOutputMute(boolean mute) {
        // Nothing is muted here, because no audio is played at all, yet the call still reports
        // success; the SDK's player silences its audio output.
        return true;
    }

    @Override
    public void onClickPause(ViewGroup pauseView) {
        pause();
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public void skipAd() {
    }

    @Override
    public void onRealTimeInfoChange(int infoKey, Object infoValue) {
    }

    @Override
    public void addEffect(TVKPlayerEffect effect) {
        // The effect is only held and never applied, because no frame is drawn, unlike the SDK's
        // player, which applies it to the picture.
        this.effect = effect;
    }

    @Override
    public ITVKPlayerProcess getProcess() {
        return this;
    }

    @Override
    public String getState() {
        return state.name().toLowerCase();
    }

    @Override
    public long getPrepareCostMs() {
        return prepareCostMs;
    }
}
