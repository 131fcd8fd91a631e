package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_logo_text_rect_w556h180: its root alone, with no variables.
 */
public class ViewLogoTextRectW556h180Binding extends RootOnlyBinding {

    public ViewLogoTextRectW556h180Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
