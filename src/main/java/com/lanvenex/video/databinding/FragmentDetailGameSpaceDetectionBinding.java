package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/fragment_detail_game_space_detection: its root alone, with no variables.
 */
public class FragmentDetailGameSpaceDetectionBinding extends RootOnlyBinding {

    public FragmentDetailGameSpaceDetectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
