package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_logo_text_rect_w130h130: its root alone, with no variables.
 */
public class ViewLogoTextRectW130h130Binding extends RootOnlyBinding {

    public ViewLogoTextRectW130h130Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
