package com.tencent.qqlivetv.windowplayer.helper;

import java.lang.ref.WeakReference;

/**
 * The one tips dialog over the player: a new one replaces the old, and dismiss closes it.
 */
public class TipsHelper {

    private static final TipsHelper INSTANCE = new TipsHelper();
    private WeakReference<TipsDialog> current = new WeakReference<>(null);

    public static TipsHelper getInstance() {
        return INSTANCE;
    }

    public void show(TipsDialog dialog) {
        dismiss();
        current = new WeakReference<>(dialog);
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        TipsDialog dialog = current.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        current = new WeakReference<>(null);
    }
}
