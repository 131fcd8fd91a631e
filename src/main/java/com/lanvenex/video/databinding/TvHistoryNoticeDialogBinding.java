/*
 * Binds the history notice dialog. One mapBindings pass over the root fills a six-slot array from
 * VIEW_ID_MAP, and the private constructor casts slots 1 to 5 into HistoryNoticeDialog2Binding's
 * constructor in its parameter order.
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
 * Binds layout/tv_history_notice_dialog to HistoryNoticeDialog2Binding.
 */
public class TvHistoryNoticeDialogBinding extends HistoryNoticeDialog2Binding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.background, 1);
        VIEW_ID_MAP.put(R.id.title_text, 2);
        VIEW_ID_MAP.put(R.id.message_text, 3);
        VIEW_ID_MAP.put(R.id.exit_button, 4);
        VIEW_ID_MAP.put(R.id.back_button, 5);
    }

    public TvHistoryNoticeDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_ID_MAP));
    }

    private TvHistoryNoticeDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two text views (slots 2 and 3) share a type, as do the two buttons (slots 4 and 5).
        // Swapping their indices still compiles but binds the message and title, or the exit and
        // back buttons, to the wrong fields.
        super(bindingComponent, root, (TVCompatImageView) bindings[1], (TVCompatTextView) bindings[2], (TVCompatTextView) bindings[3], (NinePatchTextButton) bindings[4], (NinePatchTextButton) bindings[5]);
    }
}
