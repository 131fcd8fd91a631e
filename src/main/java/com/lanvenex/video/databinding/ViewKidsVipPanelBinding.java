package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_kids_vip_panel: its root alone, with no variables.
 */
public class ViewKidsVipPanelBinding extends RootOnlyBinding {

    public ViewKidsVipPanelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
