/*
 * Abstract holder for the child settings screen: four vertical grids and three frame containers
 * kept in final fields. The protected constructor gives the root and binding component to
 * RootOnlyBinding, then stores the views a subclass passes in. It declares no variables.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlivetv.widget.gridview.VerticalGridView;

/**
 * The views and variables of layout/activity_childmodesetting that the code reaches;
 * ActivityChildmodesettingBinding binds them.
 */
public abstract class ChildSettingsActivityBinding extends RootOnlyBinding {

    public final VerticalGridView settingsMenu;

    public final FrameLayout parentSettingsContainer;

    public final FrameLayout videoSettingsContainer;

    public final FrameLayout privacySettingsContainer;

    public final VerticalGridView menuList;

    public final VerticalGridView tabGrid;

    public final VerticalGridView tabList;

    /**
     * Four parameters share the VerticalGridView type and three share FrameLayout, so the compiler
     * cannot catch a swapped argument. Their order must match the field names.
     */
    protected ChildSettingsActivityBinding(DataBindingComponent bindingComponent, View root, VerticalGridView settingsMenu, FrameLayout parentSettingsContainer, FrameLayout videoSettingsContainer, FrameLayout privacySettingsContainer, VerticalGridView menuList, VerticalGridView tabGrid, VerticalGridView tabList) {
        super(bindingComponent, root);
        this.settingsMenu = settingsMenu;
        this.parentSettingsContainer = parentSettingsContainer;
        this.videoSettingsContainer = videoSettingsContainer;
        this.privacySettingsContainer = privacySettingsContainer;
        this.menuList = menuList;
        this.tabGrid = tabGrid;
        this.tabList = tabList;
    }
}
