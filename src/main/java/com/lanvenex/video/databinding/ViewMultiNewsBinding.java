package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_multi_news: its root alone, with no variables.
 */
public class ViewMultiNewsBinding extends RootOnlyBinding {

    public ViewMultiNewsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
