package com.tencent.qqlivetv.windowplayer.module.ui.presenter.ad;

/**
 * Posted on the app's event bus when the user unlocked a part of a video by an incentive ad.
 */
public class UnlockAdEvent {
    private final String unlockId;
    private final String unlockExtra;

    public UnlockAdEvent(String unlockId, String unlockExtra) {
        this.unlockId = unlockId;
        this.unlockExtra = unlockExtra;
    }

    public String getUnlockId() {
        return unlockId;
    }

    public String getUnlockExtra() {
        return unlockExtra;
    }
}
