package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_personal_vip: its root alone, with no variables.
 */
public class ViewPersonalVipBinding extends RootOnlyBinding {

    public ViewPersonalVipBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
