package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_channel_carousel_player: its root alone, with no variables.
 */
public class ViewChannelCarouselPlayerBinding extends RootOnlyBinding {

    public ViewChannelCarouselPlayerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
