package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_home_history_w408h480_362: its root alone, with no variables.
 */
public class ViewHomeHistoryW408h480362Binding extends RootOnlyBinding {

    public ViewHomeHistoryW408h480362Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
