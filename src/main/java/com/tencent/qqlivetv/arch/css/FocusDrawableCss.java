/*
 * Exposes observable visual state for a focusable item: two network-loaded backgrounds, a shadow
 * drawable and an alpha, plus a choice of text color. The constructor registers both backgrounds
 * via addListener and applies the unfocused, undimmed state. setFocused and setDimmed change only
 * the shadow and the alpha. bindData runs the inherited binding and then loads the backgrounds
 * from the item's URLs.
 */
package com.tencent.qqlivetv.arch.css;

import android.databinding.ObservableFloat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.lanvenex.video.util.DrawableGetter;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.css.field.CssNetworkDrawable;
import com.tencent.qqlivetv.arch.css.field.CssObservableField;
import com.tencent.qqlivetv.arch.yjviewutils.ViewStyleUtils;
import com.tencent.qqlivetv.model.style.ItemData;

public class FocusDrawableCss extends ColorBaseCss {
    /**
     * Resolved once at class load. normalColor is white 100 for the plain state, and focusColor,
     * white 60, is what getTextColor returns for the dimmed, unfocused state.
     */
    private static final int normalColor = DrawableGetter.getColor(R.color.ui_color_white_100);
    private static final int focusColor = DrawableGetter.getColor(R.color.ui_color_white_60);

    public final CssNetworkDrawable backgroundDrawable = new CssNetworkDrawable();
    public final CssNetworkDrawable focusBackgroundDrawable = new CssNetworkDrawable();
    public final CssObservableField<Drawable> shadowDrawable = new CssObservableField<>();
    public final ObservableFloat alpha = new ObservableFloat();

    public FocusDrawableCss() {
        super();
        addListener(backgroundDrawable);
        addListener(focusBackgroundDrawable);
        // initialize overlay by default state
        setFocused(false);
        setDimmed(false);
    }

    /**
     * Only the shadow drawable changes; the text color for focus is chosen separately through
     * getTextColor.
     */
    public void setFocused(boolean focused) {
        if (focused) {
            shadowDrawable.setValue(DrawableGetter.getDrawable(R.drawable.common_shadow_focused));
        } else {
            shadowDrawable.setValue(DrawableGetter.getDrawable(R.drawable.common_shadow_normal));
        }
    }

    public void setDimmed(boolean dimmed) {
        float newAlpha;
        if (dimmed) {
            // setDimmed(true) gives alpha 0.6 and false gives 1.0; the constructor applies the
            // false case.
            newAlpha = 0.6f;
        } else {
            newAlpha = 1f;
        }
        alpha.set(newAlpha);
    }

    /**
     * Focus outranks dimming: focused=true with dimmed=true still returns the color scheme's
     * focused color.
     */
    public int getTextColor(boolean focused, boolean dimmed) {
        int result;
        if (focused) {
            result = colorScheme.getFocusedColor();
        } else if (dimmed) {
            result = focusColor;
        } else {
            result = normalColor;
        }
        return result;
    }

    @Override
    public void bindData(ItemData data) {
        super.bindData(data);
        updateDrawables(data);
    }

    /**
     * Each drawable follows the same rule. A non-empty data URL loads with the gray button or the
     * ui-type focus background as placeholder. Without a URL, the default is set only when nothing
     * is held, so an image from an earlier bind survives a bind with null or empty data.
     */
    private void updateDrawables(ItemData data) {
        //响应css
        if (data != null && !TextUtils.isEmpty(data.backgroundUrl)) {
            backgroundDrawable.setPlaceholderDrawable(R.drawable.common_72_button_gray);
            backgroundDrawable.setUrl(data.backgroundUrl);
        } else if (!backgroundDrawable.hasDrawable()) {
            backgroundDrawable.setDefaultDrawable(R.drawable.common_72_button_gray);
        }

        if (data != null && !TextUtils.isEmpty(data.focusBackgroundUrl)) {
            focusBackgroundDrawable.setPlaceholderDrawable(ViewStyleUtils.getFocusBackground(uiType));
            focusBackgroundDrawable.setUrl(data.focusBackgroundUrl);
        } else if (!focusBackgroundDrawable.hasDrawable()) {
            focusBackgroundDrawable.setDefaultDrawable(ViewStyleUtils.getFocusBackground(uiType));
        }
    }
}
