/*
 * Finds the empty icon, title text and action button by id and passes them to
 * EmptyviewRecordContainerBinding. mapBindings fills a four-slot array, and the private
 * constructor casts slots 1 to 3.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.widget.NinePatchTextButton;

/**
 * Binds layout/layout_topic_empty to EmptyviewRecordContainerBinding.
 */
public class LayoutTopicEmptyBinding extends EmptyviewRecordContainerBinding {

    /**
     * Slots 1 to 3, in the order the parent constructor takes the three views.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.empty_icon, 1);
        VIEW_ID_MAP.put(R.id.title_text, 2);
        VIEW_ID_MAP.put(R.id.action_button, 3);
    }

    public LayoutTopicEmptyBinding(DataBindingComponent bindingComponent, View root) {
        // Size 4 is one above the highest slot, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_ID_MAP));
    }

    private LayoutTopicEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another type under one of these ids fails its cast here.
        super(bindingComponent, root, (TVCompatImageView) bindings[1], (TVCompatTextView) bindings[2], (NinePatchTextButton) bindings[3]);
    }
}
