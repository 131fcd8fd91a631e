package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_search_embed_poster_w556h364_person_layout: its root alone, with no variables.
 */
public class ViewSearchEmbedPosterW556h364PersonLayoutBinding extends RootOnlyBinding {

    public ViewSearchEmbedPosterW556h364PersonLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
