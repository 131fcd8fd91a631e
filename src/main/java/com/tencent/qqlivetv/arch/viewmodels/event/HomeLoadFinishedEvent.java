package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: the home data finished loading.
 */
public class HomeLoadFinishedEvent {
    private final boolean success;

    public HomeLoadFinishedEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
