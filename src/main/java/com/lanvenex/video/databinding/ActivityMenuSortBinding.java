package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/activity_menu_sort: its root alone, with no variables.
 */
public class ActivityMenuSortBinding extends RootOnlyBinding {

    public ActivityMenuSortBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
