/*
 * Finds the three child views of the history card by id and passes them, cast to their widget
 * types, to the parent constructor; no variables are set. The public constructor gathers the views
 * with mapBindings and hands the resulting array to the private one, which reads slots 1 to 3.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.model.imageslide.NetworkImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.uikit.widget.TVCompatView;

/**
 * Binds layout/view_home_child_history_w408h230 to HomeChildHistoryW408H230Binding.
 */
public class ViewHomeChildHistoryW408h230Binding extends HomeChildHistoryW408H230Binding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.background_image, 1);
        VIEW_ID_MAP.put(R.id.title, 2);
        VIEW_ID_MAP.put(R.id.focus_mask, 3);
    }

    public ViewHomeChildHistoryW408h230Binding(DataBindingComponent bindingComponent, View root) {
        // Size 4 gives slots 0 to 3, one more than the highest mapped slot, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_ID_MAP));
    }

    private ViewHomeChildHistoryW408h230Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (NetworkImageView) bindings[1], (TVCompatTextView) bindings[2], (TVCompatView) bindings[3]);
    }
}
