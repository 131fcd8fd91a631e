package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/tv_account_change_dialog: its root alone, with no variables.
 */
public class TvAccountChangeDialogBinding extends RootOnlyBinding {

    public TvAccountChangeDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
