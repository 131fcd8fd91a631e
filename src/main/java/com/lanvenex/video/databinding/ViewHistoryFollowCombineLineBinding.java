package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_history_follow_combine_line: its root alone, with no variables.
 */
public class ViewHistoryFollowCombineLineBinding extends RootOnlyBinding {

    public ViewHistoryFollowCombineLineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
