package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_poster_stars_embed_w408h230: its root alone, with no variables.
 */
public class ViewPosterStarsEmbedW408h230Binding extends RootOnlyBinding {

    public ViewPosterStarsEmbedW408h230Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
