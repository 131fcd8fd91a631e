package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/activity_sportlist: its root alone, with no variables.
 */
public class ActivitySportlistBinding extends RootOnlyBinding {

    public ActivitySportlistBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
