package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_video_feeds_line: its root alone, with no variables.
 */
public class ViewVideoFeedsLineBinding extends RootOnlyBinding {

    public ViewVideoFeedsLineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
