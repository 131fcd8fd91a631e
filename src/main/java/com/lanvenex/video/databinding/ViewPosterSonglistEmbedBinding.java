package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_poster_songlist_embed: its root alone, with no variables.
 */
public class ViewPosterSonglistEmbedBinding extends RootOnlyBinding {

    public ViewPosterSonglistEmbedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
