package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_home_history_item_w408h120: its root alone, with no variables.
 */
public class ViewHomeHistoryItemW408h120Binding extends RootOnlyBinding {

    public ViewHomeHistoryItemW408h120Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
