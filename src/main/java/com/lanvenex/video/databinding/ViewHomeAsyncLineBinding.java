package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_home_async_line: its root alone, with no variables.
 */
public class ViewHomeAsyncLineBinding extends RootOnlyBinding {

    public ViewHomeAsyncLineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
