package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/activity_coverset_detail: its root alone, with no variables.
 */
public class ActivityCoversetDetailBinding extends RootOnlyBinding {

    public ActivityCoversetDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
