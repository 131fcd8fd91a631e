package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/tv_login_exit_dialog: its root alone, with no variables.
 */
public class TvLoginExitDialogBinding extends RootOnlyBinding {

    public TvLoginExitDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
