package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_logo_text_circle_w56h56: its root alone, with no variables.
 */
public class ViewLogoTextCircleW56h56Binding extends RootOnlyBinding {

    public ViewLogoTextCircleW56h56Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
