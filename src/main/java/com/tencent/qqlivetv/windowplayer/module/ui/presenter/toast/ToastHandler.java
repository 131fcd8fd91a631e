package com.tencent.qqlivetv.windowplayer.module.ui.presenter.toast;

/**
 * Shows a player toast's tips.
 */
public interface ToastHandler {
    void showToast(PlayerToast toast, String tips, boolean alwaysShow);
}
