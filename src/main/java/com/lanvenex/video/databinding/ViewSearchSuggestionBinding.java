package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_search_suggestion: its root alone, with no variables.
 */
public class ViewSearchSuggestionBinding extends RootOnlyBinding {

    public ViewSearchSuggestionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
