package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: the VIP background changes (whether it shows its mask).
 */
public class VipChangeBgEvent {
    private final boolean showMask;

    public VipChangeBgEvent(boolean showMask) {
        this.showMask = showMask;
    }

    public boolean shouldShowMask() {
        return showMask;
    }
}
