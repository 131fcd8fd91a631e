/*
 * While its state is active, ticks once a second through TimedHandler. Each tick copies download
 * speed, bitrate and buffer percent from the player into MediaData, and starts the player again if
 * opening shows nothing buffered early on. On entry it resets the start-time marker and, unless
 * the state was entered by ErrorCall, refreshes progress and starts the player; on exit it resets
 * progress.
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
     * Long.MIN_VALUE means not yet set. The first tick with video info records the uptime, and the
     * 10 s restart window is measured from it.
     */
    private long lastRunTime = Long.MIN_VALUE;

    protected PlayerHandler() {
        super(UPDATE_INTERVAL);
    }

    @Override
    protected void onEnter(PlayerContext c, Object f, Object e, Object... a) {
        // Reset before super.onEnter, because TimedHandler runs the first tick at once inside that
        // call, and the tick must see the cleared marker.
        lastRunTime = Long.MIN_VALUE;
        super.onEnter(c, f, e, a);

        // Entry by error keeps the ticks running but neither refreshes progress nor starts the
        // player.
        if (e == MediaCall.ErrorCall) {
            return;
        }

        c.refreshProgress();
        c.startPlayer();
    }

    @Override
    protected void onExit(PlayerContext c, Object t) {
        super.onExit(c, t);

        // Runs after super.onExit has cancelled the ticks.
        c.resetProgress();
    }

    @Override
    protected void onTick(PlayerContext c) {
        final EventSink s = c.getStateMachine();

        MediaData d = c.getData();
        // Ticks do nothing until the data is PlayerData with video info, and the start marker is
        // set only once that holds.
        boolean hasVideoInfo = d instanceof PlayerData && ((PlayerData) d).getVideoInfo() != null;
        if (!hasVideoInfo) {
            return;
        }

        if (lastRunTime < 0) {
            lastRunTime = SystemClock.uptimeMillis();
        }

        // Speed and bitrate are copied on every such tick, even after buffering reaches 100.
        int speed = c.getDownloadSpeed();
        int bitrate = c.getBitrate();
        d.setDownloadSpeed(speed);
        d.setBitrate(bitrate);

        float lastPercent = d.getBufferPercent();

        // Once the stored percent reaches 100, the buffer is no longer polled and the restart
        // check stops.
        if (lastPercent < 100) {
            float bufferPercent = c.getBufferPercent();

            // still opening with nothing buffered shortly after start: kick the player again
            if (lastPercent == 0 && s.isInState(MediaState.OPENING)
                    && SystemClock.uptimeMillis() - lastRunTime < TimeUnit.SECONDS.toMillis(10)) {
                // This repeats on each one-second tick inside the window while the stored percent
                // is still 0, so it can run about ten times.
                c.startPlayer();
            }

            // With float operands this is true division, so any difference below 100 counts as
            // changed: 21.0 gives 2.1 and 29.0 gives 2.9. Equal values stay quiet, and reaching
            // 100 always logs.
            boolean changed = lastPercent % 100 / 10 != bufferPercent % 100 / 10 || bufferPercent == 100.0f;
            if (changed) {
                TVCommonLog.i("PlayerHandler",
                        "onPlayerRunning: bufferPercent = [" + bufferPercent + "%], speed = [" + speed
                                + " kb/s], duration = [" + d.getDuration() + " ms]");
            }

            // Stored on each polled tick, so the next tick compares against this value.
            d.setBufferPercent(bufferPercent);
        }
    }
}
