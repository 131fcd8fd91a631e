package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_home_follow_variety_line: its root alone, with no variables.
 */
public class ViewHomeFollowVarietyLineBinding extends RootOnlyBinding {

    public ViewHomeFollowVarietyLineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
