package com.tencent.qqlivetv.windowplayer.event;

import com.tencent.qqlivetv.windowplayer.engine.EventFactory;

/**
 * Hands the media player's events to a player fragment's event bus.
 */
public class EventRelay {

    private final EventBus eventBus;

    public EventRelay(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public boolean postEvent(Event event) {
        return eventBus != null && eventBus.postEvent(event);
    }

    /**
     * Posts an event of the name carrying the params in order.
     */
    public boolean postEvent(String name, Object... params) {
        return postEvent(EventFactory.create(name, params));
    }
}
