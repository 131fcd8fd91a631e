package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_short_video_w852h540: its root alone, with no variables.
 */
public class ViewShortVideoW852h540Binding extends RootOnlyBinding {

    public ViewShortVideoW852h540Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
