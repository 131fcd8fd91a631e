package com.tencent.qqlivetv.windowplayer.base;

/**
 * Takes the events a module view sends to the player's event bus.
 */
public interface ModuleEventSink {
    void sendEvent(String name, Object... params);
}
