package com.lanvenex.video.widget;

import com.tencent.qqlivetv.uikit.widget.OnHomePageScrollListener;

/**
 * A home mode page that changes the screen's background (mOnChangeBackgroundListener, from
 * TvBaseFragment) and tells how it scrolls.
 */
public abstract class BaseHomeModeFragment extends HomeModePage {
    protected OnHomePageScrollListener pageScrollListener;

    public void setOnPageScrollListener(OnHomePageScrollListener listener) {
        this.pageScrollListener = listener;
    }
}
