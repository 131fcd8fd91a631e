/*
 * Runs onTick immediately on entry and then every intervalMs until exit, using a lazily created
 * DelayedExecutor on the shared computation handler. playerContext doubles as the running flag:
 * entry sets it, cancelTimer clears it, and each tick reschedules itself only while it is still
 * set. Every access to it and to timer holds this object's lock, so a cancel cannot interleave
 * with a tick in progress.
 */
package com.tencent.qqlivetv.media.tvk;

import com.lanvenex.video.util.ThreadPoolUtils;
import com.tencent.qqlivetv.windowplayer.helper.DelayedExecutor;

public abstract class TimedHandler extends HandlerDispatcher {
    private final long intervalMs;

    private PlayerContext playerContext;
    private DelayedExecutor timer = null;

    protected TimedHandler(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        super.onEnter(player, from, to, args);

        // The first tick runs on the calling thread inside onEnter.
        synchronized (this) {
            playerContext = player;
            scheduleTick();
        }
    }

    @Override
    protected void onExit(PlayerContext player, Object to) {
        super.onExit(player, to);

        cancelTimer();
    }

    private synchronized void scheduleTick() {
        PlayerContext player = playerContext;
        if (player == null) {
            return;
        }

        onTick(player);

        // Rechecked after onTick, which may call cancelTimer, so a handler that stops itself is
        // not rescheduled.
        if (playerContext != null) {
            getTimer().schedule(this::scheduleTick, intervalMs);
        }
    }

    protected synchronized void cancelTimer() {
        // Clearing the context also neutralises a tick already queued, since scheduleTick returns
        // on null.
        playerContext = null;

        if (timer != null) {
            timer.cancel();
        }
    }

    private synchronized DelayedExecutor getTimer() {
        if (timer == null) {
            // Created on first schedule and reused for every later entry of this handler.
            timer = new DelayedExecutor(ThreadPoolUtils.getComputationThreadPublicHandler());
        }

        return timer;
    }

    protected abstract void onTick(PlayerContext player);
}
