/*
 * Drives the running player. On entry it refreshes progress and starts the player, except for
 * ErrorCall. Once a second it samples download speed, bitrate and buffer percent into the media
 * data, and on exit it resets progress. Ticks come from TimedHandler. lastRunTime marks the first
 * tick that had video info and bounds a ten-second window for restarting a stalled open.
 */
package com.tencent.qqlivetv.media.tvk;

import android.os.SystemClock;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.media.base.MediaCall;
import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.media.data.player.PlayerData;
import com.tencent.qqlivetv.media.statemachine.EventSink;

import java.util.concurrent.TimeUnit;

public class PlayerHandler extends TimedHandler {
    private static final long UPDATE_INTERVAL
            = TimeUnit.SECONDS.toMillis(1L);

    /**
     * Long.MIN_VALUE means no tick with video info has run yet in this entry.
     */
    private long lastRunTime = Long.MIN_VALUE;

    protected PlayerHandler() {
        super(UPDATE_INTERVAL);
    }

    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        // Reset before super.onEnter, which runs the first tick immediately, so that tick starts
        // the window afresh.
        lastRunTime = Long.MIN_VALUE;
        super.onEnter(player, from, to, args);

        // On ErrorCall the tick timer still runs, but progress is not refreshed and the player is
        // not started.
        if (to == MediaCall.ErrorCall) {
            return;
        }

        player.refreshProgress();
        player.startPlayer();
    }

    @Override
    protected void onExit(PlayerContext player, Object to) {
        super.onExit(player, to);

        player.resetProgress();
    }

    @Override
    protected void onTick(PlayerContext player) {
        final EventSink stateMachine = player.getStateMachine();

        MediaData data = player.getData();
        // Ticks do nothing until the data is PlayerData holding video info.
        boolean hasVideoInfo = data instanceof PlayerData && ((PlayerData) data).getVideoInfo() != null;
        if (!hasVideoInfo) {
            return;
        }

        if (lastRunTime < 0) {
            lastRunTime = SystemClock.uptimeMillis();
        }

        int speed = player.getDownloadSpeed();
        int bitrate = player.getBitrate();
        data.setDownloadSpeed(speed);
        data.setBitrate(bitrate);

        float lastPercent = data.getBufferPercent();

        // Once the stored percent reaches 100, buffering is no longer sampled, though speed and
        // bitrate still are.
        if (lastPercent < 100) {
            float bufferPercent = player.getBufferPercent();

            // still opening with nothing buffered shortly after start: kick the player again
            if (lastPercent == 0 && stateMachine.isInState(MediaState.OPENING)
                    && SystemClock.uptimeMillis() - lastRunTime < TimeUnit.SECONDS.toMillis(10)) {
                player.startPlayer();
            }

            // Both values are floats, so % 100 / 10 keeps fractions and any change logs, e.g. 41
            // gives 4.1 and 48 gives 4.8; 0 and 100 both give 0, hence the explicit check for 100.
            boolean changed = lastPercent % 100 / 10 != bufferPercent % 100 / 10 || bufferPercent == 100.0f;
            if (changed) {
                TVCommonLog.i("PlayerHandler",
                        "onPlayerRunning: bufferPercent = [" + bufferPercent + "%], speed = [" + speed
                                + " kb/s], duration = [" + data.getDuration() + " ms]");
            }

            // Stored every time, so the next tick compares against this sample.
            data.setBufferPercent(bufferPercent);
        }
    }
}
