package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/fragment_search_result: its root alone, with no variables.
 */
public class FragmentSearchResultBinding extends RootOnlyBinding {

    public FragmentSearchResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
