package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_area_banner_view_model: its root alone, with no variables.
 */
public class ViewAreaBannerViewModelBinding extends RootOnlyBinding {

    public ViewAreaBannerViewModelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
