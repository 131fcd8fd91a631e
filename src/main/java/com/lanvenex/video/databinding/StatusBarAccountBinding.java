package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.tencent.qqlivetv.model.imageslide.SlideImage;

/**
 * The views and variables of layout/view_personal_account_kids that the code reaches;
 * ViewPersonalAccountKidsBinding binds them.
 */
public abstract class StatusBarAccountBinding extends RootOnlyBinding {

    public final SlideImage avatarImage;

    public final SlideImage badgeImage;

    /**
     * The page's view model, which the layout passes to no view: it is kept for the page only.
     */
    protected Object viewModel;

    protected StatusBarAccountBinding(DataBindingComponent bindingComponent, View root, SlideImage avatarImage, SlideImage badgeImage) {
        super(bindingComponent, root);
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
    }

    public abstract void setViewModel(Object viewModel);
}
