package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_car_big_v: its root alone, with no variables.
 */
public class ViewCarBigVBinding extends RootOnlyBinding {

    public ViewCarBigVBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
