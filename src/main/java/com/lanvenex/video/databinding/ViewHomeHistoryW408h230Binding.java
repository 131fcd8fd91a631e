package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_home_history_w408h230: its root alone, with no variables.
 */
public class ViewHomeHistoryW408h230Binding extends RootOnlyBinding {

    public ViewHomeHistoryW408h230Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
