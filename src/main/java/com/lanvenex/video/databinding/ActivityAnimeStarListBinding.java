package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/activity_anime_star_list: its root alone, with no variables.
 */
public class ActivityAnimeStarListBinding extends RootOnlyBinding {

    public ActivityAnimeStarListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
