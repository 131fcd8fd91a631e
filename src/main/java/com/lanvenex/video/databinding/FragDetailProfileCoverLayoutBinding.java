package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/frag_detail_profile_cover_layout: its root alone, with no variables.
 */
public class FragDetailProfileCoverLayoutBinding extends RootOnlyBinding {

    public FragDetailProfileCoverLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
