/*
 * Holds a Guideline and four views (a loading view, a network image, an icon and a title) as
 * public final fields. It declares no variables or abstract setters, so a subclass only supplies
 * the views through the constructor and implements ViewDataBinding's own abstract methods.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;

import com.tencent.qqlivetv.model.imageslide.NetworkImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.uikit.widget.TVLoadingView;

public abstract class GuidelineBinding extends ViewDataBinding {

    public final Guideline guideline;

    public final TVLoadingView loadingView;

    public final NetworkImageView networkImage;

    public final TVCompatImageView iconImage;

    public final TVCompatTextView titleView;

    /**
     * bindingComponent is cast to DataBindingComponent, so a non-null object of another type
     * throws ClassCastException.
     */
    protected GuidelineBinding(Object bindingComponent, View root, int localFieldCount, Guideline guideline, TVLoadingView loadingView, NetworkImageView networkImage, TVCompatImageView iconImage, TVCompatTextView titleView) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.loadingView = loadingView;
        this.networkImage = networkImage;
        this.iconImage = iconImage;
        this.titleView = titleView;
    }
}
