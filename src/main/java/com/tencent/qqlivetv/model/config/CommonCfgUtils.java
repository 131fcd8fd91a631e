/*
 * Turns configuration strings from ConfigManager, mostly JSON, into typed flags, durations, URLs
 * and settings models for the rest of the app. Accessors read their key again on every call, parse
 * it, and fall back to a fixed default, a local property from TvBaseHelper.getPrPt(), or a raw
 * resource when the value is empty or fails to parse. The two apply methods write results to
 * persistent storage, and isSupportOptimizeMemory and getOptimizeMemoryGlideSize read those same
 * keys back later. The only shared state is privacyAgreementCache, which keeps the raw-resource
 * privacy text between calls.
 */
package com.tencent.qqlivetv.model.config;

import android.text.TextUtils;

import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.activity.self.SettingItem;
import com.lanvenex.video.activity.self.SettingGroup;
import com.lanvenex.video.activity.self.protocol.ProtocolButtonData;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.helper.HttpHelper;
import com.lanvenex.video.logic.ApplicationConfig;
import com.lanvenex.video.logic.GlobalCompileConfig;
import com.lanvenex.video.logic.config.ConfigManager;
import com.lanvenex.video.util.MmkvUtils;
import com.lanvenex.video.util.RawUtils;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlivetv.infmgr.AppRuntimeEnv;
import com.tencent.qqlivetv.model.settings.VideoConfigSetting;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so it is used without creating an instance.
 */
public class CommonCfgUtils {

    /**
     * Privacy text read from the raw resource by getPrivacyAgreementData. It stays null until that
     * method needs the local fallback, and nothing here clears it.
     */
    private static String privacyAgreementCache;

    /**
     * 后台保活上报周期
     */
    public static int getProcessLiveReportInterval() {
        // The fallback of 24 applies only when the config is empty or is not valid JSON. Valid
        // JSON that lacks report_interval makes optInt return 0, not 24.
        String config = ConfigManager.getInstance().getConfig("process_live_report_cfg");
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject jsonObj = new JSONObject(config);
                return jsonObj.optInt("report_interval");
            } catch (JSONException e) {
                TVCommonLog.e("CommonCfgUtils", "isSupportKeepLiveBackGround JSONException: " + e.getMessage());
            }
        }
        return 24;
    }

    /**
     * 是否支持后台保活
     */
    public static boolean isKeepLiveEnabled() {
        String config = ConfigManager.getInstance().getConfig("keep_live_cfg");
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject jsonObj = new JSONObject(config);
                // Only the value 1 enables it. A missing field, 0 or any other number gives false.
                return jsonObj.optInt("keep_live") == 1;
            } catch (JSONException e) {
                TVCommonLog.e("CommonCfgUtils", "isSupportKeepLiveBackGround JSONException: " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * 获取后台保活时间
     */
    public static long getKeepLiveTimeMillis() {
        String config = ConfigManager.getInstance().getConfig("keep_live_cfg");
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject jsonObj = new JSONObject(config);
                // Converts days to milliseconds. For example, live_time 3 gives 3*24 = 72 hours,
                // and 72*60*60*1000 = 259,200,000 ms. A missing field gives 0.
                return (long) (jsonObj.optInt("live_time") * 24 * 60L * 60L * 1000L);
            } catch (JSONException e) {
                TVCommonLog.e("CommonCfgUtils", "isSupportKeepLiveBackGround JSONException: " + e.getMessage());
                // A parse failure returns 0, unlike an empty config, which returns the 7-day
                // default.
                return 0L;
            }
        }
        // 7*24*60*60*1000 = 604,800,000 ms.
        return 7 * 24 * 60L * 60L * 1000L;
    }

    /**
     * 是否支持伪退出
     */
    public static boolean isVirtualExitEnabled() {
        // Reads the same keep_live_cfg entry as isKeepLiveEnabled and getKeepLiveTimeMillis, so
        // one config drives all three.
        String config = ConfigManager.getInstance().getConfig("keep_live_cfg");
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject jsonObj = new JSONObject(config);
                return jsonObj.optInt("virtual_exit") == 1;
            } catch (JSONException e) {
                TVCommonLog.e("CommonCfgUtils", "isSupportKeepLiveBackGround JSONException: " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * 是否支持多屏协同
     */
    public static boolean isMultiScreenEnabled() {
        String config = ConfigManager.getInstance().getConfig("multi_screen_config");
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject jsonObj = new JSONObject(config);
                // The flag is nested under a child object with the same name as the key, so the
                // value must look like {"multi_screen_config":{"show":1}}. If the child is
                // missing, the method falls through to false.
                jsonObj = jsonObj.optJSONObject("multi_screen_config");
                if (jsonObj != null) {
                    return jsonObj.optInt("show") == 1;
                }
            } catch (JSONException e) {
                TVCommonLog.e("CommonCfgUtils", "isSupportMultiScreen JSONException: " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * 是否写入到TVLog
     */
    public static boolean isWriteToTvLog(String config) {
        // The caller passes the config string in, so this method does no fetching of its own. It
        // returns false unless is_write_to equals 1.
        boolean isWrite = false;
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject jsonObj = new JSONObject(config);
                // The has() check keeps getInt from throwing on a missing field. getInt also
                // accepts a numeric string such as "1", but a non-numeric value throws, which is
                // logged and leaves false.
                isWrite = jsonObj.has("is_write_to") && jsonObj.getInt("is_write_to") == 1;
            } catch (JSONException e) {
                TVCommonLog.e("CommonCfgUtils", "get odk_write_to_tvlog JSONException: " + e.getMessage());
            }
        }
        return isWrite;
    }

    /**
     * 获取我的页运动会会员的访问地址（支持云配置）
     */
    public static String getVoiceToSportVipUrl() {
        // A cloud my_sportvip_url overrides the TvBaseHelper default. Either one is treated as a
        // path and is prefixed below with the request scheme and the video domain.
        String config = ConfigManager.getInstance().getConfig("vip_config");
        String myVipUrl = null;
        String mySportVipUrl;
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject jsonObj = new JSONObject(config);
                if (jsonObj.has("my_sportvip_url")) {
                    myVipUrl = jsonObj.getString("my_sportvip_url");
                }
            } catch (JSONException e) {
                TVCommonLog.e("CommonCfgUtils", "getVoiceToSportVipUrl JSONException: " + e.getMessage());
            }
        }
        TVCommonLog.i("CommonCfgUtils", "getVoiceToSportVipUrl myVipUrl: " + myVipUrl);
        if (TextUtils.isEmpty(myVipUrl)) {
            mySportVipUrl = TvBaseHelper.getVoiceToSportVipURL();
        } else {
            mySportVipUrl = myVipUrl;
        }

        // The prefix is added only to a non-empty path, so when both sources are empty the empty
        // value is returned without a scheme or domain.
        if (!TextUtils.isEmpty(mySportVipUrl)) {
            mySportVipUrl = HttpHelper.getAPPRequestType() + GlobalCompileConfig.getVideoDomain() + mySportVipUrl;
        }
        TVCommonLog.i("CommonCfgUtils", "getVoiceToSportVipUrl return mySportVipUrl: " + mySportVipUrl);
        return mySportVipUrl;
    }

    /**
     * 获取投屏提示配置
     */
    public static String getProjectionConnectConfig() {
        // Returns the stored string as it is, without parsing it.
        return ConfigManager.getInstance().getConfig("projection_connect_config");
    }

    public static Map<String, String> getRepeatSequenceMap() {
        // Maps "sequ" to the close label and "repe" to the open label. The LinkedHashMap below
        // keeps that order for callers that iterate over it.
        String strParse = "sequ-关闭|repe-开启";
        Map<String, String> outMap = null;
        try {
            // If parsing throws, the exception is logged and the method returns null instead of a
            // map.
            outMap = parseKeyValueMap(strParse);
        } catch (Exception e) {
            TVCommonLog.e("exception", "Exception: " + e);
        }

        return outMap;
    }

    /**
     * Splits the input on '|' into pairs and each pair on '-'. The first piece becomes the key and
     * the second the value, and any further pieces are dropped. Empty segments, such as the middle
     * of "a-b||c-d", are skipped. A pair with no '-' throws ArrayIndexOutOfBoundsException to the
     * caller. A repeated key takes the later value but keeps its first position.
     */
    private static Map<String, String> parseKeyValueMap(String strParse) {
        String[] strSplits;
        Map<String, String> outMap = new LinkedHashMap<>();
        TVCommonLog.i("CommonCfgUtils", strParse);
        // The bar is escaped because split takes a regular expression, in which '|' means
        // alternation.
        strSplits = strParse.split("\\|");
        for (int i = 0; i < strSplits.length; i++) {
            String pair = strSplits[i];
            if (!TextUtils.isEmpty(pair)) {
                String[] nameValue = pair.split("-");
                outMap.put(nameValue[0], nameValue[1]);
            }
        }
        return outMap;
    }

    /**
     * "默认显示竖屏播放页" 开关
     */
    public static boolean isDefaultEnterRotate() {
        String config = ConfigManager.getInstance().getConfig("default_enter_rotate_config");
        TVCommonLog.i("CommonCfgUtils", "getIsDefaultEnterRotate config=" + config);
        // An empty config or a parse failure both default to true. Valid JSON without is_show
        // gives false, because optBoolean defaults to false.
        if (TextUtils.isEmpty(config)) {
            return true;
        }
        try {
            JSONObject object = new JSONObject(config);
            return object.optBoolean("is_show");
        } catch (Throwable e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 是否支持第三方账号免登录：
     * 0关闭，1可关联，2可关联可登录
     */
    public static boolean isThirdAccountAuthOpen() {
        // Returns true for any open value of 1 or more, so 1, 2 and 3 all count. A missing open
        // reads as 0.
        boolean canAuth = false;
        String cfgConfig = getThirdAccountAuthConfig();
        if (TextUtils.isEmpty(cfgConfig)) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(cfgConfig);
            int open = object.optInt("open", 0);
            canAuth = open >= 1 ? true : false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return canAuth;
    }

    /**
     * 可登录
     */
    public static boolean isThirdAccountLoginAllowed() {
        boolean canLogin = false;
        String cfgConfig = getThirdAccountAuthConfig();
        if (TextUtils.isEmpty(cfgConfig)) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(cfgConfig);
            // Login is allowed only when open is 1 or 3 and loginType is missing or 0. An open
            // value of 2 gives false here even though isThirdAccountFullOpen returns true for it.
            if ((object.optInt("open", 0) == 1 || object.optInt("open", 0) == 3) && object.optInt("loginType", 0) == 0) {
                canLogin = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return canLogin;
    }

    /**
     * 是否支持第三方账号免登录：
     * 0关闭，1可关联，2可关联可登录
     */
    public static boolean isThirdAccountFullOpen() {
        boolean canAuth = false;
        String cfgConfig = getThirdAccountAuthConfig();
        if (TextUtils.isEmpty(cfgConfig)) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(cfgConfig);
            int open = object.optInt("open", 0);
            // The threshold of 2 also admits 3, so every config that passes here also passes
            // isThirdAccountAuthOpen.
            canAuth = open >= 2 ? true : false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return canAuth;
    }

    /**
     * Checks the full-open gate first, then fetches and parses the config again to look for curId
     * in the fromId integer array.
     */
    public static boolean isThirdAccountFromId(int curId) {
        if (!isThirdAccountFullOpen()) {
            return false;
        }
        boolean contained = false;
        String cfgConfig = getThirdAccountAuthConfig();
        if (TextUtils.isEmpty(cfgConfig)) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(cfgConfig);
            JSONArray fromArr = object.optJSONArray("fromId");
            if (fromArr != null) {
                TVCommonLog.i("CommonCfgUtils", "fromArr:" + fromArr.toString());
                for (int i = 0; i < fromArr.length(); i++) {
                    // getInt throws on a non-numeric entry. The broad catch below turns that into
                    // a false result for the whole lookup, unless a match was already found before
                    // the bad entry.
                    int thirdAppId = fromArr.getInt(i);
                    if (thirdAppId == curId) {
                        contained = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contained;
    }

    /**
     * Gated on the full-open level like isThirdAccountFromId. It matches by substring, so any
     * ignoreKey entry that occurs anywhere inside key counts.
     */
    public static boolean isIgnoredThirdAccountKey(String key) {
        if (!isThirdAccountFullOpen()) {
            return false;
        }
        boolean ignoreKey = false;
        String cfgConfig = getThirdAccountAuthConfig();
        if (TextUtils.isEmpty(cfgConfig)) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(cfgConfig);
            JSONArray ignoreKeyArr = object.optJSONArray("ignoreKey");
            if (ignoreKeyArr != null) {
                for (int i = 0; i < ignoreKeyArr.length(); i++) {
                    String cfgKey = ignoreKeyArr.optString(i);
                    if (key.contains(cfgKey)) {
                        ignoreKey = true;
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ignoreKey;
    }

    /**
     * All four third-account checks read their config through here. The cloud value
     * THIRD_ACCOUNT_AUTH wins, and the local property of the same name is used only when the cloud
     * value is empty.
     */
    public static String getThirdAccountAuthConfig() {
        String cfgConfig = ConfigManager.getInstance().getConfig("THIRD_ACCOUNT_AUTH", "");
        if (TextUtils.isEmpty(cfgConfig)) {
            cfgConfig = TvBaseHelper.getPrPt().getProperty("THIRD_ACCOUNT_AUTH", "");
            TVCommonLog.i("CommonCfgUtils", "local config=" + cfgConfig);
        }
        return cfgConfig;
    }

    /**
     * Uses the cloud value first, then the local THIRD_APP_PACKAGE property, which is read without
     * a default.
     */
    public static String getThirdAppPackage() {
        String mThirdPackage = ConfigManager.getInstance().getConfig("third_app_package", "");
        if (TextUtils.isEmpty(mThirdPackage)) {
            mThirdPackage = TvBaseHelper.getPrPt().getProperty("THIRD_APP_PACKAGE");
            TVCommonLog.i("CommonCfgUtils", "loc mThirdPackage=" + mThirdPackage);
        }
        return mThirdPackage;
    }

    public static String getIgnoreHistoryFlag() {
        // Returns the string itself, with "0" as the default, and leaves interpreting it to the
        // caller.
        String ignoreHistoryFlag = ConfigManager.getInstance().getConfig("ignore_history_flag", "0");
        TVCommonLog.e("CommonCfgUtils", "IGNORE_HISTORY_FLAG :" + ignoreHistoryFlag);
        return ignoreHistoryFlag;
    }

    public static boolean isKillSelfWhenScreenOff() {
        // Only the exact string "1" enables it. Anything else, including "true" or a JSON object,
        // gives false.
        return TextUtils.equals(ConfigManager.getInstance().getConfig("is_killself_when_screenoff"), "1");
    }

    public static boolean isShowSvipDegreeDialog() {
        String isShowSvipDegreeDialogStr = ConfigManager.getInstance().getConfig("is_show_svip_degree_dialog");
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("CommonCfgUtils", isShowSvipDegreeDialogStr);
        }
        // Defaults to true. Only a detail value present and different from 1 turns the dialog off.
        // An empty or malformed config keeps true.
        boolean isShowSvipDegreeDialog = true;
        if (!TextUtils.isEmpty(isShowSvipDegreeDialogStr)) {
            try {
                JSONObject object = new JSONObject(isShowSvipDegreeDialogStr);
                isShowSvipDegreeDialog = object.optInt("detail", 1) == 1;
            } catch (JSONException e) {
                TVCommonLog.e("CommonCfgUtils", "parse isShowDetailSvipDegreeDialog JSONException:" + e.getMessage());
            }
        }
        TVCommonLog.i("CommonCfgUtils", "isShowDetailSvipDegreeDialog:" + (isShowSvipDegreeDialog));
        return isShowSvipDegreeDialog;
    }

    /**
     * 获取青少年时间耗尽弹窗图片地址
     */
    public static String getChildClockTimeUpImgUrl() {
        // Reads img_url from the same child_clock_time_up_config entry as
        // getChildClockTimeUpVoiceFlag, with an empty string as the fallback.
        return ConfigManager.getInstance().getConfigWithFlag("child_clock_time_up_config", "img_url", "");
    }

    /**
     * 获取青少年时间耗尽弹窗语音播放开关 0关闭 1开启
     */
    public static int getChildClockTimeUpVoiceFlag() {
        return ConfigManager.getInstance().getConfigWithFlag("child_clock_time_up_config", "voice_flag", 1);
    }

    /**
     * Uses the cloud value first, then the local property. Once a config is found, it compares
     * open and glidesize with the stored values, and any difference triggers one process kill. For
     * example, stored open false with cloud open true sets the kill flag. It then queues the new
     * values to be written asynchronously.
     */
    public static void applyMemoryOptimizeConfig() {
        String config = ConfigManager.getInstance().getConfig("support_optimize_memory", "");
        if (TextUtils.isEmpty(config)) {
            config = TvBaseHelper.getPrPt().getProperty("support_optimize_memory", "");
            TVCommonLog.i("CommonCfgUtils", "setOptMemory local:" + config);
            // 本地也没有配置时，强制杀一次进程
            if (TextUtils.isEmpty(config)) {
                // When both sources are empty, it triggers a kill and writes nothing, because the
                // block below is skipped.
                AppRuntimeEnv.get().triggerKillProc();
            }
        }

        if (!TextUtils.isEmpty(config)) {
            boolean supportOpt;
            String glideSize;
            // The kill flag gathers both comparisons, so a change in either open or glidesize
            // causes a single kill, not two.
            boolean needKillCacheProcess = false;
            try {
                JSONObject jsonObj = new JSONObject(config);
                supportOpt = jsonObj.optBoolean("open");
                // VideoConfigSetting.enabled is the value used when nothing has been stored yet.
                // It is the same default isSupportOptimizeMemory uses.
                boolean supportCfg = DeviceHelper.getBoolForKey("is_support_optimize_memory", VideoConfigSetting.enabled);
                if (supportOpt != supportCfg) {
                    needKillCacheProcess = true;
                }
                TvBaseHelper.setBoolForKeyAsync("is_support_optimize_memory", supportOpt);
                glideSize = jsonObj.optString("glidesize");
                String glidSizeCfg = DeviceHelper.getStringForKey("optimize_memory_glide_size", VideoConfigSetting.defaultRate);
                if (!TextUtils.equals(glideSize, glidSizeCfg)) {
                    needKillCacheProcess = true;
                }
                TVCommonLog.i("CommonCfgUtils", "isSupportOpt force kill = " + needKillCacheProcess);
                if (needKillCacheProcess) {
                    AppRuntimeEnv.get().triggerKillProc();
                }
                // 配置值为空时写入默认值
                if (TextUtils.isEmpty(glideSize)) {
                    TvBaseHelper.setStringForKeyAsync("optimize_memory_glide_size", VideoConfigSetting.defaultRate);
                } else {
                    TvBaseHelper.setStringForKeyAsync("optimize_memory_glide_size", glideSize);
                }
            } catch (JSONException e) {
                TVCommonLog.e("CommonCfgUtils", "setOptMemory JSONException : " + e.getMessage());
            }
        }
    }

    /**
     * Stores the two disk-cache switches in MMKV. Each switch is true unless its field is present
     * with a value other than 1. For example, {"internal_cache":0} gives internal false and
     * external true.
     */
    public static void applyCacheEnableConfig(String config) {
        // An empty config enables both caches.
        if (TextUtils.isEmpty(config)) {
            MmkvUtils.setBoolean("bitmap_internal_diskcache_enable", true);
            MmkvUtils.setBoolean("bitmap_external_diskcache_enable", true);
        } else {
            try {
                JSONObject jsonObj = new JSONObject(config);
                boolean internalCacheEnable = jsonObj.optInt("internal_cache", 1) == 1;
                boolean externalCacheEnable = jsonObj.optInt("external_cache", 1) == 1;
                TVCommonLog.i("CommonCfgUtils", "setCacheEnable internal:" + internalCacheEnable + ", external: " + externalCacheEnable);
                MmkvUtils.setBoolean("bitmap_internal_diskcache_enable", internalCacheEnable);
                MmkvUtils.setBoolean("bitmap_external_diskcache_enable", externalCacheEnable);
            } catch (JSONException e) {
                TVCommonLog.e("CommonCfgUtils", "setCacheEnable JSONException : " + e.getMessage());
                // Malformed JSON also enables both caches, so a parse error never leaves either
                // one disabled.
                MmkvUtils.setBoolean("bitmap_internal_diskcache_enable", true);
                MmkvUtils.setBoolean("bitmap_external_diskcache_enable", true);
            }
        }
    }

    public static boolean isSupportOptimizeMemory() {
        // Reads back the flag that applyMemoryOptimizeConfig stores under the same key. Before the
        // first store it falls back to VideoConfigSetting.enabled.
        return DeviceHelper.getBoolForKey("is_support_optimize_memory", VideoConfigSetting.enabled);
    }

    public static String getOptimizeMemoryGlideSize() {
        // Reads back the glide size stored by applyMemoryOptimizeConfig, with
        // VideoConfigSetting.defaultRate as the fallback.
        return DeviceHelper.getStringForKey("optimize_memory_glide_size", VideoConfigSetting.defaultRate);
    }

    /**
     * 获取登录成功后的动画开关，默认为开启
     */
    public static boolean isShowPersonalAccountLoginAnim() {
        // A default of 1 means the animation shows when the key is absent.
        return ConfigManager.getInstance().getConfigIntValue("is_show_personal_account_login_anim", 1) == 1;
    }

    /**
     * 获取登录后动作栏是否开启，默认为开启
     */
    public static boolean isOpenLoginSmallBar() {
        // Defaults to 1, so the bar is on when the key is absent.
        return ConfigManager.getInstance().getConfigIntValue("is_open_login_smallbar", 1) == 1;
    }

    /**
     * 获取全屏和小窗底部播放控制区域按钮的动画开关，默认开启
     */
    public static boolean isSupportPlayBtnAnimation() {
        if (AndroidNDKSyncHelper.getDevLevel() != 2) {
            // 非杀鸡类型的设备默认支持动画
            return true;
        }
        // 杀鸡类型的设备支持动画由云控决策，默认开启动画
        return ConfigManager.getInstance().getConfigIntValue("support_play_btn_animation", 1) == 1;
    }


    /**
     * 青少年登录功能关闭时跳转二维码
     *
     * @return cid对应二维码（默认为微信活码）
     */
    public static String getChildQrCodeUrl() {
        // Reads the family_cid_qr_code_url field and falls back to a built-in address when it is
        // absent.
        String mUrl = ConfigManager.getInstance().getConfigWithFlag("child_qr_code_url_cfg", "family_cid_qr_code_url",
                "https://qr.example/weixinact/Public/weapp_proxy/proxy.html");
        return mUrl;
    }

    /**
     * 注销账号页面指定内容的配置
     *
     * @return 指定内容的配置
     */
    public static String getCancelAccountContent(String content, String defaultValue) {
        // content names the field to read inside cancel_account_content_cfg, and defaultValue is
        // returned when that field is absent.
        return ConfigManager.getInstance().getConfigWithFlag("cancel_account_content_cfg", content, defaultValue);
    }

    /**
     * 关于我们页面，列表项展示控制，格式为 {"data":[{"id":"1","title":"xxx","is_open":"true","licence":{"2":"https://www.baidu.com/","3":"https://www.baidu.com/"}},{...}]}
     *
     * @return 用于初始化关于我们页面Adapter所需ProtocolButtonData的列表
     */
    public static ArrayList<ProtocolButtonData> getAboutUsProtocolList() {
        // Returns null for an empty config, for a config without a data key, or for an empty data
        // array. It returns an empty list when entries exist but none pass the filter. If an
        // exception occurs, it returns whatever list had been built up to that point.
        String config = ConfigManager.getInstance().getConfig("about_us_protocol_config", "");
        if (TextUtils.isEmpty(config)) {
            return null;
        }

        ArrayList<ProtocolButtonData> list = null;
        try {
            JSONObject object = new JSONObject(config);
            if (object.has("data")) {
                JSONArray jsonArray = object.getJSONArray("data");
                int array_size = jsonArray.length();
                if (array_size <= 0) {
                    return null;
                }
                list = new ArrayList<>();
                for (int i = 0; i < array_size; i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    // An entry is kept only if it is an object, is_open is true, and both title
                    // and licence are present. Entries with no title or no licence are dropped
                    // silently.
                    if (null != jsonObject && jsonObject.optBoolean("is_open", false) && jsonObject.has("title") && jsonObject.has("licence")) {
                        ProtocolButtonData data = new ProtocolButtonData();
                        data.setId(jsonObject.optString("id"));
                        data.setLeftText(jsonObject.optString("title"));
                        data.setRightText("");
                        JSONObject licence = jsonObject.optJSONObject("licence");
                        // The jump URL is picked by the device license tag. When licence has no
                        // key for that tag, the item is still added but has no jump URL.
                        String cid = DeviceHelper.getLicenseTag();
                        if (licence != null && licence.has(cid)) {
                            data.setJumpUrl(licence.optString(cid));
                        }
                        list.add(data);
                    }
                }
            }
        } catch (Exception e) {
            TVCommonLog.e("CommonCfgUtils", "Exception : " + e.getMessage());
        }
        return list;
    }

    /**
     * 隐私政策页，获取按钮配置
     */
    public static SettingGroup getPrivacyButtonConfig(String key) {
        // Always loads the stored selection along with the button list.
        return loadPrivacyButtonConfig(key, true);
    }

    /**
     * key is used both as the config name and as the MMKV key for the stored selection. The method
     * returns null for an empty config, for a config missing any of the four required fields, for
     * is_config_open other than "1", or when no usable button remains.
     */
    public static SettingGroup loadPrivacyButtonConfig(String key, boolean loadCache) {
        String config = ConfigManager.getInstance().getConfig(key, "");
        if (TextUtils.isEmpty(config)) {
            return null;
        }

        final SettingGroup settingGroup = new SettingGroup();
        try {
            JSONObject object = new JSONObject(config);
            if (object.has("config_name") && object.has("is_config_open") && object.has("button_type") && object.has("button_list")) {
                // optString turns a numeric 1 into "1" as well, so either form opens the config.
                if (!TextUtils.equals(object.optString("is_config_open"), "1")) {
                    return null;
                }

                settingGroup.name = object.optString("config_name");
                settingGroup.tips = object.optString("tips");
                if (loadCache) {
                    // When loadCache is false, cachedValue keeps whatever SettingGroup gives it,
                    // and the stored selection is not read.
                    settingGroup.cachedValue = MmkvUtils.getInt(key, 0);
                }

                ArrayList<SettingItem> itemlist = new ArrayList<>();
                JSONArray jsonArray = object.getJSONArray("button_list");
                String buttonType = object.optString("button_type");
                int array_size = jsonArray.length();
                if (array_size <= 0) {
                    return null;
                }

                for (int i = 0; i < array_size; i++) {
                    // getJSONObject throws on a non-object entry. The catch below then makes the
                    // whole group null, not just that item.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null && jsonObject.has("button_name") && !TextUtils.isEmpty(jsonObject.optString("button_name"))) {
                        // Each item carries the group's name, and a jump URL is attached only when
                        // button_type is "jump".
                        SettingItem item = new SettingItem(jsonObject.optString("button_name"), settingGroup.name);
                        if (TextUtils.equals(buttonType, "jump")) {
                            String jumpUrl = jsonObject.optString("jump_url");
                            if (!TextUtils.isEmpty(jumpUrl)) {
                                item.setJumpUrl(jumpUrl);
                            }
                        }
                        itemlist.add(item);
                    }
                }

                if (!itemlist.isEmpty()) {
                    settingGroup.items = itemlist;
                    return settingGroup;
                }
            }
        } catch (Exception e) {
            TVCommonLog.e("CommonCfgUtils", "getPrivacyButtonConfig Exception : " + e.getMessage());
        }
        return null;
    }

    /**
     * Whether the privacy page leaves out the account cancellation row: the flag "is_hide" of the
     * config privacy_account_cancel_config set to "1". UserPrivacySettingFragment reads it.
     */
    public static boolean isAccountCancelHidden() {
        return TextUtils.equals(ConfigManager.getInstance().getConfigWithFlag("privacy_account_cancel_config", "is_hide", "0"), "1");
    }

    /**
     * 获取隐私页历史记录，关闭记录选项时的提示信息
     *
     * @return 用于是否关闭历史记录时展示弹窗
     */
    public static String getPrivacyHistoryCloseTips() {
        // Reads the field tips_config, a name also used by getPrivacyPersonalInfoDownloadTips, but
        // from a different config key.
        return ConfigManager.getInstance().getConfigWithFlag("privacy_history_close_tips_config", "tips_config", "");
    }

    /**
     * 获取隐私页个人信息，下载按钮的点击跳转信息
     *
     * @return 跳转信息
     */
    public static String getPrivacyPersonalInfoDownloadTips() {
        return ConfigManager.getInstance().getConfigWithFlag("privacy_personal_info_download_tips_config", "tips_config", "");
    }

    public static String getPrivacyAgreementData() {
        // The cloud value always takes priority and is never cached, so cloud text replaces the
        // local copy as soon as it appears.
        String config = ConfigManager.getInstance().getConfig("privacy_agreement_data", "");
        if (config != null && !TextUtils.isEmpty(config)) {
            return config;
        }

        // Returns the raw-resource text cached by an earlier call that fell through to the local
        // copy.
        if (!TextUtils.isEmpty(privacyAgreementCache)) {
            return privacyAgreementCache;
        }

        // 本地 raw 资源中的隐私协议内容
        privacyAgreementCache = RawUtils.readRawResource(ApplicationConfig.getAppContext(), 2131427349);
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("CommonCfgUtils", "getPrivacyAgreementData: readFrom Raw: " + privacyAgreementCache);
        }
        return privacyAgreementCache;
    }
}
