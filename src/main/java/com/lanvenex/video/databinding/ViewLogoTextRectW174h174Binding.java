package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_logo_text_rect_w174h174: its root alone, with no variables.
 */
public class ViewLogoTextRectW174h174Binding extends RootOnlyBinding {

    public ViewLogoTextRectW174h174Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
