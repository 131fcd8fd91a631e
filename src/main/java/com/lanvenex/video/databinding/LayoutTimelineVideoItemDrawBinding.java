package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/layout_timeline_video_item_draw: its root alone, with no variables.
 */
public class LayoutTimelineVideoItemDrawBinding extends RootOnlyBinding {

    public LayoutTimelineVideoItemDrawBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
