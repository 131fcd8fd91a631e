package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_bottom_line: its root alone, with no variables.
 */
public class ViewBottomLineBinding extends RootOnlyBinding {

    public ViewBottomLineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
