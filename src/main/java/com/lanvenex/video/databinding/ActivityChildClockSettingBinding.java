/*
 * Binds one layout to the ActivityVideoClockSettingBinding fields. mapBindings fills a four-slot
 * array from VIEW_ID_MAP, and the private constructor casts slots 1 and 2 to HiveView and slot 3
 * to TVCompatImageView.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.lanvenex.video.hive.HiveView;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;

/**
 * Binds layout/activity_child_clock_setting to ActivityVideoClockSettingBinding.
 */
public class ActivityChildClockSettingBinding extends ActivityVideoClockSettingBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        // The slot numbers fix the argument order of the parent constructor, so swapping two ids
        // here would hand the wrong view to each field.
        VIEW_ID_MAP.put(R.id.once_item, 1);
        VIEW_ID_MAP.put(R.id.today_item, 2);
        VIEW_ID_MAP.put(R.id.background_image, 3);
    }

    public ActivityChildClockSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_ID_MAP));
    }

    private ActivityChildClockSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (HiveView) bindings[1], (HiveView) bindings[2], (TVCompatImageView) bindings[3]);
    }
}
