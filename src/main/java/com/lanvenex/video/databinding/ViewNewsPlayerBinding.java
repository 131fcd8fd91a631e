package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_news_player: its root alone, with no variables.
 */
public class ViewNewsPlayerBinding extends RootOnlyBinding {

    public ViewNewsPlayerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
