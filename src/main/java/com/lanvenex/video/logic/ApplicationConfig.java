package com.lanvenex.video.logic;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

/**
 * The app-wide Application, the app's URL scheme and which edition this build is.
 */
public class ApplicationConfig {
    public static Application sQQLiveAppliction;

    private static String sScheme;

    public static void setScheme(String scheme) {
        sScheme = scheme;
    }

    public static String getScheme() {
        return sScheme;
    }

    /** This build is the children's edition, whose scheme is "kidsvideo". */
    public static boolean isChildApp() {
        return "kidsvideo".equals(sScheme);
    }

    public static Context getAppContext() {
        return sQQLiveAppliction;
    }

    public static Application getApplication() {
        return sQQLiveAppliction;
    }

    public static Resources getResources() {
        return sQQLiveAppliction.getResources();
    }
}
