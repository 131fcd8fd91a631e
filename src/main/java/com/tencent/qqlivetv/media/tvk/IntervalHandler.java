/*
 * Runs an action once, after a fixed delay from entering a state. onEnter records the uptime clock
 * before starting the parent timer, and the interval is also passed to the parent. Each onTick
 * checks the time elapsed since entry, and once the interval is reached it calls the subclass hook
 * and cancels the timer.
 */
package com.tencent.qqlivetv.media.tvk;

import android.os.SystemClock;

/**
 * 间隔回调处理基类，用于设定时间间隔后进行操作
 * 
 */
public abstract class IntervalHandler extends TimedHandler {
    private final long interval;
    private long lastTickTime;

    /**
     * 初始化时间间隔处理
     * 
     * @param interval
     *            间隔回调时间间隔，毫秒
     */
    protected IntervalHandler(long interval) {
        super(interval);
        this.interval = interval;
    }

    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        // Stamped before the parent timer starts, so elapsed time is measured from this entry.
        lastTickTime = SystemClock.uptimeMillis();
        super.onEnter(player, from, to, args);
    }

    @Override
    protected void onExit(PlayerContext player, Object to) {
        super.onExit(player, to);
    }

    @Override
    protected void onTick(PlayerContext player) {
        final long now = SystemClock.uptimeMillis();
        // onIntervalElapsed runs at most once per entry: the timer is cancelled right after it.
        if (now - lastTickTime >= interval) {
            onIntervalElapsed(player);
            cancelTimer();
        }
    }

    protected abstract void onIntervalElapsed(PlayerContext player);
}
