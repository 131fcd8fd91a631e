package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: the cloud history answered (the type of answer).
 */
public class HistoryCloudEvent {
    private final String type;

    public HistoryCloudEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
