package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_search_keyboard: its root alone, with no variables.
 */
public class ViewSearchKeyboardBinding extends RootOnlyBinding {

    public ViewSearchKeyboardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
