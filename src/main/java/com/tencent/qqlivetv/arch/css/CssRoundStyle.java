/*
 * Image style for round items: on each data change it sets a text colour and a round background,
 * then lets subclasses add more through updateExtras. Colours and backgrounds come from the item
 * when it supplies them and otherwise from UI-type defaults, with the default skipped when a value
 * is already set.
 */
package com.tencent.qqlivetv.arch.css;

import android.text.TextUtils;

import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.css.field.CssObservableColor;
import com.tencent.qqlivetv.arch.css.field.CssObservableField;
import com.tencent.qqlivetv.model.style.ItemData;

public class CssRoundStyle extends CssImageStyle {

    public final CssObservableColor textColor = new CssObservableColor();

    public final CssObservableField<String> titleText = new CssObservableField<>();
    public final CssObservableField<String> subtitleText = new CssObservableField<>();


    @Override
    public void onDataChanged(ItemData data) {
        super.onDataChanged(data);
        updateTextColor(data);

        // updateExtras runs last, after the parent update and the text colour, so an override sees
        // the item's colour already applied.
        updateExtras(data);
    }

    /**
     * Empty hook for subclasses; this style adds nothing of its own here.
     */
    protected void updateExtras(ItemData data) {

    }

    @Override
    protected void updateBackground(ItemData data) {
        // Both branches use the same four-way pick by UI type: with a URL it becomes the
        // placeholder for the load, without one it becomes the default.
        if (data != null && data.roundInfo != null && !TextUtils.isEmpty(data.roundInfo.imageUrl)) {
            backgroundImage.setPlaceholderResource(uiType.pickDrawable(
                    R.drawable.common_56_round_normal,
                    R.drawable.common_56_round_vip,
                    R.drawable.common_56_round_normal,
                    R.drawable.common_56_round_doki));
            backgroundImage.loadUrl(data.roundInfo.imageUrl);
        } else if (!backgroundImage.isCssSet()) {
            backgroundImage.setDefaultResource(uiType.pickDrawable(
                    R.drawable.common_56_round_normal,
                    R.drawable.common_56_round_vip,
                    R.drawable.common_56_round_normal,
                    R.drawable.common_56_round_doki));
        }
    }

    protected void updateTextColor(ItemData data) {
        if (data != null && isValidColor(data.primaryColor)) {
            try {
                int color = parseColorOrThrow(data.primaryColor);
                textColor.setCssColor(color);
            } catch (Exception e) {
                if (!textColor.isCssColorSet()) {
                    textColor.setCssColor(getColor(uiType.pickColor(
                            R.color.ui_color_round_text,
                            R.color.ui_color_vip_text)));
                }
            }
        } else if (!textColor.isCssColorSet()) {
            textColor.setCssColor(getColor(uiType.pickColor(
                    R.color.ui_color_round_text,
                    R.color.ui_color_vip_text)));
        }
    }
}
