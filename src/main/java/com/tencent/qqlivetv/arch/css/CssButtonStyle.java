/*
 * Extends the image style with a button background drawable and a tint colour, both following the
 * item's UI type on each data change, plus a static helper that colours text for one flag value.
 */
package com.tencent.qqlivetv.arch.css;

import android.graphics.drawable.Drawable;

import com.lanvenex.video.util.DrawableGetter;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.css.field.CssObservableField;
import com.tencent.qqlivetv.arch.util.SpanUtils;
import com.tencent.qqlivetv.model.style.ItemData;

public class CssButtonStyle extends CssImageStyle {

    public final CssObservableField<Drawable> buttonDrawable = new CssObservableField<>();

    /**
     * These static colours are resolved once, at class initialisation, and shared by every
     * instance.
     */
    public static final int colorStrong = DrawableGetter.getColor(R.color.ui_color_white_90);
    public static final int colorNormal = DrawableGetter.getColor(R.color.ui_color_white_100);
    public static final int colorWeak = DrawableGetter.getColor(R.color.ui_color_white_60);

    private static final int colorMuted = DrawableGetter.getColor(R.color.ui_color_level1_focused);

    private int tintColor = DrawableGetter.getColor(R.color.ui_color_text_default);

    public int getTintColor() {
        return tintColor;
    }

    @Override
    public void onDataChanged(ItemData data) {
        super.onDataChanged(data);

        updateButtonDrawable();
        updateTintColor();
    }

    private void updateButtonDrawable() {
        // The UI-type default is filled in only while no CSS value has been set, so a value set
        // explicitly on the field is not replaced here.
        if (!buttonDrawable.isCssSet()) {
            int res = uiType.pickVipDrawable(
                    R.drawable.common_selector_56_button,
                    R.drawable.common_selector_56_button_vip);
            Drawable drawable = DrawableGetter.getDrawable(res);
            buttonDrawable.setCssValue(drawable);
        }
    }

    private void updateTintColor() {
        // Unlike the drawable, the tint is recomputed on every data change from the default or VIP
        // text colour picked by the UI type.
        tintColor = DrawableGetter
                .getColor(uiType.pickColor(R.color.ui_color_text_default, R.color.ui_color_vip_text));
    }

    public static CharSequence buildStyledText(String text, int textColor, int defaultColor) {
        // A textColor of 1 builds spanned text through SpanUtils with colorMuted and defaultColor;
        // any other value returns the plain string.
        if (textColor == 1) {
            return SpanUtils.buildColoredText(text, colorMuted, defaultColor);
        } else {
            return text;
        }
    }
}
