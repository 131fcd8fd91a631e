/*
 * Reports the app's version, either from build constants or from the package manager, answers
 * package and intent lookups, checks whether one of the app's processes is in the foreground, and
 * reads the screen size from display metrics. The no-argument screen methods read the size through
 * the application context.
 */
package com.lanvenex.video.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanvenex.video.BuildConfig;
import com.lanvenex.video.QQLiveApplication;

import java.util.List;

/**
 * The app's version, its packages and whether it is in the foreground, and the screen's size.
 */
public class AppUtils {
    public static String getAppVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public static int getAppVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    /** The installed version name of this app. */
    public static String getAppVersionName(Context context) {
        // A package that cannot be found gives null here, and a null info or a null version name
        // falls back to the build's version name, so the result is never null when the build
        // constant is set.
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        return info == null || info.versionName == null ? BuildConfig.VERSION_NAME : info.versionName;
    }

    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // Flag 0 asks for the basic package info only, without activities, services or
            // permissions.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Some activity can take the intent. */
    public static boolean resolveActivity(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** One of this app's processes is in the foreground. */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        // A missing activity service or a null process list both count as not in the foreground.
        if (list == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : list) {
            // startsWith matches the main process and its named sub-processes alike, e.g. both
            // "pkg" and "pkg:remote" when the package is "pkg"; only IMPORTANCE_FOREGROUND counts,
            // not visible or service importance.
            if (info.processName.startsWith(packageName)
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static int getScreenWidth(Context context) {
        // Raw pixels from the resources' display metrics, not design pixels.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return getScreenWidth(QQLiveApplication.getAppContext());
    }

    public static int getScreenHeight() {
        return getScreenHeight(QQLiveApplication.getAppContext());
    }
}
