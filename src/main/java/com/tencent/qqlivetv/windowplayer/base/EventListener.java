package com.tencent.qqlivetv.windowplayer.base;

import android.view.KeyEvent;

import com.tencent.qqlivetv.windowplayer.event.Event;

/**
 * A player module that listens to player events and to the keys of the player window.
 */
public interface EventListener {

    default boolean onKeyDown(KeyEvent event) {
        return false;
    }

    default void onKeyUp(KeyEvent event) {
    }

    class EventResult extends com.tencent.qqlivetv.windowplayer.base.EventResult.Result {
        public EventResult(Event event, boolean blocked) {
            super(event, blocked);
        }
    }
}
