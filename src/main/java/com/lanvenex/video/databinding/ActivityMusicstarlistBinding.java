package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/activity_musicstarlist: its root alone, with no variables.
 */
public class ActivityMusicstarlistBinding extends RootOnlyBinding {

    public ActivityMusicstarlistBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
