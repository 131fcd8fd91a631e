package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_new_channel_carousel_player: its root alone, with no variables.
 */
public class ViewNewChannelCarouselPlayerBinding extends RootOnlyBinding {

    public ViewNewChannelCarouselPlayerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
