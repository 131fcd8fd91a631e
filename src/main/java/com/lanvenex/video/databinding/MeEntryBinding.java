package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.tencent.qqlivetv.model.imageslide.ImageSlideView;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;

/**
 * The views and variables of layout/statusbar_item_me that the code reaches;
 * StatusbarItemMeBinding binds them.
 */
public abstract class MeEntryBinding extends RootOnlyBinding {

    public final ImageSlideView firstSlideImage;

    public final ImageSlideView secondSlideImage;

    public final TVCompatImageView redDot;

    /**
     * The page's view model, which the layout passes to no view: it is kept for the page only.
     */
    protected Object viewModel;

    protected MeEntryBinding(DataBindingComponent bindingComponent, View root, ImageSlideView firstSlideImage, ImageSlideView secondSlideImage, TVCompatImageView redDot) {
        super(bindingComponent, root);
        this.firstSlideImage = firstSlideImage;
        this.secondSlideImage = secondSlideImage;
        this.redDot = redDot;
    }

    public abstract void setViewModel(Object viewModel);
}
