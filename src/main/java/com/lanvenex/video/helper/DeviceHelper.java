package com.lanvenex.video.helper;

import android.os.Build;
import android.util.DisplayMetrics;

import com.lanvenex.video.BuildConfig;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.logic.GlobalCompileConfig;
import com.lanvenex.video.util.MmkvUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

/**
 * The device's identity for the servers (ids, platform, channel and the Q-UA string) and the
 * device settings, kept in the app's key-value store.
 */
public class DeviceHelper {
    private static CustomCallback sCustomCallback;

    /** The servers the app may talk to; GlobalCompileConfig.mSverEnv holds the ordinal. */
    public enum ServerEnv {
        SERVER_ENV_RELEASE, SERVER_ENV_TEST
    }

    /** What the player side tells the device helper. */
    public interface CustomCallback {
        String getMediaPlayerPlatform();
    }

    public static void setCustomCallback(CustomCallback callback) {
        sCustomCallback = callback;
    }

    private static String persistentId(String key) {
        String id = MmkvUtils.getString(key, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            MmkvUtils.setString(key, id);
        }
        return id;
    }

    /** The device's id for the video servers, made once and kept. */
    public static String getGUID() {
        return persistentId("device_guid");
    }

    public static String getUUID() {
        return persistentId("device_uuid");
    }

    /** The ids the maker's device-id service gives; empty until one is stored. */
    public static String getTvQIMEI() {
        return MmkvUtils.getString("tv_qimei", "");
    }

    public static String getTvQIMEI36() {
        return MmkvUtils.getString("tv_qimei36", "");
    }

    public static String getTvCommDevId() {
        return MmkvUtils.getString("tv_comm_devid", "");
    }

    public static String getTvCommonDevIdSeq() {
        return MmkvUtils.getString("tv_comm_devid_seq", "");
    }

    public static String getTvAppDevId() {
        return MmkvUtils.getString("tv_app_devid", "");
    }

    /** The product, the build's package port. */
    public static String getPr() {
        return BuildConfig.PACKAGE_PORT.toUpperCase();
    }

    /** The platform, the flavour's part before "__". */
    public static String getPt() {
        return BuildConfig.FLAVOR.split("__")[0];
    }

    /** The channel, the flavour's number after "__". */
    public static int getChannelID() {
        String[] parts = BuildConfig.FLAVOR.split("__");
        try {
            return parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getLicenseTag() {
        return GlobalCompileConfig.getLicenseTag();
    }

    public static int getAppVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    public static String getDeviceExtend() {
        return Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.BOARD + "|" + Build.VERSION.SDK_INT;
    }

    /** The Q-UA string that the servers read the client from; URL-encoded when asked. */
    public static String getTvAppQua(boolean encode) {
        DisplayMetrics metrics = QQLiveApplication.getAppContext().getResources().getDisplayMetrics();
        String platform = sCustomCallback == null ? "" : sCustomCallback.getMediaPlayerPlatform();
        String qua = "QV=1&PR=" + getPr() + "&PT=" + getPt() + "&CHID=" + getChannelID()
                + "&RL=" + metrics.widthPixels + "*" + metrics.heightPixels
                + "&VN=" + BuildConfig.VERSION_NAME + "&VN_CODE=" + BuildConfig.VERSION_CODE
                + "&SV=" + Build.VERSION.RELEASE + "&DV=" + Build.DEVICE + "&MD=" + Build.MODEL
                + "&BD=" + Build.BOARD + "&MF=" + Build.MANUFACTURER + "&TVKPlatform=" + platform;
        if (!encode) {
            return qua;
        }
        try {
            return URLEncoder.encode(qua, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return qua;
        }
    }

    public static boolean getBoolForKey(String key, boolean defValue) {
        return MmkvUtils.getBool(key, defValue);
    }

    public static String getStringForKey(String key, String defValue) {
        return MmkvUtils.getString(key, defValue);
    }

    public static int getIntegerForKey(String key, int defValue) {
        return MmkvUtils.getInt(key, defValue);
    }

    public static void setValueForKey(String key, boolean value) {
        MmkvUtils.setBoolean(key, value);
    }

    public static void setValueForKey(String key, String value) {
        MmkvUtils.setString(key, value);
    }

    public static void setValueForKey(String key, int value) {
        MmkvUtils.setInt(key, value);
    }
}
