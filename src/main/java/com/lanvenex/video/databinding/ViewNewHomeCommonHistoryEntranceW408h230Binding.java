package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_new_home_common_history_entrance_w408h230: its root alone, with no variables.
 */
public class ViewNewHomeCommonHistoryEntranceW408h230Binding extends RootOnlyBinding {

    public ViewNewHomeCommonHistoryEntranceW408h230Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
