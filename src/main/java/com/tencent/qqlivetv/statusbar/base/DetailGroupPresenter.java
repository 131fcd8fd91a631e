package com.tencent.qqlivetv.statusbar.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Hands posted values to an observer on the main thread, at most one every interval
 * milliseconds: a value posted within the interval waits, and a newer one replaces it. The
 * observer follows its owner's lifecycle: nothing is delivered once the owner is destroyed.
 */
public class DetailGroupPresenter<T> {
    private final long intervalMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LifecycleOwner owner;
    private Observer<T> observer;
    private T pending;
    private boolean hasPending;
    private long lastDelivery = -1;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            T value;
            synchronized (DetailGroupPresenter.this) {
                if (!hasPending) {
                    return;
                }
                value = pending;
                pending = null;
                hasPending = false;
                lastDelivery = SystemClock.uptimeMillis();
            }
            Observer<T> target = observer;
            if (target != null && (owner == null
                    || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED)) {
                target.onChanged(value);
            }
        }
    };

    public DetailGroupPresenter(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public void observe(LifecycleOwner owner, Observer<T> observer) {
        this.owner = owner;
        this.observer = observer;
    }

    public synchronized void post(T value) {
        pending = value;
        if (hasPending) {
            return;
        }
        hasPending = true;
        long wait = lastDelivery < 0 ? 0 : Math.max(0, lastDelivery + intervalMillis - SystemClock.uptimeMillis());
        handler.postDelayed(deliver, wait);
    }

    /** Posts a value again after a full interval, for a delivery that could not be handled yet. */
    public synchronized void requeue(T value) {
        lastDelivery = SystemClock.uptimeMillis();
        post(value);
    }
}
