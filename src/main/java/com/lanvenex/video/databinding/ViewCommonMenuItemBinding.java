package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_common_menu_item: its root alone, with no variables.
 */
public class ViewCommonMenuItemBinding extends RootOnlyBinding {

    public ViewCommonMenuItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
