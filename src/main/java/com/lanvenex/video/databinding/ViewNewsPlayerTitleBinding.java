package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_news_player_title: its root alone, with no variables.
 */
public class ViewNewsPlayerTitleBinding extends RootOnlyBinding {

    public ViewNewsPlayerTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
