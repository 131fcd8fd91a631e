/*
 * Binds a PosterViewInfo to a PosterVideoFeedsComponent that shows a title, a subtitle, a poster
 * image and a cover image. bindView makes the view focusable and sets its size to 220 by 386.
 * bindPoster runs the parent bindData, fills the texts, and starts two GlideTV loads whose results
 * go to the component's poster and cover setters. onStop clears the poster drawable after the
 * parent stop runs and leaves the cover drawable as it is.
 */
package com.tencent.qqlivetv.arch.cards;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.lanvenex.video.hive.BaseComponent;
import com.tencent.qqlivetv.arch.component.PosterVideoFeedsComponent;
import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.arch.css.CssTitleStyle;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

public final class PosterVideoFeedsViewModel extends ComponentViewModel {
    @Override
    protected boolean bindData(Object data) {
        return bindPoster((PosterViewInfo) data);
    }

    @Override
    public BaseComponent createComponent() {
        return newComponent();
    }

    public PosterVideoFeedsComponent newComponent() {
        return new PosterVideoFeedsComponent();
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // The size is fixed and does not depend on layout type or data.
        setSize(220, 386);
    }

    @Override
    protected Class<PosterViewInfo> getDataClass() {
        return PosterViewInfo.class;
    }

    protected boolean bindPoster(PosterViewInfo data) {
        // Calls the parent bindData directly; calling this class's bindData would lead back into
        // bindPoster.
        super.bindData(data);

        ((PosterVideoFeedsComponent) getComponent()).setTextWidth(308);
        ((PosterVideoFeedsComponent) getComponent()).setTitle(data.mainText);
        ((PosterVideoFeedsComponent) getComponent()).setSubtitle(data.secondaryText);

        // Both images load with a size multiplier of 1, and each result goes to its own canvas and
        // setter.
        GlideTV.into(this,
                GlideTV.with(this).load(data.imageUrl)
                        .sizeMultiplier(1f),
                ((PosterVideoFeedsComponent) getComponent()).getPosterCanvas(), ((PosterVideoFeedsComponent) getComponent())::setPosterDrawable);
        GlideTV.into(this,
                GlideTV.with(this).load(data.coverPicUrl)
                        .sizeMultiplier(1f),
                ((PosterVideoFeedsComponent) getComponent()).getCoverCanvas(), ((PosterVideoFeedsComponent) getComponent())::setCoverDrawable);
        return true;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        super.onFocusChange(view, hasFocus);
    }

    @Override
    protected void onRecycle() {
        super.onRecycle();
    }

    @Override
    protected void onStop(ComponentBinder holder) {
        super.onStop(holder);
        ((PosterVideoFeedsComponent) getComponent()).setPosterDrawable((Drawable) null);
    }

    @Override
    public CssImageStyle createCss() {
        // Returns a CssTitleStyle, typed as the CssImageStyle that the parent declares.
        return new CssTitleStyle();
    }

    @Override
    public float getFocusScale() {
        // Fixed focus scale of 1.05.
        return 1.05f;
    }

}
