package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_navigable_list: its root alone, with no variables.
 */
public class ViewNavigableListBinding extends RootOnlyBinding {

    public ViewNavigableListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
