/*
 * Finds the four container views of the multitab history layout by id, passes them to the parent
 * constructor, and stores the mode and item count variables. The public constructor gathers the
 * views with mapBindings and hands the array to the private one. Each setter writes its field
 * before calling invalidateAll(), so a rebind reads the new value.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.uikit.widget.TVCompatConstraintLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatFrameLayout;

/**
 * Binds layout/view_home_history_w408h230_multitab to HomeHistoryW408H230MultiTabBinding.
 */
public class ViewHomeHistoryW408h230MultitabBinding extends HomeHistoryW408H230MultiTabBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.content_layout, 1);
        VIEW_ID_MAP.put(R.id.first_poster_container, 2);
        VIEW_ID_MAP.put(R.id.second_poster_container, 3);
        VIEW_ID_MAP.put(R.id.extra_container, 4);
    }

    public ViewHomeHistoryW408h230MultitabBinding(DataBindingComponent bindingComponent, View root) {
        // Size 5 covers slots 0 to 4, one more than the highest mapped slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_ID_MAP));
    }

    private ViewHomeHistoryW408h230MultitabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TVCompatConstraintLayout) bindings[1], (TVCompatFrameLayout) bindings[2], (TVCompatFrameLayout) bindings[3], (TVCompatFrameLayout) bindings[4]);
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
        invalidateAll();
    }

    @Override
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        invalidateAll();
    }
}
