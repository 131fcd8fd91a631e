package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_grid_vip_comming: its root alone, with no variables.
 */
public class ViewGridVipCommingBinding extends RootOnlyBinding {

    public ViewGridVipCommingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
