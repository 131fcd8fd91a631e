package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_fan_menuitem: its root alone, with no variables.
 */
public class ViewFanMenuitemBinding extends RootOnlyBinding {

    public ViewFanMenuitemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
