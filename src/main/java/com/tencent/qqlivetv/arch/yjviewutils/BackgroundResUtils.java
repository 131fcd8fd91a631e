/*
 * Maps a UiType to drawable resource ids. Most methods hand fixed variants to UiType's
 * pickVipDrawable (normal, then VIP) or to pickDrawable (normal, VIP, child, doki, in that
 * argument order). Many methods only forward to another: focus backgrounds go to getBackgroundRes,
 * small and medium buttons to the 56 variant, large and generic buttons to the 72 variant, and
 * marks to the badge. Results are resource ids, not drawables.
 */
package com.tencent.qqlivetv.arch.yjviewutils;

import com.ktkid.video.R;
import com.tencent.qqlivetv.uikit.UiType;

/**
 * Background drawable resources of the cards and buttons, by ui type.
 */
public final class BackgroundResUtils {
    private BackgroundResUtils() {
    }

    /**
     * Ignores uiType and always returns the normal 56 button, so it accepts null; the other
     * methods call a method on uiType.
     */
    public static int getNormalBackground(UiType uiType) {
        return R.drawable.common_56_button_normal;
    }

    public static int getSelectedBackground(UiType uiType) {
        return uiType.pickVipDrawable(R.drawable.common_56_button_selected, R.drawable.common_56_button_vip);
    }

    public static int getBadgeBackground(UiType uiType) {
        return uiType.pickVipDrawable(R.drawable.common_badge_normal, R.drawable.common_badge_vip);
    }

    public static int getBackgroundRes(UiType uiType) {
        return uiType.pickDrawable(R.drawable.common_view_focus_shadow_normal,
                R.drawable.common_view_focus_shadow_vip,
                R.drawable.common_view_focus_shadow_child,
                R.drawable.common_view_focus_shadow_doki);
    }

    public static int getFocusBackgroundRes(UiType uiType) {
        return getBackgroundRes(uiType);
    }

    public static int getButtonBackgroundRes(UiType uiType) {
        return getH72ButtonBgRes(uiType);
    }

    public static int getH72ButtonBgRes(UiType uiType) {
        return uiType.pickDrawable(R.drawable.common_72_button_normal,
                R.drawable.common_72_button_vip,
                R.drawable.common_72_button_child,
                R.drawable.common_72_button_doki);
    }

    public static int getH56ButtonBgRes(UiType uiType) {
        // The third argument, the child slot, reuses the normal 56 button, and the doki slot takes
        // the round variant.
        return uiType.pickDrawable(R.drawable.common_56_button_normal,
                R.drawable.common_56_button_vip,
                R.drawable.common_56_button_normal,
                R.drawable.common_56_round_doki);
    }

    public static int getSmallButtonRes(UiType uiType) {
        return getH56ButtonBgRes(uiType);
    }

    public static int getMediumButtonRes(UiType uiType) {
        return getH56ButtonBgRes(uiType);
    }

    public static int getLargeButtonRes(UiType uiType) {
        return getH72ButtonBgRes(uiType);
    }

    public static int getMarkBackgroundRes(UiType uiType) {
        return getBadgeBackground(uiType);
    }

    public static int getMarkTextColorRes(UiType uiType) {
        return uiType.pickVipColor(R.color.arch_text_title, R.color.arch_text_vip);
    }
}
