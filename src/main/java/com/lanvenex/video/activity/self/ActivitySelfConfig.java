package com.lanvenex.video.activity.self;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.hippy.common.intent.HippyIntentQuery;
import com.lanvenex.video.hippy.intent.HippyStarter;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.tencent.qqlivetv.detail.event.CacheSizeEvent;
import com.tencent.qqlivetv.detail.event.ClearCacheSuccessEvent;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.utils.DefinitionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The user's playback and app settings: each setting's options as the settings pages show them,
 * the index of the stored option, the value an option label stands for, and saving it. Settings
 * are stored with DeviceHelper under their keys; the cache size is measured and the cache cleared
 * in the background, with the answers posted on the event bus.
 */
public final class ActivitySelfConfig {
    private static final String TAG = "ActivitySelfConfig";

    public static final String KEY_SKIP = "skip_video_title_key";
    public static final String KEY_PROPORTION = "proportion_video_title_key";
    public static final String KEY_SCREEN_SAVER = "screen_saver_ads_key";
    public static final String KEY_AUTO_BOOT = "auto_boot_key";
    public static final String KEY_PERSONAL_RECOMMEND = "personal_recommend_key";
    public static final String KEY_PLAYER = "player_name_key";
    public static final String KEY_ACCELERATION = "video_acceleration_key";
    public static final String KEY_FORMAT = "video_format_key";
    public static final String KEY_HOVER = "hover_key";
    public static final String KEY_NAV_SORT = "nav_sort_key";
    public static final String KEY_STARTUP = "startup_key";
    public static final String KEY_QUALITY = "quality_key";
    public static final String KEY_HISTORY_SHARE = "history_share_key";
    public static final String KEY_BLUE_LIGHT = "blue_light_key";

    public static final String OPEN = "开启";
    public static final String CLOSE = "关闭";
    public static final String SKIP = "跳过";
    public static final String NO_SKIP = "不跳过";
    public static final String ORIGINAL = "原始比例";
    public static final String FULL_SCREEN = "全屏";
    public static final String PLAYER_DEFAULT = "默认设置";
    public static final String PLAYER_SYSTEM = "系统播放器";
    public static final String PLAYER_SELF = "自研播放器";
    public static final String FORMAT_H264 = "H264(兼容好)";
    public static final String FORMAT_H265 = "H265(省带宽)";

    /** The device names offered, in the order of their buttons. */
    private static final String[] DEVICE_NAMES = {"客厅极光TV", "卧室极光TV", "书房极光TV", "我的极光TV"};
    private static final String KEY_DEVICE_NAME = "device_name_key";

    /** The definitions, by label and code, from the best to the plainest. */
    private static final String[][] DEFINITIONS = {
            {"智能清晰度", "self_adaptive"}, {"8K", "8k"}, {"IMAX ENHAHCED", "imax"}, {"杜比视听", "dolby"},
            {"3D", "3d"}, {"臻彩视听", "hdr10"}, {"4K", "uhd"}, {"蓝光 1080P", "fhd"},
            {"超清 720P", "shd"}, {"高清 480P", "hd"}, {"标清 270P", "sd"}};

    /** An option of a setting: its label and the value stored for it. */
    public static class SettingOption {
        public final String name;
        public final int value;

        public SettingOption(String name, int value) {
            this.name = name;
            this.value = value;
        }
    }

    private ActivitySelfConfig() {
    }

    // Skip the opening and ending titles: option 0 skips, 1 does not.

    public static int getSkipIndex() {
        return DeviceHelper.getBoolForKey(KEY_SKIP, true) ? 0 : 1;
    }

    public static int getSkipTitleIndex() {
        return getSkipIndex();
    }

    public static boolean parseSkipOption(String option) {
        return SKIP.equals(option);
    }

    public static boolean getSkipTitleValue(String option) {
        return parseSkipOption(option);
    }

    // Picture proportion: option 0 original, 1 full screen.

    public static int getProportionIndex() {
        return DeviceHelper.getBoolForKey(KEY_PROPORTION, true) ? 0 : 1;
    }

    public static boolean parseProportion(String option) {
        return ORIGINAL.equals(option);
    }

    public static boolean getProportionValue(String option) {
        return parseProportion(option);
    }

    // Player: the buttons are the default setting, the system player (when offered), then the
    // app's own player.

    /** The button of the stored player: 0 default, then the system player when offered, then the own player. */
    public static int getPlayerIndex(boolean supportSystemPlayer) {
        String name = DeviceHelper.getStringForKey(KEY_PLAYER, PLAYER_DEFAULT);
        if (PLAYER_SYSTEM.equals(name)) {
            return supportSystemPlayer ? 1 : 0;
        }
        if (PLAYER_SELF.equals(name)) {
            return supportSystemPlayer ? 2 : 1;
        }
        return 0;
    }

    public static int getPlayerSettingIndex(boolean systemPlayer) {
        return systemPlayer ? 0 : 1;
    }

    public static int getPlayerIndexByName(String playerName, boolean supportSelfPlayer) {
        return supportSelfPlayer && PLAYER_SELF.equals(playerName) ? 1 : 0;
    }

    /** 0 the default setting, 1 the system player, 2 the own player (0 when it is not offered). */
    public static int parsePlayerIndex(String playerName, boolean supportSelfPlayer) {
        if (PLAYER_SYSTEM.equals(playerName)) {
            return 1;
        }
        return supportSelfPlayer && PLAYER_SELF.equals(playerName) ? 2 : 0;
    }

    /** The player an option names; the default setting for any other label. */
    public static String parsePlayerName(String option) {
        return PLAYER_SYSTEM.equals(option) || PLAYER_SELF.equals(option) ? option : PLAYER_DEFAULT;
    }

    /** The device name an option names; the first one for any other label. */
    public static String parseDeviceName(String option) {
        return DEVICE_NAMES[Math.max(0, Arrays.asList(DEVICE_NAMES).indexOf(option))];
    }

    public static String getPlayerName(String option) {
        String name = parsePlayerName(option);
        DeviceHelper.setValueForKey(KEY_PLAYER, name);
        return name;
    }

    // On/off settings: option 0 on, 1 off.

    private static int onOffIndex(String key, boolean defValue) {
        return DeviceHelper.getBoolForKey(key, defValue) ? 0 : 1;
    }

    public static int getAccelerationIndex() {
        return onOffIndex(KEY_ACCELERATION, true);
    }

    public static int getVideoAccelerationIndex() {
        return getAccelerationIndex();
    }

    public static boolean parseAcceleration(String option) {
        boolean open = OPEN.equals(option);
        DeviceHelper.setValueForKey(KEY_ACCELERATION, open);
        return open;
    }

    public static boolean isVideoAccelerationOpen(String option) {
        return parseAcceleration(option);
    }

    public static int getHoverIndex() {
        return onOffIndex(KEY_HOVER, true);
    }

    public static boolean parseHover(String option) {
        boolean open = OPEN.equals(option);
        DeviceHelper.setValueForKey(KEY_HOVER, open);
        return open;
    }

    public static int getNavSortIndex() {
        return onOffIndex(KEY_NAV_SORT, false);
    }

    public static boolean parseNavSort(String option) {
        boolean open = OPEN.equals(option);
        DeviceHelper.setValueForKey(KEY_NAV_SORT, open);
        return open;
    }

    public static int getStartupIndex() {
        return onOffIndex(KEY_STARTUP, false);
    }

    public static void saveStartup(boolean open) {
        DeviceHelper.setValueForKey(KEY_STARTUP, open);
    }

    public static boolean isHistoryShareOpen() {
        return DeviceHelper.getBoolForKey(KEY_HISTORY_SHARE, true);
    }

    public static boolean isBlueLightEnabled() {
        return DeviceHelper.getBoolForKey(KEY_BLUE_LIGHT, false);
    }

    public static int getPersonalRecommendIndex() {
        return DeviceHelper.getIntegerForKey(KEY_PERSONAL_RECOMMEND, 1) == 1 ? 0 : 1;
    }

    /** 1 for the "open" button, 0 for any other. */
    public static int toPersonalRecommendValue(String option) {
        return OPEN.equals(option) ? 1 : 0;
    }

    // Video format: 0 is H.264, 1 H.265.

    public static int getFormatIndex() {
        return DeviceHelper.getIntegerForKey(KEY_FORMAT, 0);
    }

    public static int getVideoFormatIndex() {
        return getFormatIndex();
    }

    public static int parseFormat(String option) {
        int format = FORMAT_H265.equals(option) ? 1 : 0;
        DeviceHelper.setValueForKey(KEY_FORMAT, format);
        return format;
    }

    public static int getVideoFormatValue(String option) {
        return parseFormat(option);
    }

    // Screen saver: after how many minutes (0 never).

    public static ArrayList<SettingOption> getScreenSaverOptions() {
        ArrayList<SettingOption> options = new ArrayList<>();
        options.add(new SettingOption("5分钟", 5));
        options.add(new SettingOption("10分钟", 10));
        options.add(new SettingOption("30分钟", 30));
        options.add(new SettingOption("从不", 0));
        return options;
    }

    public static int getScreenSaverIndex() {
        return indexOfValue(getScreenSaverOptions(), DeviceHelper.getIntegerForKey(KEY_SCREEN_SAVER, 10));
    }

    public static int parseScreenSaver(String option, ArrayList<SettingOption> options) {
        return valueOf(option, options, 10);
    }

    public static int getScreenSaverValue(String option, ArrayList<SettingOption> options) {
        return parseScreenSaver(option, options);
    }

    // Start with the device: 1 on, 0 off.

    public static ArrayList<SettingOption> getAutoBootOptions() {
        ArrayList<SettingOption> options = new ArrayList<>();
        options.add(new SettingOption(OPEN, 1));
        options.add(new SettingOption(CLOSE, 0));
        return options;
    }

    public static int getAutoBootIndex() {
        return indexOfValue(getAutoBootOptions(), DeviceHelper.getIntegerForKey(KEY_AUTO_BOOT, 0));
    }

    public static int parseAutoBoot(String option, ArrayList<SettingOption> options) {
        return valueOf(option, options, 0);
    }

    public static int getAutoBootValue(String option, ArrayList<SettingOption> options) {
        return parseAutoBoot(option, options);
    }

    private static int indexOfValue(ArrayList<SettingOption> options, int value) {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).value == value) {
                return i;
            }
        }
        return 0;
    }

    private static int valueOf(String option, ArrayList<SettingOption> options, int defValue) {
        if (options != null) {
            for (SettingOption settingOption : options) {
                if (settingOption != null && TextUtils.equals(settingOption.name, option)) {
                    return settingOption.value;
                }
            }
        }
        return defValue;
    }

    // Definition.

    /** The code of a definition label ("4K" gives "uhd"); an unknown label is its own code. */
    public static String getDefinitionCode(String label) {
        for (String[] definition : DEFINITIONS) {
            if (definition[0].equals(label)) {
                return definition[1];
            }
        }
        return label;
    }

    /** The definition code of a button's label, the spaces around it left out; "" for none. */
    public static String normalizeLabel(String label) {
        return label == null ? "" : getDefinitionCode(label.trim());
    }

    public static String getQualityValue(String label) {
        return getDefinitionCode(label);
    }

    public static void saveQuality(String code) {
        DeviceHelper.setValueForKey(KEY_QUALITY, code);
    }

    /**
     * The index of the definition in force (self-adaptive, or the chosen one) among those the
     * device supports, self-adaptive first when it is offered; 0 when it is not listed.
     */
    public static int getDefaultDefinitionIndex(Context context, QualityParams params) {
        ArrayList<String> codes = supportedCodes(params);
        String code = DefinitionUtils.isSelfAdaptive() ? "self_adaptive" : DefinitionUtils.getDefinition(context);
        return Math.max(0, codes.indexOf(code));
    }

    public static int getQualityIndex(Context context, QualityParams params) {
        return getDefaultDefinitionIndex(context, params);
    }

    private static ArrayList<String> supportedCodes(QualityParams params) {
        ArrayList<String> codes = new ArrayList<>();
        for (String[] definition : DEFINITIONS) {
            String code = definition[1];
            boolean supported = "self_adaptive".equals(code) ? DefinitionUtils.isSelfAdaptiveEnabled()
                    : params == null
                    || (!"8k".equals(code) || params.support8K)
                    && (!"imax".equals(code) || params.supportImax)
                    && (!"dolby".equals(code) || params.supportDolby)
                    && (!"3d".equals(code) || params.support3D)
                    && (!"hdr10".equals(code) || params.supportHdr)
                    && (!"uhd".equals(code) || params.supportUhd);
            if (supported) {
                codes.add(code);
            }
        }
        return codes;
    }

    // Cache.

    /** The button of the stored device name (the row the page names "cache"), 0 by default. */
    public static int getCacheIndex() {
        return Math.max(0, Arrays.asList(DEVICE_NAMES).indexOf(DeviceHelper.getStringForKey(KEY_DEVICE_NAME, DEVICE_NAMES[0])));
    }

    /** Posts an answer on the main thread, after the page that asked has registered on the bus. */
    private static void postOnMain(Object event) {
        new Handler(Looper.getMainLooper()).post(() -> InterfaceTools.getEventBus().post(event));
    }

    /** Measures the cache in the background and posts a CacheSizeEvent. */
    public static void requestCacheSize() {
        ThreadPoolUtils.execIo(new Runnable() {
            @Override
            public void run() {
                Context context = QQLiveApplication.getAppContext();
                long size = context == null ? 0 : sizeOf(context.getCacheDir());
                postOnMain(new CacheSizeEvent(size));
            }
        });
    }

    /** Empties the cache in the background and posts a ClearCacheSuccessEvent. */
    public static void clearCache() {
        ThreadPoolUtils.execIo(new Runnable() {
            @Override
            public void run() {
                Context context = QQLiveApplication.getAppContext();
                if (context != null) {
                    File[] files = context.getCacheDir().listFiles();
                    if (files != null) {
                        for (File file : files) {
                            delete(file);
                        }
                    }
                }
                postOnMain(new ClearCacheSuccessEvent());
            }
        });
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        if (!file.delete()) {
            TVCommonLog.w(TAG, "clearCache: could not delete " + file);
        }
    }

    // Account and pages.

    public static boolean isLogin() {
        return UserAccountInfoServer.getInstance().getAccountManager().isLogin();
    }

    /** Starts the page of an action. */
    public static void startVideoAction(Activity activity, int actionId) {
        FrameManager.getInstance().startAction(activity, actionId, new ActionValueMap());
    }

    /** Opens the vip pay page, telling it where it was opened from. */
    public static void openVipPage(FragmentActivity activity, int from) {
        HippyIntentQuery query = new HippyIntentQuery();
        query.setFrom(String.valueOf(from));
        HippyStarter.startPayHippyPage(activity, query, 0, "", "");
    }

    // Reports.

    public static void reportSetting(String value) {
        TVCommonLog.i(TAG, "setting: " + value);
    }

    public static void reportSettingClick(String setting, String value) {
        TVCommonLog.i(TAG, "setting click: " + setting + " = " + value);
    }

    public static void reportDefinitionClick(String definition) {
        TVCommonLog.i(TAG, "definition click: " + definition);
    }

    public static void reportQualityList(String qualities) {
        TVCommonLog.i(TAG, "quality list: " + qualities);
    }

    /** The cache row was chosen: empties the cache, which then answers with a ClearCacheSuccessEvent. */
    public static void reportCacheClean() {
        TVCommonLog.i(TAG, "cache clean");
        clearCache();
    }
}
