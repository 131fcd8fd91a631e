package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/activity_movie_rank: its root alone, with no variables.
 */
public class ActivityMovieRankBinding extends RootOnlyBinding {

    public ActivityMovieRankBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
