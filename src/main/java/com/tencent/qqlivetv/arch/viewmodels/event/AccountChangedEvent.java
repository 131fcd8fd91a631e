package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: the account changed (the kind of change).
 */
public class AccountChangedEvent {
    private final int changeType;

    public AccountChangedEvent(int changeType) {
        this.changeType = changeType;
    }

    public int getChangeType() {
        return changeType;
    }
}
