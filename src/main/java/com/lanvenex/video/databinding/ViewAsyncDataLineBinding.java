package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_async_data_line: its root alone, with no variables.
 */
public class ViewAsyncDataLineBinding extends RootOnlyBinding {

    public ViewAsyncDataLineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
