package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: screen shots are allowed or forbidden (the type of rule).
 */
public class ForbidScreenShotEvent {
    private final String type;

    public ForbidScreenShotEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
