package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: the VIP panel info was fetched.
 */
public class VipPanelInfoEvent {
    private final int type;
    private final boolean success;
    private final int status;

    public VipPanelInfoEvent(int type, boolean success, int status) {
        this.type = type;
        this.success = success;
        this.status = status;
    }

    public int getType() {
        return type;
    }

    /** What was updated, as getType. */
    public int getUpdateFlag() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getStatus() {
        return status;
    }
}
