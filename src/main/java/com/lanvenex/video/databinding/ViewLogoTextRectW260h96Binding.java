package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_logo_text_rect_w260h96: its root alone, with no variables.
 */
public class ViewLogoTextRectW260h96Binding extends RootOnlyBinding {

    public ViewLogoTextRectW260h96Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
