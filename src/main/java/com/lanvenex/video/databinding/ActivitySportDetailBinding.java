package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/activity_sport_detail: its root alone, with no variables.
 */
public class ActivitySportDetailBinding extends RootOnlyBinding {

    public ActivitySportDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
