/*
 * Turns BackgroundResUtils resource ids for a UiType into drawables through DrawableGetter. The
 * focus background comes from the focus-shadow choice and the button background from the 72-high
 * button choice.
 */
package com.tencent.qqlivetv.arch.yjviewutils;

import android.graphics.drawable.Drawable;

import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.uikit.UiType;

/**
 * Background drawables of the views, by ui type.
 */
public final class ViewStyleUtils {
    private ViewStyleUtils() {
    }

    public static Drawable getFocusBackground(UiType uiType) {
        return DrawableGetter.getDrawable(BackgroundResUtils.getFocusBackgroundRes(uiType));
    }

    public static Drawable getButtonBackground(UiType uiType) {
        return DrawableGetter.getDrawable(BackgroundResUtils.getH72ButtonBgRes(uiType));
    }
}
