package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_logo_text_rect_w358h180: its root alone, with no variables.
 */
public class ViewLogoTextRectW358h180Binding extends RootOnlyBinding {

    public ViewLogoTextRectW358h180Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
