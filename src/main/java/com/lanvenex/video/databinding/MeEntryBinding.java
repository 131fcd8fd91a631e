package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.tencent.qqlivetv.model.imageslide.ImageSlideView;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;

/**
 * The views and variables of layout/statusbar_item_me that the code reaches;
 * StatusbarItemMeBinding binds them.
 */
public abstract class MeEntryBinding extends RootOnlyBinding {

    public final TVCompatTextView titleText;

    public final ImageSlideView firstSlideImage;

    public final ImageSlideView secondSlideImage;

    public final TVCompatImageView redDot;

    /**
     * The page's view model (MeEntryViewModel): its title shows in titleText.
     */
    protected Object viewModel;

    protected MeEntryBinding(DataBindingComponent bindingComponent, View root, TVCompatTextView titleText, ImageSlideView firstSlideImage, ImageSlideView secondSlideImage, TVCompatImageView redDot) {
        super(bindingComponent, root);
        this.titleText = titleText;
        this.firstSlideImage = firstSlideImage;
        this.secondSlideImage = secondSlideImage;
        this.redDot = redDot;
    }

    public abstract void setViewModel(Object viewModel);
}
