package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_logo_text_rect_w852h100: its root alone, with no variables.
 */
public class ViewLogoTextRectW852h100Binding extends RootOnlyBinding {

    public ViewLogoTextRectW852h100Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
