package com.lanvenex.icbase;

import android.content.Context;

import com.lanvenex.video.QQLiveApplication;

/** The context the interaction SDK works in: the one the host set, else the app's. */
public final class ICAppContext {
    private static volatile Context mainContext;

    private ICAppContext() {
    }

    public static void setMainContext(Context context) {
        mainContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getMainContext() {
        Context c = mainContext;
        return c != null ? c : QQLiveApplication.getAppContext();
    }
}
