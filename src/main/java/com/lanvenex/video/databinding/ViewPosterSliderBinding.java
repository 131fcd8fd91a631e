package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_poster_slider: its root alone, with no variables.
 */
public class ViewPosterSliderBinding extends RootOnlyBinding {

    public ViewPosterSliderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
