package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_vip_channel_h580_header: its root alone, with no variables.
 */
public class ViewVipChannelH580HeaderBinding extends RootOnlyBinding {

    public ViewVipChannelH580HeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
