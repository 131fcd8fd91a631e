package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The binding of the channel fragment's included state layout, which ChannelFragmentBinding holds.
 * The code reaches none of its views or variables.
 */
public abstract class ChannelStateBinding extends ViewDataBinding {

    protected ChannelStateBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
