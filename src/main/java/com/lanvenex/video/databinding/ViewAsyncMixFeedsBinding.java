package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_async_mix_feeds: its root alone, with no variables.
 */
public class ViewAsyncMixFeedsBinding extends RootOnlyBinding {

    public ViewAsyncMixFeedsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
