package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: the home data finished loading (what was loaded).
 */
public class HomeLoadFinishedEvent {
    private final String loadInfo;

    public HomeLoadFinishedEvent(String loadInfo) {
        this.loadInfo = loadInfo;
    }

    public String getLoadInfo() {
        return loadInfo;
    }
}
