package com.tencent.qqlivetv.uikit.widget;

/**
 * The home screen's side of page scrolling: told of scroll state changes, and asked whether a
 * scroll is going on.
 */
public interface OnHomePageScrollListener {
    boolean isScrolling();

    void onPageScrollStateChanged(int state);
}
