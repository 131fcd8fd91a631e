/*
 * Implements PosterBackgroundBinding for the horizontal banner background. mapBindings finds the
 * one mapped image view, and the private constructor casts it into bgView. setStateInfo stores the
 * state and asks for a rebind.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.arch.observable.TextStateInfo;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;

/**
 * Binds layout/view_area_banner_horizontal_bg to PosterBackgroundBinding.
 */
public class ViewAreaBannerHorizontalBgBinding extends PosterBackgroundBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.bg_view, 1);
    }

    public ViewAreaBannerHorizontalBgBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 1 holds bg_view, and slot 0 is taken by no field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_ID_MAP));
    }

    private ViewAreaBannerHorizontalBgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TVCompatImageView) bindings[1]);
    }

    @Override
    public void setStateInfo(TextStateInfo stateInfo) {
        this.stateInfo = stateInfo;
        invalidateAll();
    }
}
