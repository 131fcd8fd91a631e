package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_circle_image_hot_stars: its root alone, with no variables.
 */
public class ViewCircleImageHotStarsBinding extends RootOnlyBinding {

    public ViewCircleImageHotStarsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
