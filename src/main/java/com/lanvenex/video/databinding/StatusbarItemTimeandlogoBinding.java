package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/statusbar_item_timeandlogo: its root alone, with no variables.
 */
public class StatusbarItemTimeandlogoBinding extends RootOnlyBinding {

    public StatusbarItemTimeandlogoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
