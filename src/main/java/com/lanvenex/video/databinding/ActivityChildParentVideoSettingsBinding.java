package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/activity_child_parent_video_settings: its root alone, with no variables.
 */
public class ActivityChildParentVideoSettingsBinding extends RootOnlyBinding {

    public ActivityChildParentVideoSettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
