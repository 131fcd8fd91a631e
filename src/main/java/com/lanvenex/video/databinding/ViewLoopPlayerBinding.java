package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_loop_player: its root alone, with no variables.
 */
public class ViewLoopPlayerBinding extends RootOnlyBinding {

    public ViewLoopPlayerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
