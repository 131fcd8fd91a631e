package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/activity_channel: its root alone, with no variables.
 */
public class ActivityChannelBinding extends RootOnlyBinding {

    public ActivityChannelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
