package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/statusbar_item_cloud_game: its root alone, with no variables.
 */
public class StatusbarItemCloudGameBinding extends RootOnlyBinding {

    public StatusbarItemCloudGameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
