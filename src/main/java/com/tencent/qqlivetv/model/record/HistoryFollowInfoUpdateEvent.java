package com.tencent.qqlivetv.model.record;

/** Posted when the stored history, follow or trace records change; type names which. */
public class HistoryFollowInfoUpdateEvent {
    public final String type;

    public HistoryFollowInfoUpdateEvent(String type) {
        this.type = type;
    }
}
