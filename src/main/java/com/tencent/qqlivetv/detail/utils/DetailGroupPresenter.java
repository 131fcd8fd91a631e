/*
 * Maps a page's lifecycle to its player: the returned observer pauses the player fragment when the
 * page stops and asks it to exit, if active, when the page is destroyed.
 */
package com.tencent.qqlivetv.detail.utils;

import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycle;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycleObserver;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycleOwner;
import com.tencent.qqlivetv.windowplayer.fragment.ui.NewSportPlayerFragment;

/** Ties a detail page's player to the page. */
public class DetailGroupPresenter {
    /** The player pauses when the page stops and leaves when the page ends. */
    public static TVLifecycleObserver createLifecycleObserver(NewSportPlayerFragment fragment) {
        return new TVLifecycleObserver() {
            @Override
            public boolean isIgnoreAddingStates() {
                return true;
            }

            @Override
            public void onStateChanged(TVLifecycleOwner owner, TVLifecycle.Event event) {
                if (event == null) {
                    return;
                }
                // Only ON_STOP and ON_DESTROY act; every other event type, such as a start or
                // resume, leaves the player untouched.
                if (event.getType() == TVLifecycle.EventType.ON_STOP) {
                    fragment.pausePlayer();
                } else if (event.getType() == TVLifecycle.EventType.ON_DESTROY) {
                    fragment.exitIfActive();
                }
            }
        };
    }
}
