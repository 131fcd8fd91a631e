package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/statusbar_item_voice_tips: its root alone, with no variables.
 */
public class StatusbarItemVoiceTipsBinding extends RootOnlyBinding {

    public StatusbarItemVoiceTipsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
