package com.tencent.qqlivetv.uikit.widget;

/**
 * The home screen's side of page scrolling: told of scroll state changes, and asked whether a
 * scroll is going on.
 */
public interface OnHomePageScrollListener {
    boolean isScrolling();

    void onPageScrollStateChanged(int state);

    /** A row of the page was selected; hasFocus tells whether the page holds the focus. */
    void onPageItemSelect(int position, boolean hasFocus);

    /** As above; last tells whether the row is the page's last one. */
    void onPageItemSelect(int position, boolean hasFocus, boolean last);
}
