package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_preview: its root alone, with no variables.
 */
public class ViewPreviewBinding extends RootOnlyBinding {

    public ViewPreviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
