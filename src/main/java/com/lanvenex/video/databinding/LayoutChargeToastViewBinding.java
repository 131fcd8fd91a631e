package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/layout_charge_toast_view: its root alone, with no variables.
 */
public class LayoutChargeToastViewBinding extends RootOnlyBinding {

    public LayoutChargeToastViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
