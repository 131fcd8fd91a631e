package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/frag_detail_profile_dialog: its root alone, with no variables.
 */
public class FragDetailProfileDialogBinding extends RootOnlyBinding {

    public FragDetailProfileDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
