package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_personal_vip_buttons: its root alone, with no variables.
 */
public class ViewPersonalVipButtonsBinding extends RootOnlyBinding {

    public ViewPersonalVipButtonsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
