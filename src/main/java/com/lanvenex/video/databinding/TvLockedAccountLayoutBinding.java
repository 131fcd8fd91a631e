package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/tv_locked_account_layout: its root alone, with no variables.
 */
public class TvLockedAccountLayoutBinding extends RootOnlyBinding {

    public TvLockedAccountLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
