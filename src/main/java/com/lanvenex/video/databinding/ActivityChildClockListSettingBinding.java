/*
 * Binds one layout to the ActivityVideoClockListBinding fields. mapBindings walks the root and
 * fills a four-slot array using VIEW_ID_MAP, and the private constructor casts slots 1 to 3 into
 * the parent's grid and two text views.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.widget.gridview.VerticalGridView;

/**
 * Binds layout/activity_child_clock_list_setting to ActivityVideoClockListBinding.
 */
public class ActivityChildClockListSettingBinding extends ActivityVideoClockListBinding {

    /**
     * Maps each view id to its array slot; no id maps to slot 0, so the numbering starts at 1.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.clock_list, 1);
        VIEW_ID_MAP.put(R.id.title_text, 2);
        VIEW_ID_MAP.put(R.id.suggest_text, 3);
    }

    public ActivityChildClockListSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_ID_MAP));
    }

    private ActivityChildClockListSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (VerticalGridView) bindings[1], (TVCompatTextView) bindings[2], (TVCompatTextView) bindings[3]);
    }
}
