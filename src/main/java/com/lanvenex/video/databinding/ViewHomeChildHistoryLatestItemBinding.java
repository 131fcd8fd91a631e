/*
 * Binds view_home_child_history_latest_item to HomeChildHistoryLatestItemBinding. mapBindings
 * collects the poster, title, progress bar and focus mask views by id. The private constructor
 * casts them and passes them to the base in slot order.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.model.imageslide.NetworkImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.uikit.widget.TVCompatView;

/**
 * Binds layout/view_home_child_history_latest_item to HomeChildHistoryLatestItemBinding.
 */
public class ViewHomeChildHistoryLatestItemBinding extends HomeChildHistoryLatestItemBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.poster, 1);
        VIEW_ID_MAP.put(R.id.title, 2);
        VIEW_ID_MAP.put(R.id.progress_bar, 3);
        VIEW_ID_MAP.put(R.id.focus_mask, 4);
    }

    public ViewHomeChildHistoryLatestItemBinding(DataBindingComponent bindingComponent, View root) {
        // Size 5 is the four mapped slots plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_ID_MAP));
    }

    private ViewHomeChildHistoryLatestItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is cast to the platform ProgressBar rather than a TVCompat widget. Any
        // ProgressBar subclass in the layout passes the cast.
        super(bindingComponent, root, (NetworkImageView) bindings[1], (TVCompatTextView) bindings[2], (ProgressBar) bindings[3], (TVCompatView) bindings[4]);
    }
}
