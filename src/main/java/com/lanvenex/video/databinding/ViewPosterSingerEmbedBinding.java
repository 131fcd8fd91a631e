package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_poster_singer_embed: its root alone, with no variables.
 */
public class ViewPosterSingerEmbedBinding extends RootOnlyBinding {

    public ViewPosterSingerEmbedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
