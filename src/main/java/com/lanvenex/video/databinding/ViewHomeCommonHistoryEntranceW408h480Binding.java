package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_home_common_history_entrance_w408h480: its root alone, with no variables.
 */
public class ViewHomeCommonHistoryEntranceW408h480Binding extends RootOnlyBinding {

    public ViewHomeCommonHistoryEntranceW408h480Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
