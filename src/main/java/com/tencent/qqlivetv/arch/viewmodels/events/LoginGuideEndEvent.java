package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: the login guide ended (with the reason, may be null).
 */
public class LoginGuideEndEvent {
    private final String reason;

    public LoginGuideEndEvent(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
