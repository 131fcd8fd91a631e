package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: the VIP panel info was fetched.
 */
public class VipPanelInfoEvent {
    private final boolean success;
    private final int status;

    public VipPanelInfoEvent(boolean success, int status) {
        this.success = success;
        this.status = status;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getStatus() {
        return status;
    }
}
