package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_history_list_line: its root alone, with no variables.
 */
public class ViewHistoryListLineBinding extends RootOnlyBinding {

    public ViewHistoryListLineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
