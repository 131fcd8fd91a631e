package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/statusbar_item_tianqi: its root alone, with no variables.
 */
public class StatusbarItemTianqiBinding extends RootOnlyBinding {

    public StatusbarItemTianqiBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
