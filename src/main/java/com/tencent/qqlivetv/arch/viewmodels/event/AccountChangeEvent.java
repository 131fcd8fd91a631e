package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: the login account changed (type of change, and the account status).
 */
public class AccountChangeEvent {
    private final int type;
    private final int accountStatus;

    public AccountChangeEvent(int type, int accountStatus) {
        this.type = type;
        this.accountStatus = accountStatus;
    }

    public int getType() {
        return type;
    }

    /** The type of change, as getType. */
    public int getChangeType() {
        return type;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    /** The account status, as getAccountStatus. */
    public int getStatus() {
        return accountStatus;
    }
}
