package com.tencent.qqlivetv.windowplayer.base;

import com.tencent.qqlivetv.windowplayer.event.Event;

/**
 * Names the result a player event handler returns; the same result as {@link com.tencent.qqlivetv.windowplayer.base.EventResult.Result}.
 */
public interface EventHandling {

    class EventResult extends com.tencent.qqlivetv.windowplayer.base.EventResult.Result {
        public EventResult(Event event, boolean blocked) {
            super(event, blocked);
        }
    }
}
