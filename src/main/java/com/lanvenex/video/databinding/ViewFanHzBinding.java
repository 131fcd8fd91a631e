package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_fan_hz: its root alone, with no variables.
 */
public class ViewFanHzBinding extends RootOnlyBinding {

    public ViewFanHzBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
