package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/fragment_search_keyword: its root alone, with no variables.
 */
public class FragmentSearchKeywordBinding extends RootOnlyBinding {

    public FragmentSearchKeywordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
