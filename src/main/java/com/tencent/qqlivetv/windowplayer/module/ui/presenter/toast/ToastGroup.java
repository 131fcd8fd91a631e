package com.tencent.qqlivetv.windowplayer.module.ui.presenter.toast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The toasts tried, in order, when the player opens a video anew or goes on with the same one.
 */
public enum ToastGroup {
    ON_NEW_OPEN_PLAYER(PlayerToast.SUBSIDIARY_SKIP_AD, PlayerToast.SUBSIDIARY_VIP_CONTENT, PlayerToast.AUTO_DEF_TOAST),
    ON_CONTINUE_OPEN_PLAYER(PlayerToast.AUTO_DEF_TOAST);

    public final List<PlayerToast> toasts;

    ToastGroup(PlayerToast... toasts) {
        this.toasts = Collections.unmodifiableList(Arrays.asList(toasts));
    }
}
