/*
 * Binds one layout to the ChildSettingsActivityBinding fields. mapBindings fills an eight-slot
 * array from VIEW_ID_MAP, and the private constructor passes the menu grid and three fragment
 * containers to the parent.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.widget.gridview.VerticalGridView;

/**
 * Binds layout/activity_childmodesetting to ChildSettingsActivityBinding.
 */
public class ActivityChildmodesettingBinding extends ChildSettingsActivityBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.settings_menu, 1);
        VIEW_ID_MAP.put(R.id.child_parent_settings_fragment, 2);
        VIEW_ID_MAP.put(R.id.child_video_settings_fragment, 3);
        VIEW_ID_MAP.put(R.id.user_privacy_settings_fragment, 4);
    }

    public ActivityChildmodesettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_ID_MAP));
    }

    private ActivityChildmodesettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 hold the mapped views. The settings_menu grid in slot 1 is also passed for
        // each of the last three grid arguments, and no mapped view goes to slots 5 to 7.
        super(bindingComponent, root, (VerticalGridView) bindings[1], (FrameLayout) bindings[2], (FrameLayout) bindings[3], (FrameLayout) bindings[4], (VerticalGridView) bindings[1], (VerticalGridView) bindings[1], (VerticalGridView) bindings[1]);
    }
}
