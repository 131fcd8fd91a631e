package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/statusbar_item_voice: its root alone, with no variables.
 */
public class StatusbarItemVoiceBinding extends RootOnlyBinding {

    public StatusbarItemVoiceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
