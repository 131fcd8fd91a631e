/*
 * Static helpers around one application Context set by init. A lazily loaded, cached Properties
 * file from assets backs the platform flag getters; most of them compare a value with "1" and fall
 * back to a built-in default. The MmkvUtils store holds the saved version state and backs the
 * generic setters, some of which write on an IO thread. init must run before getPrPt for the asset
 * to be read; until then every flag returns its default.
 */
package com.lanvenex.utils.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.util.MmkvUtils;
import com.lanvenex.video.util.NetworkUtils;
import com.lanvenex.video.util.ThreadPoolUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The app's base settings: the device settings store, the saved version state, and the
 * platform's fixed settings (the "PrPt" properties in assets/prpt.properties, read once).
 */
public class TvBaseHelper {
    private static final String TAG = "TvBaseHelper";
    private static final String PRPT_ASSET = "prpt.properties";

    private static Context sContext;
    private static Properties sPrPt;
    private static volatile boolean sTranslucent;
    /**
     * The sliding window of recent key-down codes for isAsRule, guarded by its own lock and
     * trimmed to the length of the egg sequence on each call.
     */
    private static final List<Integer> sRecentKeys = new ArrayList<>();

    public static void init(Context context) {
        // Keeps the application Context, so callers may pass any Context without it being held
        // past its own life.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    /** Loads the platform properties ahead of their first use. */
    public static void initSharepreferenceData() {
        getPrPt();
    }

    public static void setTranslucent(boolean translucent) {
        sTranslucent = translucent;
    }

    public static synchronized Properties getPrPt() {
        if (sPrPt == null) {
            Properties properties = new Properties();
            // Without a Context nothing is cached, so each call returns a new empty Properties and
            // a later call after init still reads the asset.
            if (sContext != null) {
                try (InputStream in = sContext.getAssets().open(PRPT_ASSET)) {
                    properties.load(in);
                } catch (Exception e) {
                    // On failure the Properties as loaded so far, empty when the asset is missing,
                    // is still cached, so those flags keep their defaults for the life of the
                    // process.
                    TVCommonLog.i(TAG, "no " + PRPT_ASSET);
                }
                sPrPt = properties;
            } else {
                return properties;
            }
        }
        return sPrPt;
    }

    private static String prpt(String key, String defValue) {
        return getPrPt().getProperty(key, defValue);
    }

    public static String getPt() {
        return DeviceHelper.getPt();
    }

    /** The app runs as the device's launcher. */
    public static boolean isLauncher() {
        // Flags like this one are true only for the exact string "1"; "true" or " 1" reads as
        // false.
        return "1".equals(prpt("IS_LAUNCHER", "0"));
    }

    /** The platform shows the user agreement, and it is not agreed to yet (UserAgreementActivity). */
    public static boolean isNeedShowUserAgreement() {
        // Shown by default when the platform omits the flag, until the stored agreement flag is
        // set.
        return "1".equals(prpt("NEED_SHOW_USER_AGREEMENT", "1")) && !MmkvUtils.getBool("user_agreement_agreed", false);
    }

    public static String getShowWakeUpSplash() {
        return prpt("SHOW_WAKE_UP_SPLASH", "0");
    }

    public static int getSplashConfigType() {
        try {
            // A missing or non-numeric value such as "a" gives 0.
            return Integer.parseInt(prpt("SPLASH_CONFIG_TYPE", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getExitTag() {
        return prpt("EXIT_TAG", "0");
    }

    public static boolean isHideUpdateOnAboutPage() {
        return "1".equals(prpt("HIDE_UPDATE_ON_ABOUT_PAGE", "0"));
    }

    public static String getUpgradeStrategyTag() {
        return prpt("UPGRADE_STRATEGY_TAG", "");
    }

    public static String getPerCenterMenu() {
        return prpt("PER_CENTER_MENU", "");
    }

    public static boolean isHideScreenSaver() {
        return "1".equals(prpt("HIDE_SCREEN_SAVER", "0"));
    }

    public static boolean isKeepScreenOn() {
        // This one defaults to on when the platform leaves it out, as do SUPPORT_SCREEN_PROTECTION
        // and NEED_SEND_NOTIFICATION.
        return "1".equals(prpt("KEEP_SCREEN_ON", "1"));
    }

    public static boolean isSupportOpenScreenProtection() {
        return "1".equals(prpt("SUPPORT_SCREEN_PROTECTION", "1"));
    }

    public static boolean isPlayerSupportScreenSaver() {
        return "1".equals(prpt("PLAYER_SUPPORT_SCREEN_SAVER", "0"));
    }

    public static String getIsNeedSendNotificationFromConfig() {
        return prpt("NEED_SEND_NOTIFICATION", "1");
    }

    public static String getMatchWebDomain() {
        return prpt("MATCH_WEB_DOMAIN", "");
    }

    /** "1" or "2" for the two license account layouts of a launcher, "0" for none. */
    public static String getShowLicenseType() {
        return prpt("SHOW_LICENSE_TYPE", "0");
    }

    public static String getVoiceToSportVipURL() {
        return prpt("VOICE_TO_SPORT_VIP_URL", "");
    }

    public static String getBeaconAppKey() {
        return prpt("BEACON_APP_KEY", "");
    }

    public static boolean isDropPauseWhenBuffering() {
        return "1".equals(prpt("DROP_PAUSE_WHEN_BUFFERING", "0"));
    }

    /**
     * True when the last keys pressed end with the platform's egg key sequence (EGG_KEYS, key
     * codes separated by commas); never when the platform sets none.
     */
    public static boolean isAsRule(KeyEvent event) {
        String rule = prpt("EGG_KEYS", "");
        // Key-up events are ignored so that one press adds one code.
        if (TextUtils.isEmpty(rule) || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        String[] codes = rule.split(",");
        synchronized (sRecentKeys) {
            sRecentKeys.add(event.getKeyCode());
            // Trace with EGG_KEYS "19,19,20": after 19 and 19 the window is too short and the call
            // returns false. The next 20 makes it 19,19,20, which matches, so the window is
            // cleared and the call returns true. A fourth key without the clear would push out the
            // oldest code.
            while (sRecentKeys.size() > codes.length) {
                sRecentKeys.remove(0);
            }
            if (sRecentKeys.size() < codes.length) {
                return false;
            }
            for (int i = 0; i < codes.length; i++) {
                // Codes are trimmed, so "19, 20" matches too; a blank or non-numeric entry never
                // equals a key code, so such a rule never fires.
                if (!codes[i].trim().equals(String.valueOf(sRecentKeys.get(i)))) {
                    return false;
                }
            }
            // Clearing makes the next match need the whole sequence again rather than reusing its
            // tail.
            sRecentKeys.clear();
            return true;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        if (sContext == null) {
            return "";
        }
        String id = Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Both an uninitialised helper and a missing setting give "" rather than null.
        return id == null ? "" : id;
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(sContext);
    }

    public static void showToast(String text) {
        if (sContext != null) {
            // Posted to the main thread so it may be called from any thread; before init it does
            // nothing.
            ThreadPoolUtils.postRunnableOnMainThread(() -> Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void setStringForKey(String key, String value) {
        MmkvUtils.setString(key, value);
    }

    public static void setIntegerForKey(String key, int value) {
        MmkvUtils.setInt(key, value);
    }

    public static void setBoolForKeyAsync(String key, boolean value) {
        // The Async setters return before the write, so a read right after may still see the old
        // value.
        ThreadPoolUtils.execIo(() -> MmkvUtils.setBoolean(key, value));
    }

    public static void setStringForKeyAsync(String key, String value) {
        ThreadPoolUtils.execIo(() -> MmkvUtils.setString(key, value));
    }

    public static void setIntegerForKeyAsync(String key, int value) {
        ThreadPoolUtils.execIo(() -> MmkvUtils.setInt(key, value));
    }

    /** The version code the app last ran as, -1 if never. */
    public static int getSavedVersionCode() {
        return MmkvUtils.getInt("saved_version_code", -1);
    }

    public static void setSavedVersionCode(int code) {
        MmkvUtils.setInt("saved_version_code", code);
    }

    public static String getSavedVersionName() {
        return MmkvUtils.getString("saved_version_name", "");
    }

    public static void setSavedVersionName(String name) {
        MmkvUtils.setString("saved_version_name", name);
    }

    public static void setSavedFormerVersionCode(int code) {
        MmkvUtils.setInt("saved_former_version_code", code);
    }

    /** The version code recorded when the saved version state was migrated, -1 if never. */
    public static int getMigrateVersionCode() {
        return MmkvUtils.getInt("migrate_version_code", -1);
    }

    public static void setMigrationVersionCode(int code) {
        MmkvUtils.setInt("migrate_version_code", code);
    }
}
