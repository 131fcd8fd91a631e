package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/layout_safe_hit_dialog: its root alone, with no variables.
 */
public class LayoutSafeHitDialogBinding extends RootOnlyBinding {

    public LayoutSafeHitDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
