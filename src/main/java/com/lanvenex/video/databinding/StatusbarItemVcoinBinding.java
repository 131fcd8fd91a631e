package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/statusbar_item_vcoin: its root alone, with no variables.
 */
public class StatusbarItemVcoinBinding extends RootOnlyBinding {

    public StatusbarItemVcoinBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
