package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_new_loop_poster: its root alone, with no variables.
 */
public class ViewNewLoopPosterBinding extends RootOnlyBinding {

    public ViewNewLoopPosterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
