package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_story_tree_menu: its root alone, with no variables.
 */
public class ViewStoryTreeMenuBinding extends RootOnlyBinding {

    public ViewStoryTreeMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
