/*
 * Binds an HPicViewInfo to a ranking card with a horizontal picture. bindPoster runs the base
 * binding, then sets the title, subtitle and extra text, loads the poster into its canvas and
 * loads the tags. The size comes from ImageSizeHelper for a layout type: type 1 when bound to a
 * view, or the group type in onBindGroup. The view is made focusable and clickable, and it grows
 * by 5% on focus.
 */
package com.tencent.qqlivetv.arch.cards;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.data.jce.tvVideoSuper.HPicViewInfo;
import com.lanvenex.video.hive.BaseComponent;
import com.tencent.qqlivetv.arch.binding.HPicHolder;
import com.tencent.qqlivetv.arch.glide.OttTagImageHelper;
import com.tencent.qqlivetv.arch.layout.ImageSizeHelper;
import com.tencent.qqlivetv.arch.yjview.RankHPicComponent;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

public class RankHPicViewModel extends BasePicViewModel<HPicViewInfo, RankHPicComponent, HPicHolder<RankHPicComponent, HPicViewInfo>> {
    @Override
    protected boolean bindData(Object data) {
        return bindPoster((HPicViewInfo) data);
    }

    @Override
    public BaseComponent createComponent() {
        return newComponent();
    }

    @Override
    protected HPicHolder<RankHPicComponent, HPicViewInfo> createHolder() {
        return new HPicHolder<>();
    }

    public RankHPicComponent newComponent() {
        return new RankHPicComponent();
    }

    @Override
    public void onBindGroup(ViewGroup group, int type) {
        super.onBindGroup(group, type);
        // Binding into a group resizes the card to that group's layout type, replacing the size of
        // type 1 set in bindView.
        applySize(type);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        applySize(1);
        // Touch-mode focusability, focusability and clickability are all enabled so the card can
        // take focus and clicks.
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
        view.setClickable(true);
    }

    @Override
    protected void onStop(ComponentBinder holder) {
        super.onStop(holder);
    }

    @Override
    protected void onRecycle() {
        super.onRecycle();
    }

    protected boolean bindPoster(HPicViewInfo data) {
        // The base bindData runs first, then the component fields are filled from the same data.
        super.bindData(data);
        getComponent().setTitle(data.title);
        getComponent().setSubtitle(data.subtitle);
        getComponent().setExtraText(data.extraText);
        GlideTV.into(this, data.picUrl, getComponent().getPosterCanvas());
        OttTagImageHelper.loadTags(this, data.tags);
        return true;
    }

    @Override
    public String getTitle() {
        // Missing data or an empty title gives "", never null. getSubtitle below does the same.
        if (getBinding().getData() == null || TextUtils.isEmpty(getBinding().getData().title)) {
            return "";
        }
        return getBinding().getData().title;
    }

    @Override
    public String getSubtitle() {
        if (getBinding().getData() == null || TextUtils.isEmpty(getBinding().getData().subtitle)) {
            return "";
        }
        return getBinding().getData().subtitle;
    }

    @Override
    protected void applySize(int layout) {
        // ImageSizeHelper returns the width at index 0 and the height at index 1.
        final int[] size = ImageSizeHelper.getSize(layout);
        setSize(size[0], size[1]);
    }

    @Override
    public float getFocusScale() {
        // The card grows to 1.05 times its size when focused.
        return 1.05f;
    }
}
