package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/frag_auto_sign_in_dialog: its root alone, with no variables.
 */
public class FragAutoSignInDialogBinding extends RootOnlyBinding {

    public FragAutoSignInDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
