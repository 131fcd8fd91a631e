package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_match_score_list_draw: its root alone, with no variables.
 */
public class ViewMatchScoreListDrawBinding extends RootOnlyBinding {

    public ViewMatchScoreListDrawBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
