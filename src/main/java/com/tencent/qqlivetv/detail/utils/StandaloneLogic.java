package com.tencent.qqlivetv.detail.utils;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

/**
 * A piece of page logic that lives beside its host (an activity or fragment): it follows the
 * host's lifecycle (its @OnLifecycleEvent methods are called), can be released early (onRelease,
 * once) and is destroyed with the host (onDestroyed, once, after a release).
 */
public class StandaloneLogic implements LifecycleObserver {
    private final LifecycleOwner host;
    private boolean released = false;
    private boolean destroyed = false;

    public StandaloneLogic(LifecycleOwner host) {
        this.host = host;
        host.getLifecycle().addObserver(this);
    }

    /** The host is at least in the state. */
    protected boolean isAtLeast(Lifecycle.State state) {
        return host.getLifecycle().getCurrentState().isAtLeast(state);
    }

    /** Gives up what the logic holds; later calls do nothing. */
    public void release() {
        if (!released) {
            released = true;
            onRelease();
        }
    }

    /** Releases the logic and stops following the host. */
    public void destroy() {
        if (!destroyed) {
            destroyed = true;
            release();
            host.getLifecycle().removeObserver(this);
            onDestroyed();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onHostDestroy() {
        destroy();
    }

    protected void onRelease() {
    }

    protected void onDestroyed() {
    }
}
