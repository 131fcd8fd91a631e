package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/activity_history_follow: its root alone, with no variables.
 */
public class ActivityHistoryFollowBinding2 extends RootOnlyBinding {

    public ActivityHistoryFollowBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
