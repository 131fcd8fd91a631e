package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_nba_channel_h480_header: its root alone, with no variables.
 */
public class ViewNbaChannelH480HeaderBinding extends RootOnlyBinding {

    public ViewNbaChannelH480HeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
