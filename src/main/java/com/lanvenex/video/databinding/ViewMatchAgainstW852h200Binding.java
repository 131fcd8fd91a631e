package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_match_against_w852h200: its root alone, with no variables.
 */
public class ViewMatchAgainstW852h200Binding extends RootOnlyBinding {

    public ViewMatchAgainstW852h200Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
