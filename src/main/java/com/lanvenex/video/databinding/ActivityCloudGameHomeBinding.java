package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/activity_cloud_game_home: its root alone, with no variables.
 */
public class ActivityCloudGameHomeBinding extends RootOnlyBinding {

    public ActivityCloudGameHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
