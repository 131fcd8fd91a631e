package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_video_feeds_poster_line: its root alone, with no variables.
 */
public class ViewVideoFeedsPosterLineBinding extends RootOnlyBinding {

    public ViewVideoFeedsPosterLineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
