package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_vip_account: its root alone, with no variables.
 */
public class ViewVipAccountBinding extends RootOnlyBinding {

    public ViewVipAccountBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
