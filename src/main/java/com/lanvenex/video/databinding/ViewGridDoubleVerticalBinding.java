package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_grid_double_vertical: its root alone, with no variables.
 */
public class ViewGridDoubleVerticalBinding extends RootOnlyBinding {

    public ViewGridDoubleVerticalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
