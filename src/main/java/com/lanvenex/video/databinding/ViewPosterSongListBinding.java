package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_poster_song_list: its root alone, with no variables.
 */
public class ViewPosterSongListBinding extends RootOnlyBinding {

    public ViewPosterSongListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
