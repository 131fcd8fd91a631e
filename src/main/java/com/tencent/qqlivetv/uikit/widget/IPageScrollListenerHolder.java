package com.tencent.qqlivetv.uikit.widget;

/**
 * A page that wants to hear how its rows scroll.
 */
public interface IPageScrollListenerHolder {
    OnPageScrollListener getOnPageScrollListener();

    /** Told when the page starts (true) or stops (false) scrolling. */
    void setScrolling(boolean scrolling);

    /** Whether the page is scrolling; pages that do not track it say no. */
    default boolean isScrolling() {
        return false;
    }
}
