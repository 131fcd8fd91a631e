package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/frag_detail_star_proflie_dialog: its root alone, with no variables.
 */
public class FragDetailStarProflieDialogBinding extends RootOnlyBinding {

    public FragDetailStarProflieDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
