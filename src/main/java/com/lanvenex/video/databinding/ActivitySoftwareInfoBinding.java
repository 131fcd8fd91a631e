package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/activity_software_info: its root alone, with no variables.
 */
public class ActivitySoftwareInfoBinding extends RootOnlyBinding {

    public ActivitySoftwareInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
