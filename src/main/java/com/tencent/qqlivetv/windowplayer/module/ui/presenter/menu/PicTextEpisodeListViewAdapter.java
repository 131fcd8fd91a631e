package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Text helpers of the menu's picture-and-text episode list.
 */
public class PicTextEpisodeListViewAdapter {

    private PicTextEpisodeListViewAdapter() {
    }

    /**
     * A duration in seconds as "mm:ss", or "h:mm:ss" from an hour on; "" for no or a bad value.
     */
    public static String formatDuration(String seconds) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        long total;
        try {
            total = Long.parseLong(seconds.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        if (total <= 0) {
            return "";
        }
        long hours = total / 3600;
        long minutes = (total % 3600) / 60;
        long secs = total % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * The item's extra info as the list's bottom line: trimmed, "" for none.
     */
    public static String formatExtraInfo(String extraInfo) {
        return extraInfo == null ? "" : extraInfo.trim();
    }
}
