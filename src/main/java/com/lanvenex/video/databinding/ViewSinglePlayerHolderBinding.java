package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_single_player_holder: its root alone, with no variables.
 */
public class ViewSinglePlayerHolderBinding extends RootOnlyBinding {

    public ViewSinglePlayerHolderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
