package com.tencent.qqlive.easyndk;

import android.content.Context;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.helper.CapabilityHelper;
import com.lanvenex.video.logic.ApplicationConfig;
import com.lanvenex.video.logic.config.ConfigManager;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.qqlivetv.capability.device.DeviceLevel;

/**
 * What the device and the server config say the app may do: the device level, the player
 * settings and the optional features. A feature the server does not set is on for a high-level
 * device only.
 */
public class AndroidNDKSyncHelper {
    private static final String TAG = "AndroidNDKSyncHelper";
    private static int sDevLevelStatic = -1;

    /** The device's level as measured once: 0 high, 1 middle, 2 low. */
    public static synchronized int getDevLevelStatic() {
        if (sDevLevelStatic < 0) {
            sDevLevelStatic = DeviceLevel.getLevel(ApplicationConfig.getAppContext());
        }
        return sDevLevelStatic;
    }

    /** The level now: the measured one, unless the capability monitor has lowered it. */
    public static int getDevLevel() {
        return Math.max(getDevLevelStatic(), CapabilityHelper.getDynamicLevel());
    }

    private static boolean feature(String key) {
        return ConfigManager.getInstance().getConfigIntValue(key, getDevLevel() == 0 ? 1 : 0) == 1;
    }

    public static boolean isSupportAlphaSkinAnimation() {
        return feature("is_support_alpha_skin_anim");
    }

    public static boolean isSupportChannelBg() {
        return feature("is_support_channel_bg");
    }

    public static boolean isSupportCgiPreload() {
        return feature("is_support_cgi_preload");
    }

    public static boolean isSupportDetailFloatPlay() {
        return feature("is_support_detail_float_play");
    }

    public static boolean isSupportDetailInHome() {
        return feature("is_support_detail_in_home");
    }

    public static boolean isSupportP2pRotate() {
        return feature("is_support_p2p_rotate");
    }

    public static boolean isScreenSaverSupport() {
        return feature("is_screen_saver_support");
    }

    public static boolean isAutoBootSupport() {
        return feature("is_auto_boot_support");
    }

    public static boolean isHoverTipsSupport() {
        return feature("is_hover_tips_support");
    }

    /** The app ends its process when the user leaves it. */
    public static boolean isNeedSystemExit() {
        return ConfigManager.getInstance().getConfigIntValue("is_need_system_exit", 0) == 1;
    }

    /** The players the settings offer: 0 both, 1 the system player only. */
    public static int getPlayerConfig() {
        return ConfigManager.getInstance().getConfigIntValue("player_config", 0);
    }

    /** Keeping the last frame while switching definitions: 1 yes, 0 no. */
    public static int getKeepLastFrameSupport() {
        return ConfigManager.getInstance().getConfigIntValue("keep_last_frame_support", getDevLevel() == 0 ? 1 : 0);
    }

    /** HDCP output: 1 when the server turns it on. */
    public static int getSupportDhcp() {
        return ConfigManager.getInstance().getConfigIntValue("support_hdcp", 0);
    }

    /** Charged content: any pay status but 0 (none) and 8 (free). */
    public static boolean isNewPayStatus(int payStatus) {
        return payStatus != 0 && payStatus != 8;
    }

    public static void setFirstSource(int source) {
        MmkvUtils.setInt("first_source", source);
    }

    public static void setDafaultPlayer(Context context, String playerName) {
        MmkvUtils.setString("default_player", playerName);
    }

    public static void notifySettingDeviceNameChanged() {
        TVCommonLog.i(TAG, "device name changed");
    }

    public static void clearCurrentLoadingPic() {
        MmkvUtils.remove("current_loading_pic");
    }

    /** The player's route, video type and person status, as the player reports them. */
    public static String getUserRoutesImpl() {
        return MmkvUtils.getString("player_user_routes", "");
    }

    public static String getVideoTypeImpl() {
        return MmkvUtils.getString("player_video_type", "");
    }

    public static String getPersonStatusImpl() {
        return MmkvUtils.getString("player_person_status", "");
    }
}
