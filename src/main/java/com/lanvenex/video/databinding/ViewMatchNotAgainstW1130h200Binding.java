package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_match_not_against_w1130h200: its root alone, with no variables.
 */
public class ViewMatchNotAgainstW1130h200Binding extends RootOnlyBinding {

    public ViewMatchNotAgainstW1130h200Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
