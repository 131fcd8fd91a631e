package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_logo_text_rect_w408h80: its root alone, with no variables.
 */
public class ViewLogoTextRectW408h80Binding extends RootOnlyBinding {

    public ViewLogoTextRectW408h80Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
