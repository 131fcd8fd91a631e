package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_logo_text_rect_w55h55: its root alone, with no variables.
 */
public class ViewLogoTextRectW55h55Binding extends RootOnlyBinding {

    public ViewLogoTextRectW55h55Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
