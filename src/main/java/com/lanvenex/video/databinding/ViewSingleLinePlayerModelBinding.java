package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_single_line_player_model: its root alone, with no variables.
 */
public class ViewSingleLinePlayerModelBinding extends RootOnlyBinding {

    public ViewSingleLinePlayerModelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
