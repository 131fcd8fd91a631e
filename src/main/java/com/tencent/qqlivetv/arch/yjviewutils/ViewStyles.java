/*
 * Picks selectable-item resources for a UiType, mostly by forwarding to BackgroundResUtils or to
 * UiType's VIP pickers.
 */
package com.tencent.qqlivetv.arch.yjviewutils;

import com.ktkid.video.R;
import com.tencent.qqlivetv.uikit.UiType;

/**
 * Background, colour and icon resources of the selectable list items, by ui type.
 */
public final class ViewStyles {
    /**
     * ARGB colour ints, not resource ids, which getFocusedBackgroundColor passes straight to
     * pickVipColor.
     */
    private static final int FOCUSED_BACKGROUND_NORMAL = 0xFFFFFFFF;
    private static final int FOCUSED_BACKGROUND_VIP = 0xFFF0C88C;

    private ViewStyles() {
    }

    public static int getSelectedBackgroundId(UiType uiType) {
        return BackgroundResUtils.getSelectedBackground(uiType);
    }

    public static int getFocusedBackgroundId(UiType uiType) {
        // The focused background is the 56-high button choice, not the selected background that
        // getSelectedBackgroundId returns.
        return BackgroundResUtils.getH56ButtonBgRes(uiType);
    }

    public static int getFocusedBackgroundColor(UiType uiType) {
        return uiType.pickVipColor(FOCUSED_BACKGROUND_NORMAL, FOCUSED_BACKGROUND_VIP);
    }

    public static int getIconId(UiType uiType) {
        return uiType.pickVipDrawable(R.drawable.common_icon_normal, R.drawable.common_icon_vip);
    }
}
