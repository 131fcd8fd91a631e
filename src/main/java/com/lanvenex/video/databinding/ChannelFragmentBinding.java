/*
 * Holds the views of a channel page layout as public final fields, together with two nested
 * bindings for included layouts and a protected ChannelViewModel slot. A concrete subclass passes
 * every view into the constructor and must implement setViewModel(ChannelViewModel). No method in
 * this class reads viewModel.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.widget.component.ClipRectRecyclerView;
import com.tencent.qqlivetv.channel.viewmodel.ChannelViewModel;
import com.tencent.qqlivetv.error.CommonErrorView;
import com.tencent.qqlivetv.model.imageslide.NetworkImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatView;
import com.tencent.qqlivetv.uikit.widget.TVLoadingView;
import com.tencent.qqlivetv.widget.VerticalBoundAbleGridView;
import com.tencent.qqlivetv.widget.autolayout.AutoConstraintLayout;

public abstract class ChannelFragmentBinding extends ViewDataBinding {

    public final TVCompatImageView backgroundImage;

    public final ClipRectRecyclerView recyclerView;

    public final TVCompatImageView shadowImage;

    /**
     * gridView, secondaryGridView and sideGridView share one type. The same holds for the three
     * AutoConstraintLayout fields, the five TVCompatImageView fields and the two TVLoadingView
     * fields. A subclass can therefore swap two same-typed arguments without a compile error,
     * because only argument position decides which field gets which view.
     */
    public final VerticalBoundAbleGridView gridView;

    public final AutoConstraintLayout contentLayout;

    public final TVCompatImageView iconImage;

    public final VerticalBoundAbleGridView secondaryGridView;

    /**
     * Binding of an included layout. The constructor registers it with setContainedBinding(), so a
     * rebind that it requests is forwarded to this binding.
     */
    public final ChannelHeaderBinding headerBinding;

    public final CommonErrorView errorView;

    public final HiveView hiveView;

    /**
     * Second included binding, registered the same way as headerBinding.
     */
    public final ChannelStateBinding stateBinding;

    public final AutoConstraintLayout pageLayout;

    public final TVCompatView titleView;

    public final TVCompatImageView logoImage;

    public final VerticalBoundAbleGridView sideGridView;

    public final TVLoadingView loadingView;

    public final TVLoadingView progressView;

    public final NetworkImageView networkImage;

    public final AutoConstraintLayout footerLayout;

    public final TVCompatImageView tipImage;

    /**
     * Never assigned in this class. The abstract setViewModel(ChannelViewModel) is what a subclass
     * implements to fill it.
     */
    protected ChannelViewModel viewModel;

    /**
     * bindingComponent is cast to DataBindingComponent before it reaches ViewDataBinding, so a
     * non-null object of another type throws ClassCastException here, while null passes the cast.
     * localFieldCount is forwarded unchanged and sets how many observable fields the subclass may
     * register.
     */
    protected ChannelFragmentBinding(Object bindingComponent, View root, int localFieldCount, TVCompatImageView backgroundImage, ClipRectRecyclerView recyclerView, TVCompatImageView shadowImage, VerticalBoundAbleGridView gridView, AutoConstraintLayout contentLayout, TVCompatImageView iconImage, VerticalBoundAbleGridView secondaryGridView, ChannelHeaderBinding headerBinding, CommonErrorView errorView, HiveView hiveView, ChannelStateBinding stateBinding, AutoConstraintLayout pageLayout, TVCompatView titleView, TVCompatImageView logoImage, VerticalBoundAbleGridView sideGridView, TVLoadingView loadingView, TVLoadingView progressView, NetworkImageView networkImage, AutoConstraintLayout footerLayout, TVCompatImageView tipImage) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.backgroundImage = backgroundImage;
        this.recyclerView = recyclerView;
        this.shadowImage = shadowImage;
        this.gridView = gridView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.secondaryGridView = secondaryGridView;
        this.headerBinding = headerBinding;
        // setContainedBinding() receives the field just stored, so the assignment has to stay ahead of the call. The
        // same order holds for stateBinding below.
        setContainedBinding(this.headerBinding);
        this.errorView = errorView;
        this.hiveView = hiveView;
        this.stateBinding = stateBinding;
        setContainedBinding(this.stateBinding);
        this.pageLayout = pageLayout;
        this.titleView = titleView;
        this.logoImage = logoImage;
        this.sideGridView = sideGridView;
        this.loadingView = loadingView;
        this.progressView = progressView;
        this.networkImage = networkImage;
        this.footerLayout = footerLayout;
        this.tipImage = tipImage;
    }

    /**
     * Has no body here and is never called by this class.
     */
    public abstract void setViewModel(ChannelViewModel viewModel);
}
