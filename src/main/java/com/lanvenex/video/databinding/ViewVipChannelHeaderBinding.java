package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_vip_channel_header: its root alone, with no variables.
 */
public class ViewVipChannelHeaderBinding extends RootOnlyBinding {

    public ViewVipChannelHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
