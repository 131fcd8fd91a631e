package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/item_home_async_line_menu: its root alone, with no variables.
 */
public class ItemHomeAsyncLineMenuBinding extends RootOnlyBinding {

    public ItemHomeAsyncLineMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
