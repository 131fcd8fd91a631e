package com.tencent.qqlivetv.widget.toast;

import android.content.Context;

/** Holds the application context that the app's toasts are shown with; set once at start. */
public final class ToastManager {
    private static volatile Context appContext;

    private ToastManager() {
    }

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }
}
