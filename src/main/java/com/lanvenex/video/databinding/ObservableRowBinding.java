/*
 * Holds four views of a row layout and three ObservableBoolean slots that subclasses fill through
 * the abstract setters. The constructor stores the views and forwards bindingComponent, cast to
 * DataBindingComponent, and localFieldCount to ViewDataBinding.
 */
package com.lanvenex.video.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.widget.VerticalRowView;

public abstract class ObservableRowBinding extends ViewDataBinding {

    public final TVCompatImageView iconImage;

    public final TVCompatTextView titleView;

    public final VerticalRowView rowView;

    public final FrameLayout container;

    /**
     * This class never assigns these three fields. They are protected so a subclass such as
     * VisibilityRowBinding can store and read them.
     */
    protected ObservableBoolean showIcon;

    protected ObservableBoolean showTitle;

    protected ObservableBoolean showBadge;

    protected ObservableRowBinding(Object bindingComponent, View root, int localFieldCount, TVCompatImageView iconImage, TVCompatTextView titleView, VerticalRowView rowView, FrameLayout container) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.titleView = titleView;
        this.rowView = rowView;
        this.container = container;
    }

    public abstract void setShowIcon(ObservableBoolean showIcon);

    public abstract void setShowTitle(ObservableBoolean showTitle);

    public abstract void setShowBadge(ObservableBoolean showBadge);
}
