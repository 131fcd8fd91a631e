package com.tencent.qqlivetv.arch.viewmodels;

import android.view.View;
import android.view.ViewGroup;

/**
 * The view model of a view type that has none of its own: an empty view, so that a list still
 * has an item to show.
 */
public class DefaultViewModel extends BaseViewModel<Object> {

    @Override
    public void onCreateView(ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        setRootView(view);
    }
}
