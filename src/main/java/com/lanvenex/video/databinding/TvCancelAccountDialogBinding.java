package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/tv_cancel_account_dialog: its root alone, with no variables.
 */
public class TvCancelAccountDialogBinding extends RootOnlyBinding {

    public TvCancelAccountDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
