package com.tencent.qqlivetv.model.accountstrike;

/** The last account-strike answer and whether playback stopped because of a strike. */
public class AccountStrikeManager {
    private static final AccountStrikeManager INSTANCE = new AccountStrikeManager();
    private AccountStrikeData data;
    private boolean strikeError;

    public static AccountStrikeManager getInstance() {
        return INSTANCE;
    }

    public synchronized AccountStrikeData getData() {
        return data;
    }

    public synchronized void setData(AccountStrikeData data) {
        this.data = data;
    }

    public synchronized void setStrikeError(boolean strikeError) {
        this.strikeError = strikeError;
    }

    public synchronized boolean isStrikeError() {
        return strikeError;
    }

    /** A strike is handled once its answer is here and no error is pending. */
    public synchronized boolean isStrikeHandled() {
        return data != null && !strikeError;
    }

    public synchronized void reset() {
        data = null;
        strikeError = false;
    }
}
