/*
 * Binds the common error view with no fields of its own, from either one root view or an array of
 * roots.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/layout_common_error_view: its root alone, with no variables.
 */
public class LayoutCommonErrorViewBinding extends RootOnlyBinding {

    public LayoutCommonErrorViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * For a layout inflated as several top-level views, which are handed over together as an
     * array.
     */
    public LayoutCommonErrorViewBinding(DataBindingComponent bindingComponent, View[] roots) {
        super(bindingComponent, roots);
    }
}
