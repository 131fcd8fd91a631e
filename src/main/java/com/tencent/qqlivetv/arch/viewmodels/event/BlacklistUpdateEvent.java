package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: the blacklist changed (the name of what happened).
 */
public class BlacklistUpdateEvent {
    private final String eventName;

    public BlacklistUpdateEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
