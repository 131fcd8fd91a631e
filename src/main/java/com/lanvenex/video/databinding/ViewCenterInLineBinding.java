package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_center_in_line: its root alone, with no variables.
 */
public class ViewCenterInLineBinding extends RootOnlyBinding {

    public ViewCenterInLineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
