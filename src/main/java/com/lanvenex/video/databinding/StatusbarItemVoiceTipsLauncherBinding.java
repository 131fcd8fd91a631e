package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/statusbar_item_voice_tips_launcher: its root alone, with no variables.
 */
public class StatusbarItemVoiceTipsLauncherBinding extends RootOnlyBinding {

    public StatusbarItemVoiceTipsLauncherBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
