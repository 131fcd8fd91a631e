/*
 * Debug-only toasts that show a media item's display name when it was preloaded or matched. They
 * do nothing unless debug logging was on when the class loaded, and showNoopToast never shows
 * anything.
 */
package com.tencent.qqlivetv.media;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.logic.ApplicationConfig;
import com.tencent.qqlivetv.media.data.base.MediaItem;
import com.tencent.qqlivetv.uikit.widget.TvToastUtil;

public class PlayerDebugToast {

    /**
     * Read once at class load, so later changes to the log level are not seen.
     */
    private static final boolean DEBUG = TVCommonLog.isDebug();

    public static void showNoopToast(MediaItem data) {
    }

    public static void showPreloadedToast(MediaItem data) {
        if (!DEBUG) {
            return;
        }
        TvToastUtil.showToast(ApplicationConfig.getAppContext(), "[Debug]Preloaded " + data.getDisplayName());
    }

    public static void showMatchedToast(MediaItem data) {
        if (!DEBUG) {
            return;
        }
        TvToastUtil.showToast(ApplicationConfig.getAppContext(), "[Debug]Matched " + data.getDisplayName());
    }
}
