package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_channel_vip: its root alone, with no variables.
 */
public class ViewChannelVipBinding extends RootOnlyBinding {

    public ViewChannelVipBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
