package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_free_movie: its root alone, with no variables.
 */
public class ViewFreeMovieBinding extends RootOnlyBinding {

    public ViewFreeMovieBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
