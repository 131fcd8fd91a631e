package com.tencent.qqlivetv.windowplayer.module.ui.presenter.toast;

import android.text.TextUtils;

import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;

/**
 * The toasts the player shows when a video opens. Each one is tried with the player and the video;
 * it shows its tips through the handler when it has some for this video.
 */
public enum PlayerToast {
    /**
     * The definition was picked automatically.
     */
    AUTO_DEF_TOAST,
    /**
     * A subsidiary account skips the ad.
     */
    SUBSIDIARY_SKIP_AD,
    /**
     * A subsidiary account plays VIP content.
     */
    SUBSIDIARY_VIP_CONTENT;

    private volatile String tips;

    /**
     * The tips this toast shows for the next video; null or empty for none.
     */
    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * @return a {@link ToastResult}: handled when the toast had tips and showed them
     */
    @ToastResult
    public int tryShow(ToastHandler handler, MediaPlayerManager player, VideoInfo2 videoInfo,
                       boolean hasSecondNotice, boolean hasPayDefNotice, boolean dolbyAudioNotice) {
        String text = tips;
        if (handler == null || player == null || videoInfo == null || TextUtils.isEmpty(text)) {
            return ToastResult.MISSED;
        }
        tips = null;
        handler.showToast(this, text, false);
        Utils.recordShow(this);
        return ToastResult.HANDLED;
    }
}
