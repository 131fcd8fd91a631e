package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_error: its root alone, with no variables.
 */
public class ViewErrorBinding extends RootOnlyBinding {

    public ViewErrorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
