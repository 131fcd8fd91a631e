package com.tencent.qqlivetv.uikit.widget;

/**
 * A page that wants to hear how its rows scroll.
 */
public interface IPageScrollListenerHolder {
    OnPageScrollListener getOnPageScrollListener();
}
