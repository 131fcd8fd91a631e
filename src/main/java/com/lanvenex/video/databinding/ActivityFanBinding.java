package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/activity_fan: its root alone, with no variables.
 */
public class ActivityFanBinding extends RootOnlyBinding {

    public ActivityFanBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
