package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/activity_downloadapp: its root alone, with no variables.
 */
public class ActivityDownloadappBinding extends RootOnlyBinding {

    public ActivityDownloadappBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
