/*
 * Fulfils PageScrollBinder by handing a VerticalRowView to the one PageScrollHelper it owns, so a
 * new bind replaces any earlier binding and unbind stops the relaying of scroll events.
 */
package com.lanvenex.video.widget;

import android.arch.lifecycle.LifecycleOwner;

import com.tencent.qqlivetv.uikit.widget.IPageScrollListenerHolder;
import com.tencent.qqlivetv.widget.VerticalRowView;

/** Binds a column of rows with a PageScrollHelper. */
public class RowPageScrollBinder implements PageScrollBinder {
    private final PageScrollHelper helper = new PageScrollHelper();

    @Override
    public void bind(VerticalRowView rowView, LifecycleOwner owner, IPageScrollListenerHolder holder) {
        helper.attach(rowView, owner, holder);
    }

    @Override
    public void unbind() {
        helper.detach();
    }
}
