/*
 * Finds the kids row's container, the history and more titles and their two grid views by id, and
 * passes them, cast to their widget types, to the parent constructor; there are no variables. The
 * public constructor gathers the views with mapBindings and hands the resulting array to the
 * private one.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.uikit.widget.TVCompatConstraintLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatFrameLayout;
import com.tencent.qqlivetv.widget.gridview.HorizontalGridView;
import com.tencent.qqlivetv.widget.gridview.VerticalGridView;

/**
 * Binds layout/view_kids_history_and_more_line to KidsHistoryAndMoreLineBinding.
 */
public class ViewKidsHistoryAndMoreLineBinding extends KidsHistoryAndMoreLineBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.container, 1);
        VIEW_ID_MAP.put(R.id.history_title, 2);
        VIEW_ID_MAP.put(R.id.history_list, 3);
        VIEW_ID_MAP.put(R.id.more_title, 4);
        VIEW_ID_MAP.put(R.id.more_list, 5);
    }

    public ViewKidsHistoryAndMoreLineBinding(DataBindingComponent bindingComponent, View root) {
        // Size 6 covers slots 0 to 5; the history list in slot 3 is cast as horizontal, the more
        // list in slot 5 as vertical.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_ID_MAP));
    }

    private ViewKidsHistoryAndMoreLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TVCompatConstraintLayout) bindings[1], (TVCompatFrameLayout) bindings[2], (HorizontalGridView) bindings[3], (TVCompatFrameLayout) bindings[4], (VerticalGridView) bindings[5]);
    }
}
