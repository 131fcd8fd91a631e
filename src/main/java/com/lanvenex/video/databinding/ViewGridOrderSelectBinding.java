package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_grid_order_select: its root alone, with no variables.
 */
public class ViewGridOrderSelectBinding extends RootOnlyBinding {

    public ViewGridOrderSelectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
