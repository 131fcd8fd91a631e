/*
 * Implements PersonalInfoDownloadBinding for its dialog layout. A single mapBindings walk places
 * the three mapped views at slots 1 to 3, and the private constructor casts them into the base
 * class fields.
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
 * Binds layout/tv_personal_info_download_dialog to PersonalInfoDownloadBinding.
 */
public class TvPersonalInfoDownloadDialogBinding extends PersonalInfoDownloadBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.background, 1);
        VIEW_ID_MAP.put(R.id.title_text, 2);
        VIEW_ID_MAP.put(R.id.back_button, 3);
    }

    public TvPersonalInfoDownloadDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The size 4 is the highest index in VIEW_ID_MAP plus one. Adding an id with a higher
        // index means raising this size to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_ID_MAP));
    }

    private TvPersonalInfoDownloadDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TVCompatImageView) bindings[1], (TVCompatTextView) bindings[2], (NinePatchTextButton) bindings[3]);
    }
}
