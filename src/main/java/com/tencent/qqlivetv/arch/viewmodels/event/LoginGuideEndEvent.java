/*
 * An event holding one immutable reason string, fixed when it is constructed.
 */
package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: login guide end.
 */
public class LoginGuideEndEvent {
    private final String reason;

    /**
     * Without an argument, getReason returns null.
     */
    public LoginGuideEndEvent() {
        this(null);
    }

    public LoginGuideEndEvent(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
