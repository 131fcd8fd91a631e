package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: the home page is resumed (the delay before it refreshes, in ms).
 */
public class HomePageResumedEvent {
    private final int delay;

    public HomePageResumedEvent(int delay) {
        this.delay = delay;
    }

    public int getDelay() {
        return delay;
    }
}
