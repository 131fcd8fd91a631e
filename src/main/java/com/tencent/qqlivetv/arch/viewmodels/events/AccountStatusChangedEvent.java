package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: the account status changed.
 */
public class AccountStatusChangedEvent {
    private final int status;

    public AccountStatusChangedEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
