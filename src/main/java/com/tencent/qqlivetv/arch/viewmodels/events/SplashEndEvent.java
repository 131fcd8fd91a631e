package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: the splash screen ended (with the reason, may be null), and whether its ad
 * holds the focus.
 */
public class SplashEndEvent {
    private final String reason;
    private boolean adFocused;

    public SplashEndEvent(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public void setAdFocused(boolean adFocused) {
        this.adFocused = adFocused;
    }

    public boolean isAdFocused() {
        return adFocused;
    }
}
