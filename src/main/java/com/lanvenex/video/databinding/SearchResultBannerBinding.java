package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/search_result_banner: its root alone, with no variables.
 */
public class SearchResultBannerBinding extends RootOnlyBinding {

    public SearchResultBannerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
