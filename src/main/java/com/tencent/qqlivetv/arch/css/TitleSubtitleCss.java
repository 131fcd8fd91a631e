/*
 * Holds text color, title and subtitle observables and fills them on bind after the inherited
 * binding. The text color comes from the data when valid and parsable; otherwise a vip-aware
 * default is set only if none is present. Title and subtitle are set from non-empty data and reset
 * otherwise, so old text never survives a bind.
 */
package com.tencent.qqlivetv.arch.css;

import android.text.TextUtils;

import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.css.field.CssColorStateList;
import com.tencent.qqlivetv.arch.css.field.CssObservableField;
import com.tencent.qqlivetv.model.style.ItemData;

public class TitleSubtitleCss extends ImageStyleCss {
    public final CssColorStateList textColor = new CssColorStateList(getColor(R.color.ui_color_text_label));
    public final CssObservableField<String> titleText = new CssObservableField<>();
    public final CssObservableField<String> subtitleText = new CssObservableField<>();

    /**
     * AbstractTextColorCss overrides this. An unparsable data color drops through to the fallback
     * instead of failing the bind.
     */
    protected void applyTextColor(ItemData data) {
        if (data != null && isValidColor(data.textColor)) {
            try {
                textColor.setColor(parseColorOrThrow(data.textColor));
                return;
            } catch (Exception e) {
                // can be ignored
            }
        }
        if (!textColor.hasColor()) {
            textColor.setColor(getColor(uiType.pickVipColor(R.color.ui_color_text_default, R.color.ui_color_vip_text)));
        }
    }

    protected void applyTitle(ItemData data) {
        if (data != null && !TextUtils.isEmpty(data.title)) {
            titleText.setValue(data.title);
        } else {
            titleText.reset();
        }
    }

    protected void applySubtitle(ItemData data) {
        if (data != null && !TextUtils.isEmpty(data.subtitle)) {
            subtitleText.setValue(data.subtitle);
        } else {
            subtitleText.reset();
        }
    }

    @Override
    public void bindData(ItemData data) {
        super.bindData(data);
        applyTextColor(data);
        applyTitle(data);
        applySubtitle(data);
    }

}
