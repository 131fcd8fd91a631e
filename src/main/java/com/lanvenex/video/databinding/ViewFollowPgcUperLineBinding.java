/*
 * Builds a binding for view_follow_pgc_uper_line with seven views in public final fields and no
 * variables. The public constructor has mapBindings find the views through VIEW_ID_MAP. The
 * private constructor casts each slot to its widget type and stores it. RootOnlyBinding receives
 * only the component and the root, so the views are reached only through these fields.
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
 * Binding of layout/view_follow_pgc_uper_line: the views that the code reaches, with no variables.
 */
public class ViewFollowPgcUperLineBinding extends RootOnlyBinding {

    /**
     * The slots run from 1 to 7 with no gaps, and the private constructor reads each field's view
     * by these numbers.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.pgc_container, 1);
        VIEW_ID_MAP.put(R.id.pgc_info_view, 2);
        VIEW_ID_MAP.put(R.id.pgc_divider, 3);
        VIEW_ID_MAP.put(R.id.follow_button, 4);
        VIEW_ID_MAP.put(R.id.follow_focus_view, 5);
        VIEW_ID_MAP.put(R.id.follow_icon, 6);
        VIEW_ID_MAP.put(R.id.follow_text, 7);
    }

    public final TVCompatFrameLayout pgcContainer;

    public final HiveView pgcInfoView;

    public final TVCompatView pgcDivider;

    public final TVCompatFrameLayout followButton;

    public final TVCompatView followFocusView;

    public final TVCompatImageView followIcon;

    public final TVCompatTextView followText;

    public ViewFollowPgcUperLineBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots are needed: slot 0 plus the seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_ID_MAP));
    }

    private ViewFollowPgcUperLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.pgcContainer = (TVCompatFrameLayout) bindings[1];
        this.pgcInfoView = (HiveView) bindings[2];
        this.pgcDivider = (TVCompatView) bindings[3];
        // Here follow_button is cast to TVCompatFrameLayout, not HiveView, so the layout's view
        // with that id must be a TVCompatFrameLayout or the cast throws.
        this.followButton = (TVCompatFrameLayout) bindings[4];
        this.followFocusView = (TVCompatView) bindings[5];
        this.followIcon = (TVCompatImageView) bindings[6];
        this.followText = (TVCompatTextView) bindings[7];
    }
}
