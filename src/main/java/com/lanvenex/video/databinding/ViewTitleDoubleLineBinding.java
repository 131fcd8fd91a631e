package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_title_double_line: its root alone, with no variables.
 */
public class ViewTitleDoubleLineBinding extends RootOnlyBinding {

    public ViewTitleDoubleLineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
