package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_loop_poster: its root alone, with no variables.
 */
public class ViewLoopPosterBinding extends RootOnlyBinding {

    public ViewLoopPosterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
