package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/activity_pgc_detail_new: its root alone, with no variables.
 */
public class ActivityPgcDetailNewBinding extends RootOnlyBinding {

    public ActivityPgcDetailNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
