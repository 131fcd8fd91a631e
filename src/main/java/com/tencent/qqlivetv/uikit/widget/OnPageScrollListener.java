package com.tencent.qqlivetv.uikit.widget;

/**
 * Told how a page of rows scrolls: which row is selected and whether the page is scrolling.
 */
public interface OnPageScrollListener {
    void onPageItemSelect(int position, boolean focused);

    void onPageScrollStateChanged(int state);
}
