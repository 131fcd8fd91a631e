package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_multi_frame: its root alone, with no variables.
 */
public class ViewMultiFrameBinding extends RootOnlyBinding {

    public ViewMultiFrameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
