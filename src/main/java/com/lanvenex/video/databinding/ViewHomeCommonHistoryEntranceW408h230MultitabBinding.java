package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_home_common_history_entrance_w408h230_multitab: its root alone, with no variables.
 */
public class ViewHomeCommonHistoryEntranceW408h230MultitabBinding extends RootOnlyBinding {

    public ViewHomeCommonHistoryEntranceW408h230MultitabBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
