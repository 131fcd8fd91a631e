package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_vip_panel: its root alone, with no variables.
 */
public class ViewVipPanelBinding extends RootOnlyBinding {

    public ViewVipPanelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
