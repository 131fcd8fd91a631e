package com.tencent.qqlivetv.windowplayer.base;

import com.tencent.qqlivetv.windowplayer.event.Event;

/**
 * A listener of the player's event bus: it gets each event it registered for, synchronously on the
 * main thread, and tells through the returned result whether it handled (and blocks) the event.
 */
public interface EventResult {

    Result onSyncEvent(Event event);

    /**
     * How one listener handled one event. A blocked outcome on an event of type 1 stops its
     * dispatch to the listeners after it.
     */
    class Outcome {
        public final Event event;
        public final boolean blocked;

        public Outcome(Event event, boolean blocked) {
            this.event = event;
            this.blocked = blocked;
        }
    }

    class Result extends Outcome {
        public Result(Event event, boolean blocked) {
            super(event, blocked);
        }
    }
}
