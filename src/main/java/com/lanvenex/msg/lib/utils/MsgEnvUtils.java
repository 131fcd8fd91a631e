package com.lanvenex.msg.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.lanvenex.msg.lib.manager.MsgDbManager;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.util.MmkvUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The message module's environment: device id, server environment, settings, installed apps. */
public final class MsgEnvUtils {
    private static final String PREFS = "msg_lib";

    private MsgEnvUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getGuid(Context context) {
        return DeviceHelper.getGUID();
    }

    /** "SERVER_ENV_RELEASE" unless the setting names the test or prerelease environment. */
    public static String getServerEnv(Context context) {
        return MmkvUtils.getString("msg_server_env", "SERVER_ENV_RELEASE");
    }

    public static String getDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static String getPageName(Context context) {
        return context.getPackageName();
    }

    public static String getPageId(Context context) {
        return context.getPackageName();
    }

    public static String getMtaAppKey(Context context) {
        return MmkvUtils.getString("msg_mta_app_key", "");
    }

    public static int getIntPref(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    public static void saveIntPref(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        saveIntPref(context, key, value);
    }

    public static boolean isBootSent(Context context) {
        return getIntPref(context, "boot_sent", 0) == 1;
    }

    public static boolean isPackageInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(Context context, String pkg) {
        return isPackageInstalled(context, pkg);
    }

    /** The home-screen app, or "". */
    public static String getLauncherPkg(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, 0);
        return info == null || info.activityInfo == null ? "" : info.activityInfo.packageName;
    }

    /**
     * Whether a message's link goes to the home screen as a HOME intent's extra rather than as the
     * intent's data. No page of this app reads a link from a HOME intent, so it goes as data to the
     * page that takes its scheme.
     */
    public static boolean isHomeFakeEnv() {
        return false;
    }

    /** Drops every stored message. */
    public static void clearMsgData(Context context) {
        MsgDbManager.getInstance().clear(context);
    }
}
