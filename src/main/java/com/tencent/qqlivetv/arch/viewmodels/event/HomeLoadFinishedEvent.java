package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: the home data finished loading.
 */
public class HomeLoadFinishedEvent {
    private final boolean success;
    private final String loadInfo;

    public HomeLoadFinishedEvent(boolean success) {
        this.success = success;
        this.loadInfo = null;
    }

    /** A finished load, with what the start tracker records of it. */
    public HomeLoadFinishedEvent(String loadInfo) {
        this.success = true;
        this.loadInfo = loadInfo;
    }

    public String getLoadInfo() {
        return loadInfo;
    }

    public boolean isSuccess() {
        return success;
    }
}
