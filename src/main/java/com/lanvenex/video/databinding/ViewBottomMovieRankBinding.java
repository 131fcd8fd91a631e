package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_bottom_movie_rank: its root alone, with no variables.
 */
public class ViewBottomMovieRankBinding extends RootOnlyBinding {

    public ViewBottomMovieRankBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
