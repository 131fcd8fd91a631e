package com.lanvenex.video.widget;

import com.tencent.qqlivetv.uikit.widget.OnHomePageScrollListener;
import com.tencent.qqlivetv.uikit.widget.TvBaseFragment;

/** A home mode page that changes the screen's background and tells how it scrolls. */
public abstract class BaseHomeModeFragment extends HomeModePage {
    protected TvBaseFragment.OnChangeBackgroundListener changeBackgroundListener;
    protected OnHomePageScrollListener pageScrollListener;

    public void setOnChangeBackgroundListener(TvBaseFragment.OnChangeBackgroundListener listener) {
        this.changeBackgroundListener = listener;
    }

    public void setOnPageScrollListener(OnHomePageScrollListener listener) {
        this.pageScrollListener = listener;
    }
}
