/*
 * Replaces the inherited text color rule: same data-color handling, but the vip fallback is the
 * vip label color.
 */
package com.tencent.qqlivetv.arch.css;

import com.ktkid.video.R;
import com.tencent.qqlivetv.model.style.ItemData;

public abstract class AbstractTextColorCss extends TitleSubtitleCss {

    @Override
    protected void applyTextColor(ItemData data) {
        if (data != null && isValidColor(data.textColor)) {
            try {
                textColor.setColor(parseColorOrThrow(data.textColor));
                return;
            } catch (Exception e) {
                // can be ignored
            }
        }
        // Reached on an absent, invalid or unparsable data color; a color already set stays.
        if (!textColor.hasColor()) {
            textColor.setColor(getColor(uiType.pickVipColor(R.color.ui_color_text_default, R.color.ui_color_vip_label)));
        }
    }
}
