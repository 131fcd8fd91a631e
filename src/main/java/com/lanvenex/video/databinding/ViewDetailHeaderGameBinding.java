package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_detail_header_game: its root alone, with no variables.
 */
public class ViewDetailHeaderGameBinding extends RootOnlyBinding {

    public ViewDetailHeaderGameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
