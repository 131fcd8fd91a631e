package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_movie_rank_player_holder: its root alone, with no variables.
 */
public class ViewMovieRankPlayerHolderBinding extends RootOnlyBinding {

    public ViewMovieRankPlayerHolderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
