package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_poster_top_news: its root alone, with no variables.
 */
public class ViewPosterTopNewsBinding extends RootOnlyBinding {

    public ViewPosterTopNewsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
