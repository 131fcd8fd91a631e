package com.tencent.qqlivetv.windowplayer.event;

import com.tencent.qqlivetv.windowplayer.base.EventResult;

/**
 * Handles one event; the returned outcome tells the caller how it was handled.
 */
public interface EventHandler {
    /**
     * Hands the event over; how it is handled is the handler's.
     */
    void dispatch(Event event);

    default EventResult.Outcome onEvent(Event event) {
        dispatch(event);
        return null;
    }
}
