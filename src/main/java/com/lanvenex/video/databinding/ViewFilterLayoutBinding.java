package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_filter_layout: its root alone, with no variables.
 */
public class ViewFilterLayoutBinding extends RootOnlyBinding {

    public ViewFilterLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
