/*
 * Finds the ten views of the e-commerce live layout by id and passes them to EcommerceLiveBinding.
 * The public constructor runs mapBindings over the root with the static id-to-slot table. It then
 * hands the filled array to the private constructor, which casts each slot to its widget type and
 * passes the views in slot order.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvenex.video.R;
import com.tencent.qqlivetv.uikit.widget.TVCompatFrameLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatLinearLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.widget.NinePatchTextButton;

/**
 * Binds layout/fragment_ecommerce_live to EcommerceLiveBinding.
 */
public class FragmentEcommerceLiveBinding extends EcommerceLiveBinding {

    /**
     * Maps each view id to a slot in the bindings array; the table uses slots 1 to 10 and leaves
     * slot 0 out, so a new view would take slot 11.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.player_container, 1);
        VIEW_ID_MAP.put(R.id.title_text, 2);
        VIEW_ID_MAP.put(R.id.anchor_text, 3);
        VIEW_ID_MAP.put(R.id.live_buttons, 4);
        VIEW_ID_MAP.put(R.id.full_screen_button, 5);
        VIEW_ID_MAP.put(R.id.like_button, 6);
        VIEW_ID_MAP.put(R.id.vod_button, 7);
        VIEW_ID_MAP.put(R.id.like_animation_view, 8);
        VIEW_ID_MAP.put(R.id.cp_container, 9);
        VIEW_ID_MAP.put(R.id.products_container, 10);
    }

    public FragmentEcommerceLiveBinding(DataBindingComponent bindingComponent, View root) {
        // The size 11 covers slots 0 to 10 and must stay one above the highest index in
        // VIEW_ID_MAP, or mapBindings has no slot for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, VIEW_ID_MAP));
    }

    private FragmentEcommerceLiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match EcommerceLiveBinding's constructor; a view of another type
        // in a slot fails its cast here.
        super(bindingComponent, root, (FrameLayout) bindings[1], (TVCompatTextView) bindings[2], (TVCompatTextView) bindings[3], (TVCompatLinearLayout) bindings[4], (NinePatchTextButton) bindings[5], (NinePatchTextButton) bindings[6], (NinePatchTextButton) bindings[7], (LottieAnimationView) bindings[8], (TVCompatFrameLayout) bindings[9], (TVCompatFrameLayout) bindings[10]);
    }
}
