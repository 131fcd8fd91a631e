package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_grid_double_horizontal: its root alone, with no variables.
 */
public class ViewGridDoubleHorizontalBinding extends RootOnlyBinding {

    public ViewGridDoubleHorizontalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
