/*
 * Holds the switches that decide which data may be shared with outside apps, read once from the
 * "support_sync_data" config when the single instance is first built. Each is*Allowed check
 * combines a feature switch with the user's privacy agreement, and fails outright when encryption
 * is on but no key was configured. parseConfig fans the JSON out to one parser per section, and
 * each parser overwrites only its own fields. applyToIntent and removeExtras then shape outgoing
 * broadcast intents from the parsed flags, package, encryption state and extra keys.
 */
package com.tencent.qqlivetv.model.open;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.logic.config.ConfigManager;
import com.tencent.qqlivetv.model.open.sync.OpenSyncKeys;
import com.tencent.qqlivetv.model.open.sync.OpenSyncManager;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 对外同步数据的权限配置管理，配置来自support_sync_data
 */
public class OpenPermissionChecker {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile OpenPermissionChecker sInstance = null;

    /**
     * 同步历史记录数据的开关
     */
    private boolean mIsSupportSyncHistory = false;
    /**
     * 同步Follow数据的开关
     */
    private boolean mIsSupportSyncFollow = false;
    /**
     * 同步账号信息的开关
     */
    private boolean mIsSupportSyncAccount = false;
    /**
     * 是否支持通用查询
     */
    private boolean mIsSupportCommonQuery = false;
    /**
     * 是否支持播放状态传递
     */
    private boolean mIsSupportPlayStatus = false;

    /**
     * 是否支持MTA数据传递
     */
    private boolean mIsSupportMta = false;

    /**
     * 是否支持同步模式和状态查询数据
     */
    private boolean mIsSupportModeStatus = false;

    /**
     * 指定接受MTA数据的package name
     */
    private String mMtaPackageName = "";

    /**
     * 当用户使用什么类型的拉起 只有该账号的用户允许access数据
     */
    private ArrayList<String> mAllowedAccountTypes = new ArrayList<>();

    /**
     * Starts from the persisted "user_privacy_agree" value and changes afterwards only through
     * setAgreeSyncAccount.
     */
    private boolean mAgreeSyncAccount = false;

    /**
     * When true with an empty mEncryptKey, every permission check that calls isEncryptKeyMissing
     * returns false.
     */
    private boolean mEncrypt = false;
    private String mEncryptKey = "";
    /**
     * 透传广播的Flags
     */
    private String mFlags = "";
    /**
     * A single package name passed to Intent.setPackage, not a list.
     */
    private String mPackages = "";

    /**
     * 播放详情页进发送广播的不需要的extras
     */
    private ArrayList<String> mRemovedExtras = new ArrayList<>();
    /**
     * Stays 0 unless version_control gives a version, and 0 turns encryption off in shouldEncrypt.
     */
    private int mVersion;
    /**
     * When true, the feature checks pass without the user's privacy agreement.
     */
    private boolean mIgnoreUser;

    /**
     * The sync manager is initialised and the stored agreement is read before the config is
     * parsed.
     */
    private OpenPermissionChecker() {
        OpenSyncManager.getInstance().init();
        mAgreeSyncAccount = DeviceHelper.getBoolForKey("user_privacy_agree", false);

        parseConfig(ConfigManager.getInstance().getConfig("support_sync_data"));
    }

    public static OpenPermissionChecker getInstance() {
        if (sInstance == null) {
            synchronized (OpenPermissionChecker.class) {
                if (sInstance == null) {
                    sInstance = new OpenPermissionChecker();
                }
            }
        }
        return sInstance;
    }

    /**
     * A null or empty packageName also passes, so callers that name no package get the same answer
     * as the configured MTA package.
     */
    public boolean isMtaPackageAllowed(String packageName) {
        if (isEncryptKeyMissing()) {
            return false;
        }
        return hasAgreedSyncAccount() && mIsSupportMta && (mMtaPackageName.equals(packageName) || TextUtils.isEmpty(packageName));
    }

    public boolean isSyncHistoryAllowed() {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("OpenPermissionCheck", "mHasAgreeSyncAccount:" + hasAgreedSyncAccount() + " mIsSupportSyncHistory:" + mIsSupportSyncHistory);
        }
        if (isEncryptKeyMissing()) {
            return false;
        }
        return hasAgreedSyncAccount() && mIsSupportSyncHistory;
    }

    public boolean isSyncFollowAllowed() {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("OpenPermissionCheck", "mHasAgreeSyncAccount:" + hasAgreedSyncAccount() + " mIsSupportSyncFollow:" + mIsSupportSyncFollow);
        }
        if (isEncryptKeyMissing()) {
            return false;
        }
        return hasAgreedSyncAccount() && mIsSupportSyncFollow;
    }

    public boolean isSyncAccountAllowed() {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("OpenPermissionCheck", "mHasAgreeSyncAccount:" + hasAgreedSyncAccount() + " mIsSupportSyncAccount:" + mIsSupportSyncAccount);
        }
        if (isEncryptKeyMissing()) {
            return false;
        }
        // Account sync is the only check that also needs the current account type to be on the
        // allow-list.
        return hasAgreedSyncAccount() && mIsSupportSyncAccount && isAccountTypeAllowed();
    }


    /**
     * 判断当前登陆用户的类型 是否允许同步用户相关数据
     *
     * @return true 允许同步数据
     */
    public boolean isAccountTypeAllowed() {
        // Uses the local account's type when logged out and the login account's type when logged
        // in.
        String accountType;
        if (!UserAccountInfoServer.getInstance().getAccountManager().isLogin()) {
            accountType = UserAccountInfoServer.getInstance().getAccountManager().getLocalAccountInfo().type;
        } else {
            accountType = UserAccountInfoServer.getInstance().getAccountManager().getLoginAccountInfo().accountType;
        }
        // A logged-out user with no local account type is allowed; a logged-in user with an empty
        // type falls through and is refused.
        if (TextUtils.isEmpty(accountType) && !UserAccountInfoServer.getInstance().getAccountManager().isLogin()) {
            return true;
        }
        // An empty allow-list refuses every typed account, e.g. config type "" never fills the
        // list unless account_info open is true.
        if (mAllowedAccountTypes.size() > 0 && !TextUtils.isEmpty(accountType)) {
            for (String type : mAllowedAccountTypes) {
                if (accountType.equals(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isCommonQueryAllowed() {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("OpenPermissionCheck", "mHasAgreeSyncAccount:" + hasAgreedSyncAccount() + " mIsSupportCommonQuery:" + mIsSupportCommonQuery);
        }
        if (isEncryptKeyMissing()) {
            return false;
        }
        return hasAgreedSyncAccount() && mIsSupportCommonQuery;
    }

    public boolean isPlayStatusAllowed() {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("OpenPermissionCheck", "mHasAgreeSyncAccount:" + hasAgreedSyncAccount() + " mIsSupportPlayStatus:" + mIsSupportPlayStatus);
        }
        if (isEncryptKeyMissing()) {
            return false;
        }
        return hasAgreedSyncAccount() && mIsSupportPlayStatus;
    }

    /**
     * Needs all three: encrypt open, a non-empty key, and a non-zero version, e.g. open=true, key
     * set, version 0 gives false.
     */
    public boolean shouldEncrypt() {
        return mEncrypt && !TextUtils.isEmpty(mEncryptKey) && !isVersionZero();
    }

    public boolean isModeStatusAllowed() {
        if (isEncryptKeyMissing()) {
            return false;
        }
        return hasAgreedSyncAccount() && mIsSupportModeStatus;
    }

    public boolean isVersionZero(){
        return mVersion == 0;
    }

    /**
     * Encryption switched on without a key makes the data unsafe to send, so the checks treat this
     * as a denial.
     */
    private boolean isEncryptKeyMissing() {
        return mEncrypt && TextUtils.isEmpty(mEncryptKey);
    }

    public String getEncryptKey() {
        return mEncryptKey;
    }

    /**
     * The list comes from parseAccountTypes; when it is empty the intent is left untouched.
     */
    public void removeExtras(Intent intent) {
        if (mRemovedExtras.size() > 0) {
            for (String key : mRemovedExtras) {
                intent.removeExtra(key);
            }
        }

    }

    /**
     * An empty config leaves every field at its default; invalid JSON throws in the JSONObject
     * constructor and is only logged.
     */
    public void parseConfig(String config) {
        TVCommonLog.i("OpenPermissionCheck", "setOpenExternalCfg");

        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject jsonObject = new JSONObject(config);
                // Each parser swallows its own exceptions, so a missing section keeps that
                // section's earlier values and does not stop the later parsers.
                parseMtaConfig(jsonObject);

                parseWatchAction(jsonObject);

                parseFlagsAndPackages(jsonObject);

                parseAccountInfo(jsonObject);

                parseCommonQuery(jsonObject);

                parsePlayStatus(jsonObject);

                parseEncrypt(jsonObject);

                parseVersionControl(jsonObject);

                parseModeStatus(jsonObject);

            } catch (Exception ex) {
                TVCommonLog.e("OpenPermissionCheck", "parseConfig exception:" + ex.toString());
            }
        }
    }

    private void parseMtaConfig(JSONObject jsonObject) {
        try {
            JSONObject mtaObj = jsonObject.getJSONObject("ch_mta");
            // optBoolean returns false when "open" is absent.
            mIsSupportMta = mtaObj.optBoolean("open");
            // Defaults to com.lanvenex.video when ch_mta has no packagename. Without ch_mta it stays
            // unchanged.
            mMtaPackageName = mtaObj.optString("packagename", "com.lanvenex.video");
        } catch (Exception e) {

        }
    }

    private void parseAccountInfo(JSONObject jsonObject) {

        try {
            JSONObject accountInfo = jsonObject.getJSONObject("account_info");
            mIsSupportSyncAccount = accountInfo.optBoolean("open");
            // Account types and removed extras are refreshed only when account sync is open;
            // otherwise their previous contents stay.
            if (mIsSupportSyncAccount) {
                parseAccountTypes(accountInfo);
            }
        } catch (Exception e) {

        }
    }

    private void parseAccountTypes(JSONObject jsonObject) {
        if (jsonObject != null) {
            String accountTypes = jsonObject.optString("type");
            if (!TextUtils.isEmpty(accountTypes)) {
                // Empty pieces are dropped, so "a,,b" gives the allow-list [a, b].
                String accountArray[] = accountTypes.split(",");
                mAllowedAccountTypes.clear();
                for (String type : accountArray) {
                    if (!TextUtils.isEmpty(type)) {
                        mAllowedAccountTypes.add(type);
                    }
                }
            } else {
                // With no "type" given, every type from OpenSyncKeys.getAccountTypes is allowed.
                mAllowedAccountTypes.clear();
                for (String type : OpenSyncKeys.getAccountTypes()) {
                    mAllowedAccountTypes.add(type);
                }
            }

            // Keys named in "item" are kept on the intent and the other extra keys are removed,
            // e.g. extra keys [x, y, z] with item "y" gives removed extras [x, z].
            String itemKeys = jsonObject.optString("item");
            ArrayList<String> allMatchingKeys = OpenSyncKeys.getExtraKeys();
            if (!TextUtils.isEmpty(itemKeys)) {
                String[] keys = itemKeys.split(",");
                for (String key : keys) {
                    allMatchingKeys.remove(key);
                }
            } else {
                // An empty "item" clears the candidate list, so no extras are removed at all.
                allMatchingKeys.clear();
            }
            // The removal list is rebuilt from scratch on each parse.
            mRemovedExtras.clear();
            for (String key : allMatchingKeys) {
                mRemovedExtras.add(key);
            }

        }
    }

    private void parseWatchAction(JSONObject jsonObject) {
        try {
            JSONObject watchAction = jsonObject.getJSONObject("watch_action");
            mIsSupportSyncHistory = watchAction.optBoolean("history");
            mIsSupportSyncFollow = watchAction.optBoolean("follow");
        } catch (Exception e) {

        }
    }

    private void parseCommonQuery(JSONObject jsonObject) {
        try {
            JSONObject commonQuery = jsonObject.getJSONObject("common_query");
            mIsSupportCommonQuery = commonQuery.optBoolean("open");
        } catch (Exception e) {

        }
    }

    private void parsePlayStatus(JSONObject jsonObject) {
        try {
            JSONObject playStatus = jsonObject.getJSONObject("play_status");
            mIsSupportPlayStatus = playStatus.optBoolean("open");
        } catch (Exception e) {

        }
    }

    private void parseEncrypt(JSONObject jsonObject) {

        try {
            JSONObject encrypt = jsonObject.getJSONObject("encrypt");
            mEncrypt = encrypt.optBoolean("open");
            // optString returns an empty string when "key" is absent, which isEncryptKeyMissing
            // then catches.
            mEncryptKey = encrypt.optString("key");
        } catch (Exception e) {
            // A config without an "encrypt" section lands here and leaves mEncrypt and mEncryptKey
            // unchanged.
            TVCommonLog.e("OpenPermissionCheck", "save JSONException:" + e.toString());
        }
    }

    private void parseModeStatus(JSONObject jsonObject) {
        try {
            JSONObject modeStatus = jsonObject.getJSONObject("mode_status");
            mIsSupportModeStatus = modeStatus.optBoolean("open");
        } catch (Exception e) {

        }
    }

    private void parseVersionControl(JSONObject jsonObject){
        try {
            JSONObject versionControl = jsonObject.getJSONObject("version_control");
            mIgnoreUser = versionControl.optBoolean("ignore_user");
            // A missing "version" gives 0, which disables encryption.
            mVersion = versionControl.optInt("version", 0);
        } catch (Exception e) {

        }
    }

    private boolean hasAgreedSyncAccount() {
        // Either the user's stored agreement or the config's ignore_user flag counts as consent.
        return mAgreeSyncAccount || mIgnoreUser;
    }
    private void parseFlagsAndPackages(JSONObject jsonObject){
        try {
            // optString does not throw, returning an empty string for absent keys; the flags stay
            // a string until applyToIntent parses them.
            mFlags = jsonObject.optString("flags");
            mPackages = jsonObject.optString("packages");

        } catch (Exception e) {
            TVCommonLog.e("OpenPermissionCheck", "save JSONException:" + e.toString());
        }
    }

    public void applyToIntent(Intent intent){
        // Flags and package targeting are applied only on Android 8.0 (API 26) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!TextUtils.isEmpty(mFlags)) {
                try {
                    // A non-numeric value such as "abc" throws NumberFormatException, which is
                    // logged and leaves the intent's flags unchanged.
                    int flags = Integer.valueOf(mFlags);

                    intent.addFlags(flags);
                } catch (Exception e) {
                    TVCommonLog.e("OpenPermissionCheck", "compatieAndroidOBroadcastLimit exception:" + e.toString());
                }
            }
            if (!TextUtils.isEmpty(mPackages)) {
                intent.setPackage(mPackages);
            }
        }
        // The "encrypt" extra is added on every API level so the receiver knows whether the
        // payload is encrypted.
        intent.putExtra("encrypt", shouldEncrypt());
    }

    public void setAgreeSyncAccount(boolean isAgree) {
        TVCommonLog.i("OpenPermissionCheck", "setAgreeSyncAccountData agree:" + isAgree);
        // Changes only the in-memory flag; the stored "user_privacy_agree" value is read once, in
        // the constructor.
        mAgreeSyncAccount = isAgree;
    }
}
