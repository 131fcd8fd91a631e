package com.tencent.qqlivetv.model.videoplayer;

import android.content.Context;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlivetv.windowplayer.module.ui.view.ErrorView;

/** Prepares the player's video info before opening, and turns player errors into tips. */
public class VideoPlayerConfigurator {

    /** Shows a tip text. */
    public interface ToastListener {
        void onShowToast(String toast);
    }

    public static void configure(TVKPlayerVideoInfo videoInfo) {
        TVCommonLog.i("VideoPlayerConfigurator", "configure " + videoInfo);
    }

    /**
     * Shows the error's tip on the error view, or else tells the listener: the module, code and
     * extra code of the error, with the detail when it has one.
     */
    public static void showError(Context context, int model, int what, int extra, String detailInfo, Object errorView,
                                 ToastListener listener, int scene, boolean allDefinitionsLoaded, boolean sessionPlay) {
        StringBuilder tip = new StringBuilder("播放出错 (").append(model).append(',').append(what).append(',')
                .append(extra).append(')');
        if (detailInfo != null && !detailInfo.isEmpty()) {
            tip.append(' ').append(detailInfo);
        }
        if (errorView instanceof ErrorView) {
            ErrorView view = (ErrorView) errorView;
            view.setErrorTitle(tip.toString());
            view.setErrorTitleVisible(true);
            view.showError(what);
        } else if (listener != null) {
            listener.onShowToast(tip.toString());
        }
    }
}
