package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_area_banner_title: its root alone, with no variables.
 */
public class ViewAreaBannerTitleBinding extends RootOnlyBinding {

    public ViewAreaBannerTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
