/*
 * Holds the push service settings in static fields and moves them between three forms: a Bundle
 * passed by the calling app, the multi-process push SharedPreferences file, and a debug string.
 * Each key has a p_ prefix, and the same fallback is used in every form, such as an empty host,
 * port 0 and device id 0. PushManager compares an incoming bundle with matchesBundle and, when it
 * differs, applies it with fromBundle and saves it with save. With no bundle, load restores the
 * last saved values.
 */
package com.tencent.qqlivetv.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.tencent.qqlivetv.push.util.ObjectHelper;

public class PushConfig {
    /**
     * These initial values equal the fallbacks used when reading bundles and preferences, so an
     * empty source leaves the values as they are.
     */
    private static String pushSwitch = "1";
    private static String serviceTag = "0";
    private static String pullHost = "";
    private static int pullPort = 0;
    private static String host = "";
    private static int port = 0;
    private static String uin = "0";
    /**
     * Boxed Boolean that toBundle and save unbox, so it must not be set to null.
     */
    private static Boolean debug = false;
    private static String deviceId = "0";
    private static String bid = "0";
    /**
     * Carried through bundles but neither loaded from nor saved to preferences, and not compared
     * by matchesBundle.
     */
    private static Boolean reboot = false;
    private static String logDomain = "report.host.example";
    /**
     * App id and key travel in bundles and preferences but are left out of matchesBundle, so a
     * bundle that differs only in them is not applied.
     */
    private static String xiaomiAppId = "";
    private static String xiaomiAppKey = "";

    public static String getPushSwitch() {
        return pushSwitch;
    }

    public static void setPushSwitch(String pushSwitch) {
        PushConfig.pushSwitch = pushSwitch;
    }

    public static String getServiceTag() {
        return serviceTag;
    }

    public static void setLogDomain(String logDomain) {
        PushConfig.logDomain = logDomain;
    }

    public static String getLogDomain() {
        return logDomain;
    }

    /**
     * Host, port, pull host, uin, debug, device id, bid and reboot are guarded by the class lock.
     * The switch, service tag, log domain and app id and key accessors are not.
     */
    public synchronized static void setHost(String host) {
        PushConfig.host = host;
    }

    public synchronized static String getPullHost() {
        return pullHost;
    }

    /**
     * Package-private; only fromBundle and load set the pull host.
     */
    synchronized static void setPullHost(String pullHost) {
        PushConfig.pullHost = pullHost;
    }

    public synchronized static int getPullPort() {
        return pullPort;
    }

    public synchronized static void setPullPort(int port) {
        pullPort = port;
    }

    public synchronized static String getHost() {
        return host;
    }

    public synchronized static void setPort(int port) {
        PushConfig.port = port;
    }

    public synchronized static int getPort() {
        return port;
    }

    public synchronized static void setUin(String uin) {
        PushConfig.uin = uin;
    }

    public synchronized static String getUin() {
        return uin;
    }

    public synchronized static void setDebug(Boolean debug) {
        PushConfig.debug = debug;
    }

    public synchronized static Boolean getDebug() {
        return debug;
    }

    public synchronized static void setDeviceId(String deviceId) {
        PushConfig.deviceId = deviceId;
    }

    public synchronized static String getDeviceId() {
        return deviceId;
    }

    public synchronized static void setBid(String bid) {
        PushConfig.bid = bid;
    }

    public synchronized static String getBid() {
        return bid;
    }

    public synchronized static void setReboot(Boolean reboot) {
        PushConfig.reboot = reboot;
    }

    public synchronized static Boolean getReboot() {
        return reboot;
    }

    /**
     * Reads the fields directly and includes the app key, so the text carries the key wherever it
     * is logged.
     */
    public static String dump() {
        ObjectHelper.ToStringHelper helper = ObjectHelper.toStringHelperForClass(PushConfig.class);
        helper.add("pullHost", pullHost);
        helper.addInt("pullPort", pullPort);
        helper.add("host", host);
        helper.addInt("port", port);
        helper.add("uin", uin);
        helper.add("debug", debug);
        helper.add("deviceid", deviceId);
        helper.add("bid", bid);
        helper.add("logdomain", logDomain);
        helper.add("xiaomi-appid", xiaomiAppId);
        helper.add("xiaomi-appky", xiaomiAppKey);
        helper.add("pushswitch", pushSwitch);
        return helper.toString();
    }

    /**
     * Writes the same keys that fromBundle reads, including p_reboot, p_appid and p_appkey.
     */
    public static Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("p_pullhost", getPullHost());
        bundle.putInt("p_pullport", getPullPort());
        bundle.putString("p_host", getHost());
        bundle.putInt("p_port", getPort());
        bundle.putBoolean("p_debug", getDebug());
        bundle.putString("p_devid", getDeviceId());
        bundle.putString("p_bid", getBid());
        bundle.putString("p_uin", getUin());
        bundle.putBoolean("p_reboot", getReboot());
        bundle.putString("p_logdomain", getLogDomain());
        bundle.putString("p_appkey", getXiaomiAppKey());
        bundle.putString("p_appid", getXiaomiAppId());
        bundle.putString("p_switch", getPushSwitch());
        return bundle;
    }

    /**
     * Every field is overwritten: a key missing from the bundle resets its field to the fallback
     * rather than keeping the current value.
     */
    static void fromBundle(Bundle bundle) {
        setPullHost(bundle.getString("p_pullhost", ""));
        setPullPort(bundle.getInt("p_pullport", 0));
        setHost(bundle.getString("p_host", ""));
        setPort(bundle.getInt("p_port", 0));
        setDebug(bundle.getBoolean("p_debug", false));
        setDeviceId(bundle.getString("p_devid", "0"));
        setBid(bundle.getString("p_bid", "0"));
        setReboot(bundle.getBoolean("p_reboot", false));
        setUin(bundle.getString("p_uin", "0"));
        setLogDomain(bundle.getString("p_logdomain", "report.host.example"));
        setXiaomiAppId(bundle.getString("p_appid", ""));
        setXiaomiAppKey(bundle.getString("p_appkey", ""));
        setPushSwitch(bundle.getString("p_switch", "1"));
    }

    /**
     * True only when every compared value equals the current one. Absent keys compare as their
     * fallbacks, so an empty bundle matches a configuration that still has its initial values.
     */
    static boolean matchesBundle(Bundle bundle) {
        return bundle.getString("p_pullhost", "").equals(getPullHost())
                && bundle.getInt("p_pullport", 0) == getPullPort()
                && bundle.getString("p_host", "").equals(getHost())
                && bundle.getInt("p_port", 0) == getPort()
                && bundle.getBoolean("p_debug") == getDebug()
                && bundle.getString("p_devid", "0").equals(getDeviceId())
                && bundle.getString("p_bid", "0").equals(getBid())
                && bundle.getString("p_uin", "0").equals(getUin())
                && bundle.getString("p_logdomain", "report.host.example").equals(getLogDomain())
                && bundle.getString("p_switch", "1").equals(getPushSwitch());
    }

    synchronized static void load(Context context) {
        // MODE_MULTI_PROCESS asks the platform to reload the file when another process has changed
        // it.
        SharedPreferences pref = context.getSharedPreferences("push", Context.MODE_MULTI_PROCESS);
        setPullHost(pref.getString("p_pullhost", ""));
        setPullPort(pref.getInt("p_pullport", 0));
        setHost(pref.getString("p_host", ""));
        setPort(pref.getInt("p_port", 0));
        setDebug(pref.getBoolean("p_debug", false));
        setDeviceId(pref.getString("p_devid", "0"));
        setBid(pref.getString("p_bid", "0"));
        setUin(pref.getString("p_uin", "0"));
        setLogDomain(pref.getString("p_logdomain", "report.host.example"));
        setXiaomiAppId(pref.getString("p_appid", ""));
        setXiaomiAppKey(pref.getString("p_appkey", ""));
        setPushSwitch(pref.getString("p_switch", "1"));
    }

    synchronized static void save(Context context) {
        SharedPreferences pref = context.getSharedPreferences("push", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("p_pullhost", getPullHost());
        editor.putInt("p_pullport", getPullPort());
        editor.putString("p_host", getHost());
        editor.putInt("p_port", getPort());
        editor.putBoolean("p_debug", getDebug());
        editor.putString("p_devid", getDeviceId());
        editor.putString("p_bid", getBid());
        editor.putString("p_uin", getUin());
        editor.putString("p_logdomain", getLogDomain());
        editor.putString("p_appid", getXiaomiAppId());
        editor.putString("p_appkey", getXiaomiAppKey());
        editor.putString("p_switch", getPushSwitch());
        // commit writes synchronously, and its boolean result is ignored.
        editor.commit();
    }

    public static String getXiaomiAppId() {
        return xiaomiAppId;
    }

    public static void setXiaomiAppId(String id) {
        xiaomiAppId = id;
    }

    public static String getXiaomiAppKey() {
        return xiaomiAppKey;
    }

    public static void setXiaomiAppKey(String key) {
        xiaomiAppKey = key;
    }
}
