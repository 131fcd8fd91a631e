package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/area_header_line: its root alone, with no variables.
 */
public class AreaHeaderLineBinding extends RootOnlyBinding {

    public AreaHeaderLineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
