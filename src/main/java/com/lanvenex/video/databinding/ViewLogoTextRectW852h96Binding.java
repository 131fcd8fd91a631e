package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_logo_text_rect_w852h96: its root alone, with no variables.
 */
public class ViewLogoTextRectW852h96Binding extends RootOnlyBinding {

    public ViewLogoTextRectW852h96Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
