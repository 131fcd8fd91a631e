/*
 * Binds a PosterViewInfo to a PosterDailyRecommendComponent. bindPoster runs the parent binding,
 * then picks text sizes and focus scale from the view type and fills the title, subtitles, info
 * text and tag text. The card takes size 4 when it is bound to a view and rounds only its top
 * corners. onStop clears the component's background drawable before the parent stop runs.
 */
package com.tencent.qqlivetv.arch.cards;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.lanvenex.video.hive.BaseComponent;
import com.lanvenex.video.kit.RoundType;
import com.tencent.qqlivetv.arch.binding.ComponentHolder;
import com.tencent.qqlivetv.arch.component.PosterDailyRecommendComponent;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

public class PosterDailyRecommendViewModel extends PosterViewModel {

    @Override
    protected boolean bindData(Object data) {
        return bindPoster((PosterViewInfo) data);
    }

    @Override
    public BaseComponent createComponent() {
        return newComponent();
    }

    public PosterDailyRecommendComponent newComponent() {
        return new PosterDailyRecommendComponent();
    }

    @Override
    protected ComponentHolder<PosterDailyRecommendComponent> createBinding() {
        return new ComponentHolder<>();
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        // Size 4 is applied on every bindView, before any data is bound.
        applySize(4);
    }

    @Override
    protected boolean bindPoster(PosterViewInfo info) {
        super.bindPoster(info);
        // Runs before the texts are set, so the new title and info text use the sizes for this
        // view type.
        applyLayout(info.viewType);
        ((PosterDailyRecommendComponent) getComponent()).setTitle(info.mainText);
        ((PosterDailyRecommendComponent) getComponent()).setSubtitles(info.subtitles);

        // Example: secondaryText "A" and extraText "B" give "A/B"; an empty secondaryText gives
        // just "B" with no slash.
        if (TextUtils.isEmpty(info.secondaryText)) {
            ((PosterDailyRecommendComponent) getComponent()).setInfoText(info.extraText);
        }
        else {
            ((PosterDailyRecommendComponent) getComponent()).setInfoText(info.secondaryText + "/" + info.extraText);
        }

        ((PosterDailyRecommendComponent) getComponent()).setTagText(info.tertiaryText);

        // RoundType.TOP is passed for both arguments, and it is set again on every bind.
        setRoundType(RoundType.TOP, RoundType.TOP);

        return true;
    }

    @Override
    protected void onStart(ComponentBinder holder) {
        super.onStart(holder);
    }

    /**
     * Clears the background drawable first, then lets the parent stop run.
     */
    @Override
    protected void onStop(ComponentBinder holder) {
        ((PosterDailyRecommendComponent) getComponent()).setBackgroundDrawable((Drawable) null);
        super.onStop(holder);
    }

    @Override
    protected void onRecycle() {
        super.onRecycle();
    }

    /**
     * 按布局类型设置字号与缩放比例。
     *
     * @param layout 布局
     */
    private void applyLayout(int layout) {

        // View type 25 gets the smaller sizes 20, 20, 22 and a focus scale of 1.1; every other
        // type gets 22, 24, 28 and 1.05.
        if (layout != 25) {
            ((PosterDailyRecommendComponent) getComponent()).setTextSizes(22, 24, 28);
            setFocusScale(1.05f);
        } else {
            ((PosterDailyRecommendComponent) getComponent()).setTextSizes(20, 20, 22);
            setFocusScale(1.1f);
        }
    }

    @Override
    public float getFocusScale() {
        // Returns a fixed 1.1.
        return 1.1f;
    }
}
