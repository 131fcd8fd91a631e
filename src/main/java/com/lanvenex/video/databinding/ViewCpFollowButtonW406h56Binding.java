/*
 * Binds view_cp_follow_button_w406h56 to FollowButtonW406H56Binding. mapBindings puts six views
 * into slots 1 to 6 by id. The private constructor casts each slot and passes the views to the
 * base in slot order. No variables or state are kept here.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.lanvenex.video.hive.HiveView;
import com.tencent.qqlivetv.uikit.widget.TVCompatFrameLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.uikit.widget.TVCompatView;

/**
 * Binds layout/view_cp_follow_button_w406h56 to FollowButtonW406H56Binding.
 */
public class ViewCpFollowButtonW406h56Binding extends FollowButtonW406H56Binding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.cp_button, 1);
        VIEW_ID_MAP.put(R.id.follow_button, 2);
        VIEW_ID_MAP.put(R.id.follow_focus_bg, 3);
        VIEW_ID_MAP.put(R.id.follow_icon, 4);
        VIEW_ID_MAP.put(R.id.follow_text, 5);
        VIEW_ID_MAP.put(R.id.tips, 6);
    }

    public ViewCpFollowButtonW406h56Binding(DataBindingComponent bindingComponent, View root) {
        // Size 7 is the six mapped slots plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_ID_MAP));
    }

    private ViewCpFollowButtonW406h56Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast types must match the views in the layout, for example slot 2 as
        // TVCompatFrameLayout and slot 3 as TVCompatView. A mismatch throws ClassCastException
        // when the binding is built.
        super(bindingComponent, root, (HiveView) bindings[1], (TVCompatFrameLayout) bindings[2], (TVCompatView) bindings[3], (TVCompatImageView) bindings[4], (TVCompatTextView) bindings[5], (TVCompatTextView) bindings[6]);
    }
}
