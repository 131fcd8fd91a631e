package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_vip_channel_h424_header: its root alone, with no variables.
 */
public class ViewVipChannelH424HeaderBinding extends RootOnlyBinding {

    public ViewVipChannelH424HeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
