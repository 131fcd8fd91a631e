package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_async_data_line_pic_menu: its root alone, with no variables.
 */
public class ViewAsyncDataLinePicMenuBinding extends RootOnlyBinding {

    public ViewAsyncDataLinePicMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
