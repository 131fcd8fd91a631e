/*
 * Abstract binding for a card with title and subtitle texts and one bound ButtonInfo. Unlike the
 * RootOnlyBinding holders, it extends ViewDataBinding directly and forwards localFieldCount to it.
 * The two text views go into final fields, and setInfo is left to the subclass.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.lanvenex.video.data.ButtonInfo;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;

/**
 * The views and variables of layout/view_feeds_card that the code reaches; ViewFeedsCardBinding
 * binds them.
 */
public abstract class DetailCardItemBinding extends ViewDataBinding {

    public final TVCompatTextView titleView;

    public final TVCompatTextView subtitleView;

    protected ButtonInfo info;

    protected DetailCardItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TVCompatTextView titleView, TVCompatTextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setInfo(ButtonInfo info);
}
