package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_movie_rank_main_player: its root alone, with no variables.
 */
public class ViewMovieRankMainPlayerBinding extends RootOnlyBinding {

    public ViewMovieRankMainPlayerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
