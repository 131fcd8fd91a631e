/*
 * Decides when playback has really started. onEnter starts and then pauses the player, starts the
 * parent timer with a 1 ms argument, and seeks to the configured start position if there has been
 * no starting state since preparation. Each tick copies the position and width into MediaData.
 * While a start or resume is pending and the player is playing, the tick watches the position
 * advance. Once the position moves forward by more than 100 ms, or if the media is prepared and
 * paused, it resumes according to state and stops the timer. With nothing pending, it dispatches
 * StartedCall and stops.
 */
package com.tencent.qqlivetv.media.tvk;

import android.os.SystemClock;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.media.MediaUtils;
import com.tencent.qqlivetv.media.base.MediaCall;
import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.media.base.OverallState;
import com.tencent.qqlivetv.media.data.base.MediaData;

import java.util.concurrent.TimeUnit;

/**
 * 播放开始处理
 * 
 * 本类判断播放是否真正开始， 回调 {@link MediaCall#StartedCall} 事件以通知观察者。
 */
public class StartingHandler extends TimedHandler {
    private final static long pollInterval = TimeUnit.MILLISECONDS.toMillis(100);
    /**
     * Long.MIN_VALUE marks the value as unset, and it is reset on enter and exit so each entry
     * measures afresh.
     */
    private long lastPosition = Long.MIN_VALUE;
    private long startTime = Long.MIN_VALUE;

    public StartingHandler() {
        super(TimeUnit.MILLISECONDS.toMillis(1));
    }

    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        lastPosition = Long.MIN_VALUE;
        startTime = Long.MIN_VALUE;

        player.startPlayer();
        player.pause();

        super.onEnter(player, from, to, args);

        if (MediaUtils.hasNoStartingSincePrepared(player.getStateHistory())) {
            long startPosition = player.getData().getVideoInfo().getStartPosition();
            if (startPosition >= 0) {
                player.setPosition(startPosition);
            }
        }
    }

    @Override
    protected void onExit(PlayerContext player, Object to) {
        super.onExit(player, to);

        lastPosition = Long.MIN_VALUE;
        startTime = Long.MIN_VALUE;
    }

    @Override
    protected void onTick(PlayerContext player) {
        MediaData data = player.getData();
        long position = player.getPlayerPosition();
        // Despite its name, this holds the width reported by the player.
        long playerPosition = player.getVideoWidth();
        if (!player.getStateMachine().hasState(MediaState.SEEKING))
            data.setCurrentPosition(position);
        data.setVideoWidth(playerPosition);

        if (data.isStartPending() || data.isResumePending()) {
            if (player.isPlaying()) {
                final long currentTime = SystemClock.uptimeMillis();
                if (startTime < 0) {
                    startTime = currentTime;
                }
                if (data.isPrepared() && player.getState().isAnyOf(OverallState.PAUSED, OverallState.USER_PAUSED)) {
                    TVCommonLog.i("StartingHandler", "onPolling: duration = [" + (currentTime - startTime) + "]");
                    resumeByState(player);
                    cancelTimer();
                } else if (lastPosition < 0) {
                    lastPosition = position;
                } else if (position < lastPosition) {
                    TVCommonLog.i("StartingHandler", "onPolling: duration = [" + (currentTime - startTime) + "]");
                    lastPosition = position;
                    startTime = currentTime;
                } else if (position - lastPosition > pollInterval) {
                    data.setReady(true);
                    resumeByState(player);
                    cancelTimer();
                }
            }
        } else {
            player.dispatchCall(MediaCall.StartedCall);
            cancelTimer();
        }
    }
}
