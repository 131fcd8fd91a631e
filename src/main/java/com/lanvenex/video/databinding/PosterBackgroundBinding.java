/*
 * Base for the horizontal banner background binding. It keeps the background image view and a
 * TextStateInfo field. ViewAreaBannerHorizontalBgBinding implements setStateInfo by storing the
 * value and requesting a rebind through invalidateAll().
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.tencent.qqlivetv.arch.observable.TextStateInfo;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;

/**
 * The views and variables of layout/view_area_banner_horizontal_bg that the code reaches;
 * ViewAreaBannerHorizontalBgBinding binds them.
 */
public abstract class PosterBackgroundBinding extends RootOnlyBinding {

    public final TVCompatImageView bgView;

    protected TextStateInfo stateInfo;

    protected PosterBackgroundBinding(DataBindingComponent bindingComponent, View root, TVCompatImageView bgView) {
        super(bindingComponent, root);
        this.bgView = bgView;
    }

    public abstract void setStateInfo(TextStateInfo stateInfo);
}
