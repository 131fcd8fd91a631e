package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_async_movie_rank_line: its root alone, with no variables.
 */
public class ViewAsyncMovieRankLineBinding extends RootOnlyBinding {

    public ViewAsyncMovieRankLineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
