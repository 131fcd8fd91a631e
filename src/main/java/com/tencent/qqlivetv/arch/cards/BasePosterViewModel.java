package com.tencent.qqlivetv.arch.cards;

import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.lanvenex.video.hive.BaseComponent;

/**
 * A poster card view model; see ComponentViewModel. bindPosterInfo shows the poster, getElementId
 * names it for reports.
 */
public abstract class BasePosterViewModel<C extends BaseComponent, D> extends ComponentViewModel<C, D> {

    protected boolean bindPosterInfo(PosterViewInfo info) {
        return true;
    }

    protected String getElementId() {
        return "poster";
    }

    /** A locked scale is the fixed focus scale the card was given (setFocusScale with fixed). */
    protected boolean isScaleLocked() {
        return isScaleFixed();
    }
}
