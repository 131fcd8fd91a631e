package com.tencent.qqlivetv.windowplayer.event;

import com.tencent.qqlivetv.windowplayer.base.EventResult;

/**
 * Handles one event; the returned outcome tells the caller how it was handled.
 */
public interface EventHandler {
    EventResult.Outcome onEvent(Event event);
}
