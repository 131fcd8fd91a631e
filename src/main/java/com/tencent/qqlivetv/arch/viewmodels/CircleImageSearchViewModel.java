/*
 * Shows a circular image card inside a fixed-size outer layout whose focusable HiveView, holding a
 * CircleImageSearchComponent, is pinned to the layout's top-right corner. Data arrives through
 * acceptData, which calls bindCircleInfo. That method sets the title, loads the circle-cropped
 * main image, loads or clears the tag images and resizes the HiveView by the data's type. Focus
 * swaps a grey circle background on the component. Attach wires click and focus to the HiveView,
 * and detach clears them from both the HiveView and the root.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestBuilder;
import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.tvVideoSuper.CircleImageViewInfo;
import com.lanvenex.video.helper.autosize.utils.AutoSizeUtils;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.binding.holder.ComponentHolder;
import com.tencent.qqlivetv.arch.css.CircleImageSearchCss;
import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.arch.size.CircleImageSizeUtils;
import com.tencent.qqlivetv.arch.yjview.CircleImageSearchComponent;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.widget.autolayout.AutoConstraintLayout;

public class CircleImageSearchViewModel extends CircleImageViewModel {

    private HiveView hiveView;
    private CircleImageSearchComponent component;
    private ComponentHolder<CircleImageSearchComponent> holder;

    @Override
    protected boolean acceptData(Object data) {
        // Any data that is not a CircleImageViewInfo throws ClassCastException here.
        return bindCircleInfo((CircleImageViewInfo) data);
    }

    @Override
    public void onCreateView(ViewGroup parent) {
        // Clipping is off for the outer layout, so the inner view may draw outside its bounds.
        AutoConstraintLayout autoConstraintLayout = new AutoConstraintLayout(parent.getContext());
        autoConstraintLayout.setClipChildren(false);
        autoConstraintLayout.setClipToPadding(false);
        autoConstraintLayout.setFocusable(false);
        autoConstraintLayout.setFocusableInTouchMode(false);
        autoConstraintLayout.setClickable(false);
        autoConstraintLayout.setId(com.lanvenex.video.R.id.circleImageView);
        autoConstraintLayout.setBackgroundResource(R.drawable.transparent);
        onViewBound(autoConstraintLayout);
        // The outer layout is 350 by 350 design px.
        autoConstraintLayout.setLayoutParams(new ViewGroup.LayoutParams(AutoDesignUtils.designpx2px(350f), AutoDesignUtils.designpx2px(350f)));
        onViewBound(autoConstraintLayout);
        component = new CircleImageSearchComponent();
        // 外层布局不可获焦，由内部的HiveView负责焦点与点击
        HiveView hiveView = HiveView.create(parent.getContext(), component, getLifecycleOwner());
        hiveView.setFocusable(true);
        hiveView.setFocusableInTouchMode(true);
        hiveView.setClickable(true);
        // The HiveView starts at 188 by 250 design px, 40 from the top and 50 from the right edge
        // of the outer layout; applySize replaces the size later.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(AutoDesignUtils.designpx2px(188f), AutoDesignUtils.designpx2px(250f));
        layoutParams.topMargin = AutoDesignUtils.designpx2px(40f);
        layoutParams.rightMargin = AutoDesignUtils.designpx2px(50f);
        layoutParams.topToTop = com.lanvenex.video.R.id.circleImageView;
        layoutParams.rightToRight = com.lanvenex.video.R.id.circleImageView;
        autoConstraintLayout.addView(hiveView, layoutParams);
        this.hiveView = hiveView;
        // Binds the component to this model's CSS, which createCss supplies.
        holder = ComponentHolder.obtain();
        holder.setComponent(component);
        holder.bind(this, getCss());
    }

    @Override
    public void onCreateView(ViewGroup parent, int styleId) {
        super.onCreateView(parent, styleId);
        // The style id is used as a size type here; bindCircleInfo resizes again from data.type.
        applySize(styleId);
    }

    @Override
    protected boolean bindCircleInfo(CircleImageViewInfo data) {
        super.bindCircleInfo(data);
        component.setTitle(data.subtitle);
        // The title field supplies the image URL and the subtitle supplies the shown text.
        GlideTV.into(this, (RequestBuilder) GlideTV.with(getRootView()).asDrawable().load(data.title).circleCrop(), component.getImageCanvas());
        if (data.textTag != null && !TextUtils.isEmpty(data.textTag.picUrl)) {
            // The same tag URL is loaded twice, once for the normal canvas and once for the
            // focused one.
            GlideTV.into(this, data.textTag.picUrl, component.getTagCanvas(), component::setTagDrawable);
            GlideTV.into(this, data.textTag.picUrl, component.getFocusedTagCanvas(), component::setFocusedTagDrawable);
        } else {
            // Without a tag both drawables are cleared, so a reused card does not keep a previous
            // tag.
            component.setTagDrawable((Drawable) null);
            component.setFocusedTagDrawable((Drawable) null);
        }
        applySize(data.type);
        return true;
    }

    private void applySize(int type) {
        int[] size = CircleImageSizeUtils.getSize(type);
        // Passes the first two values of the size array for the type to setViewSize on the
        // HiveView.
        AutoSizeUtils.setViewSize(hiveView, size[0], size[1]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        if (hasFocus) {
            // The grey circle background shows only while focused and is removed on focus loss.
            component.setFocusBackground(DrawableGetter.getDrawable(R.drawable.base_circle_grey_background));
        } else {
            component.setFocusBackground(null);
        }
    }

    @Override
    protected void onLifecycleAttach(ComponentBinder lifecycle) {
        super.onLifecycleAttach(lifecycle);
        hiveView.setOnClickListener(this);
        hiveView.setOnFocusChangeListener(this);
    }

    @Override
    protected void onLifecycleDetach(ComponentBinder lifecycle) {
        super.onLifecycleDetach(lifecycle);
        // Listeners are cleared on the root as well as on the HiveView, leaving neither view bound
        // to this model after detach.
        getRootView().setOnClickListener(null);
        getRootView().setOnFocusChangeListener(null);
        hiveView.setOnClickListener(null);
        hiveView.setOnFocusChangeListener(null);
    }

    @Override
    public CssImageStyle createCss() {
        // Supplies the style object that onCreateView binds to the component through getCss.
        return new CircleImageSearchCss();
    }
}
