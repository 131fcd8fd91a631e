/*
 * Adapts a page's TV lifecycle into two calls on a short-video player fragment. The observer is
 * built by wrap and, once registered with a lifecycle owner, turns ON_STOP into stopPlay and
 * ON_DESTROY into deactivate.
 */
package com.tencent.qqlivetv.detail.utils;

import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycle;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycleObserver;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycleOwner;
import com.tencent.qqlivetv.windowplayer.fragment.ui.ShortVideoPlayerFragment;

/** Makes a page's player follow the page: it stops when the page stops and is let go when the page ends. */
public final class PlayerLifecycleObserver implements TVLifecycleObserver {
    private final ShortVideoPlayerFragment fragment;

    private PlayerLifecycleObserver(ShortVideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    public static PlayerLifecycleObserver wrap(ShortVideoPlayerFragment fragment) {
        return new PlayerLifecycleObserver(fragment);
    }

    @Override
    public boolean isIgnoreAddingStates() {
        return true;
    }

    @Override
    public void onStateChanged(TVLifecycleOwner owner, TVLifecycle.Event event) {
        // A null event is dropped before its type is read.
        if (event == null) {
            return;
        }
        // Every other event type leaves the player as it is, show and hide included.
        if (event.getType() == TVLifecycle.EventType.ON_STOP) {
            fragment.stopPlay();
        } else if (event.getType() == TVLifecycle.EventType.ON_DESTROY) {
            fragment.deactivate();
        }
    }
}
