package com.lanvenex.video.widget;

import android.arch.lifecycle.LifecycleOwner;

import com.tencent.qqlivetv.uikit.widget.IPageScrollListenerHolder;
import com.tencent.qqlivetv.widget.VerticalRowView;

/** Ties a page's rows to the page, so that the page hears how they scroll. */
public interface PageScrollBinder {
    void bind(VerticalRowView rowView, LifecycleOwner owner, IPageScrollListenerHolder holder);

    void unbind();
}
