package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_music_menus_layout: its root alone, with no variables.
 */
public class ViewMusicMenusLayoutBinding extends RootOnlyBinding {

    public ViewMusicMenusLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
