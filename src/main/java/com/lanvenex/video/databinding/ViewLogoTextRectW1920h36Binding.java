package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_logo_text_rect_w1920h36: its root alone, with no variables.
 */
public class ViewLogoTextRectW1920h36Binding extends RootOnlyBinding {

    public ViewLogoTextRectW1920h36Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
