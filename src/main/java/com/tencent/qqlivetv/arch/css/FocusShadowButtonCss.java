/*
 * Gives a focus-shadow button its background, title color, label color and button drawable for
 * four ui types. bindData runs the inherited binding, then fills title, label and button
 * background in that order. Each default is chosen by passing four resources in order to
 * uiType.pickColor or pickDrawable. Defaults are written only while the target field is still
 * unset, so values from earlier binds persist.
 */
package com.tencent.qqlivetv.arch.css;

import android.text.TextUtils;

import com.ktkid.video.R;
import com.tencent.qqlivetv.model.style.ItemData;

public class FocusShadowButtonCss extends BaseCss {

    /**
     * A non-empty focusShadowUrl reloads on every bind; with no URL, an image loaded before is
     * kept.
     */
    @Override
    protected void applyBackground(ItemData data) {
        // override custom background
        if (data != null && !TextUtils.isEmpty(data.focusShadowUrl)) {
            background.setUrl(data.focusShadowUrl);
        } else if (!background.hasDrawable()) {
            background.setDefaultDrawable(uiType.pickDrawable(R.drawable.common_260_round_focus_shadow_normal,
                    R.drawable.common_260_round_focus_shadow_vip,
                    R.drawable.common_260_round_focus_shadow_child,
                    R.drawable.common_260_round_focus_shadow_doki));
        }
    }

    /**
     * Reads no data. The first and third entries are the same title color, and only an unset
     * titleColor is filled.
     */
    private void applyTitleColor(ItemData data) {
        int[] values = new int[] {
                R.color.ui_color_button_title,
                R.color.ui_color_vip_title,
                R.color.ui_color_button_title,
                R.color.ui_color_white_100,
        };
        if (!titleColor.isColorSet()) {
            titleColor.updateColor(getColor(uiType.pickColor(values[0], values[1], values[2], values[3])));
        }
    }

    /**
     * A valid, parsable data color replaces the label color on every bind. A parse failure takes
     * the same unset-only fallback as missing or invalid data.
     */
    private void applyTextColor(ItemData data) {
        if (data != null && isValidColor(data.textColor)) {
            try {
                labelColor.updateColor(parseColorOrThrow(data.textColor));
            } catch (Exception e) {
                if (!labelColor.isColorSet()) {
                    int[] values = new int[] {
                            R.color.ui_color_white_100,
                            R.color.ui_color_vip_label,
                            R.color.ui_color_white_100,
                            R.color.ui_color_doki_label,
                    };
                    labelColor.updateColor(getColor(uiType.pickColor(values[0], values[1], values[2], values[3])));
                }
            }
        } else if (!labelColor.isColorSet()) {
            int[] values = new int[] {
                    R.color.ui_color_white_100,
                    R.color.ui_color_vip_label,
                    R.color.ui_color_white_100,
                    R.color.ui_color_doki_label,
            };
            labelColor.updateColor(getColor(uiType.pickColor(values[0], values[1], values[2], values[3])));
        }
    }

    /**
     * Ignores data and sets the drawable only while buttonBackground is empty.
     */
    protected void applyButtonBackground(ItemData data) {
        if (!buttonBackground.hasDrawable()) {
            int[] values = new int[] {
                    R.drawable.common_72_button_white,
                    R.drawable.common_72_button_vip,
                    R.drawable.common_72_button_white,
                    R.drawable.common_72_button_doki,
            };
            buttonBackground.setDefaultDrawable(uiType.pickDrawable(values[0], values[1], values[2], values[3]));
        }
    }

    @Override
    public void bindData(ItemData data) {
        super.bindData(data);
        applyTitleColor(data);
        applyTextColor(data);
        applyButtonBackground(data);
    }
}
