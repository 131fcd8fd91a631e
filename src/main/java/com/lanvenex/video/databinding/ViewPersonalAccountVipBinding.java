/*
 * Builds the binding of layout/view_personal_account_vip: mapBindings fills an eleven-slot array
 * from the root, and the private constructor casts slots 1 to 10 in order to the ten views
 * PersonalVipAccountBinding takes.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvenex.video.R;
import com.tencent.qqlivetv.model.imageslide.NetworkImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatConstraintLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatFrameLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;

/**
 * Binds layout/view_personal_account_vip to PersonalVipAccountBinding.
 */
public class ViewPersonalAccountVipBinding extends PersonalVipAccountBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        // Slot numbers fix the constructor's argument order: content_layout in slot 1 becomes the
        // first view argument, and vip_button_container in slot 10 the last.
        VIEW_ID_MAP.put(R.id.content_layout, 1);
        VIEW_ID_MAP.put(R.id.avatar_image, 2);
        VIEW_ID_MAP.put(R.id.default_avatar_image, 3);
        VIEW_ID_MAP.put(R.id.login_type_icon, 4);
        VIEW_ID_MAP.put(R.id.login_anim_view, 5);
        VIEW_ID_MAP.put(R.id.nick_name_text, 6);
        VIEW_ID_MAP.put(R.id.vip_icon_image, 7);
        VIEW_ID_MAP.put(R.id.license_text, 8);
        VIEW_ID_MAP.put(R.id.account_button_container, 9);
        VIEW_ID_MAP.put(R.id.vip_button_container, 10);
    }

    public ViewPersonalAccountVipBinding(DataBindingComponent bindingComponent, View root) {
        // Size 11 is the root's slot 0 plus the ten mapped views; null means the layout includes
        // no other layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, VIEW_ID_MAP));
    }

    private ViewPersonalAccountVipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot whose id the tree lacks stays null and passes the cast as null; a view of another
        // class throws ClassCastException here.
        super(bindingComponent, root, (TVCompatConstraintLayout) bindings[1], (NetworkImageView) bindings[2], (TVCompatImageView) bindings[3], (TVCompatImageView) bindings[4], (LottieAnimationView) bindings[5], (TVCompatTextView) bindings[6], (NetworkImageView) bindings[7], (TVCompatTextView) bindings[8], (TVCompatFrameLayout) bindings[9], (TVCompatFrameLayout) bindings[10]);
    }
}
