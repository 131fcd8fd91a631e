/*
 * Abstract holder for a circular image item: two network images, three plain views for its normal
 * and focused looks, and one bound CircleImageViewInfo. The constructor keeps the five views in
 * final fields. circleInfo starts null, and setCircleInfo is left to the subclass.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.lanvenex.video.data.jce.tvVideoSuper.CircleImageViewInfo;
import com.tencent.qqlivetv.model.imageslide.NetworkImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatView;

/**
 * The views and variables of layout/view_circle_image_w100h100 that the code reaches;
 * ViewCircleImageW100h100Binding binds them.
 */
public abstract class CircleImageBinding extends RootOnlyBinding {

    public final NetworkImageView imageView;

    public final NetworkImageView tagImageView;

    public final TVCompatView normalStateView;

    public final TVCompatView focusedFrameView;

    public final TVCompatView focusedHighlightView;

    protected CircleImageViewInfo circleInfo;

    /**
     * imageView and tagImageView share a type, as do the three state views, so arguments passed
     * out of order still compile.
     */
    protected CircleImageBinding(DataBindingComponent bindingComponent, View root, NetworkImageView imageView, NetworkImageView tagImageView, TVCompatView normalStateView, TVCompatView focusedFrameView, TVCompatView focusedHighlightView) {
        super(bindingComponent, root);
        this.imageView = imageView;
        this.tagImageView = tagImageView;
        this.normalStateView = normalStateView;
        this.focusedFrameView = focusedFrameView;
        this.focusedHighlightView = focusedHighlightView;
    }

    public abstract void setCircleInfo(CircleImageViewInfo circleInfo);
}
