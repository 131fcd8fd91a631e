package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_logo_text_outside_left_text_curve_w260h72: its root alone, with no variables.
 */
public class ViewLogoTextOutsideLeftTextCurveW260h72Binding extends RootOnlyBinding {

    public ViewLogoTextOutsideLeftTextCurveW260h72Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
