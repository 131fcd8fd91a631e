/*
 * Reads the device's network kind and the app's version name as plain values. getNetworkName
 * reports wifi from the active connection's type name and otherwise groups the telephony network
 * type into named buckets. getNetworkCode turns that name into one of the ConstantDeviceNetState
 * integer codes. getAppVersion reads the package's versionName and returns an empty string when
 * the package lookup fails.
 */
package com.tencent.qqlivetv.push.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils2 {

    /**
     * Checks for wifi first through the active network's type name, ignoring case. With no wifi,
     * including mobile, ethernet or no connection, it falls back to the telephony network type, so
     * a device without a telephony service returns unknown.
     */
    public static String getNetworkName(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.getTypeName().equalsIgnoreCase("WIFI")) {
                return ConstantDeviceNetState.NAME_WIFI;
            }
        }

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "unknown";
        }
        switch (tm.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return ConstantDeviceNetState.NAME_GPRS_GROUP;

            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return ConstantDeviceNetState.NAME_UMTS_GROUP;

            // LTE maps to the same name as the 3G types.
            case TelephonyManager.NETWORK_TYPE_LTE:
                return ConstantDeviceNetState.NAME_UMTS_GROUP;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return "unknown";
        }

    }

    /**
     * Tests the name against the constants in order, ignoring case, and the first match wins; e.g.
     * a name of wifi gives DEVICE_NET_STATE_LAN, 2, and a name that matches nothing gives
     * DEVICE_NET_STATE_UNKNOWN, 0.
     */
    public static int getNetworkCode(Context context) {
        String name = getNetworkName(context);

        if (name.equalsIgnoreCase(ConstantDeviceNetState.NAME_WIFI)) {
            return ConstantDeviceNetState.DEVICE_NET_STATE_LAN;
        } else if (name.equalsIgnoreCase(ConstantDeviceNetState.NAME_UMTS_GROUP)) {
            return ConstantDeviceNetState.DEVICE_NET_STATE_3G_4G;
        } else if (name.equalsIgnoreCase(ConstantDeviceNetState.NAME_GPRS_GROUP)) {
            return ConstantDeviceNetState.DEVICE_NET_STATE_GPRS;
        } else if (name.equalsIgnoreCase(ConstantDeviceNetState.NAME_GPRS_GROUP)) {
            return ConstantDeviceNetState.DEVICE_NET_STATE_GPRS;
        } else if (name.equalsIgnoreCase("unknown")) {
            return ConstantDeviceNetState.DEVICE_NET_STATE_UNKNOWN;
        }
        return ConstantDeviceNetState.DEVICE_NET_STATE_UNKNOWN;
    }

    /**
     * Names returned by getNetworkName and the codes getNetworkCode maps them to.
     */
    public static class ConstantDeviceNetState {
        public final static String NAME_WIFI = "wifi";
        public final static String NAME_GPRS_GROUP = "";
        public final static String NAME_UMTS_GROUP = "";
        public final static int DEVICE_NET_STATE_UNKNOWN = 0;
        public final static int DEVICE_NET_STATE_LAN = 2;
        public final static int DEVICE_NET_STATE_GPRS = 4;
        public final static int DEVICE_NET_STATE_3G_4G = 8;
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Returns an empty string instead of throwing when the package lookup fails; the exception is
     * only logged at info level.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            PushLogger.info(e.toString());
        }
        return "";
    }

}
