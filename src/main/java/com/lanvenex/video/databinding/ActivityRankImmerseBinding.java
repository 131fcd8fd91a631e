package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/activity_rank_immerse: its root alone, with no variables.
 */
public class ActivityRankImmerseBinding extends RootOnlyBinding {

    public ActivityRankImmerseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
