package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_logo_text_curve_w180h72: its root alone, with no variables.
 */
public class ViewLogoTextCurveW180h72Binding extends RootOnlyBinding {

    public ViewLogoTextCurveW180h72Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
