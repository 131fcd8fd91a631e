package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/voice_guide_home_float_layer: its root alone, with no variables.
 */
public class VoiceGuideHomeFloatLayerBinding extends RootOnlyBinding {

    public VoiceGuideHomeFloatLayerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
