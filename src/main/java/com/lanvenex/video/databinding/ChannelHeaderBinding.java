package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The binding of the channel fragment's included header layout, which ChannelFragmentBinding holds.
 * The code reaches none of its views or variables.
 */
public abstract class ChannelHeaderBinding extends ViewDataBinding {

    protected ChannelHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
