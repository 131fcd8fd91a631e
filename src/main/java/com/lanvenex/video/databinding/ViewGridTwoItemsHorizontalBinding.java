package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_grid_two_items_horizontal: its root alone, with no variables.
 */
public class ViewGridTwoItemsHorizontalBinding extends RootOnlyBinding {

    public ViewGridTwoItemsHorizontalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
