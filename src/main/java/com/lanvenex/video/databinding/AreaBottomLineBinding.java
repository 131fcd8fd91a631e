package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/area_bottom_line: its root alone, with no variables.
 */
public class AreaBottomLineBinding extends RootOnlyBinding {

    public AreaBottomLineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
