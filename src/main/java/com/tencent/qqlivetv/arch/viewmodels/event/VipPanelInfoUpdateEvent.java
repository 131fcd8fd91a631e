package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: the VIP panel info changed (what changed).
 */
public class VipPanelInfoUpdateEvent {
    private final int updateFlag;

    public VipPanelInfoUpdateEvent(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    public int getUpdateFlag() {
        return updateFlag;
    }
}
