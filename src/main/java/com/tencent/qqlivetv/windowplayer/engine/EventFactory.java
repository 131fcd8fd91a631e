package com.tencent.qqlivetv.windowplayer.engine;

import com.tencent.qqlivetv.windowplayer.event.Event;

/**
 * Makes the events that the player's modules post on the player event bus.
 */
public class EventFactory {

    private EventFactory() {
    }

    /**
     * A plain event (type 0), which no listener can block.
     */
    public static Event create(String name) {
        return new Event(name, 0);
    }

    /**
     * An event of the given type; a listener's blocked result stops the dispatch of a type 1 event.
     */
    public static Event create(String name, int type) {
        return new Event(name, type);
    }

    public static Event create(String name, Object... params) {
        Event event = create(name);
        if (params != null) {
            for (Object param : params) {
                event.addParam(param);
            }
        }
        return event;
    }
}
