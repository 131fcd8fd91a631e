package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/activity_child_topic_setting: its root alone, with no variables.
 */
public class ActivityChildTopicSettingBinding extends RootOnlyBinding {

    public ActivityChildTopicSettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
