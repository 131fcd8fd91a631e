package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/frag_detail_language_switch_dialog: its root alone, with no variables.
 */
public class FragDetailLanguageSwitchDialogBinding extends RootOnlyBinding {

    public FragDetailLanguageSwitchDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
