package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/activity_sportlivenoright: its root alone, with no variables.
 */
public class ActivitySportlivenorightBinding extends RootOnlyBinding {

    public ActivitySportlivenorightBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
