package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_rect_image_w350h556: its root alone, with no variables.
 */
public class ViewRectImageW350h556Binding extends RootOnlyBinding {

    public ViewRectImageW350h556Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
