package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/activity_doki_rank: its root alone, with no variables.
 */
public class ActivityDokiRankBinding extends RootOnlyBinding {

    public ActivityDokiRankBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
