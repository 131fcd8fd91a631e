package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_logo_text_rect_w260h136: its root alone, with no variables.
 */
public class ViewLogoTextRectW260h136Binding extends RootOnlyBinding {

    public ViewLogoTextRectW260h136Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
