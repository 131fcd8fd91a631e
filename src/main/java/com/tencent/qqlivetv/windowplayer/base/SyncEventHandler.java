package com.tencent.qqlivetv.windowplayer.base;

import com.tencent.qqlivetv.windowplayer.event.Event;

/**
 * A page part that listens on the player's event bus.
 */
public interface SyncEventHandler extends com.tencent.qqlivetv.windowplayer.base.EventResult {

    class EventResult extends com.tencent.qqlivetv.windowplayer.base.EventResult.Result {
        public EventResult(Event event, boolean blocked) {
            super(event, blocked);
        }
    }
}
