package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_grid_login_switch: its root alone, with no variables.
 */
public class ViewGridLoginSwitchBinding extends RootOnlyBinding {

    public ViewGridLoginSwitchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
