package com.tencent.qqlivetv.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lanvenex.video.logic.config.ConfigManager;
import com.lanvenex.video.util.MmkvUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The video definitions ("sd" up to "8k", "hdr10", "dolby", "imax", "3d"): their names, which
 * this device plays, which need VIP or a login, and the user's chosen one and self-adaptive
 * switching, kept in the settings store.
 */
public class DefinitionUtils {
    private static final List<String> ORDER = Arrays.asList("sd", "hd", "shd", "fhd", "uhd", "hdr10", "dolby",
            "imax", "8k", "3d");
    private static final List<String> VIP = Arrays.asList("fhd", "uhd", "hdr10", "dolby", "imax", "8k", "3d");
    private static final String KEY_DEFINITION = "definition_setting";
    private static final String KEY_SELF_ADAPTIVE = "definition_self_adaptive";

    private static volatile boolean sDefControlLoaded;

    public static String getDefinitionText(String definition) {
        if (definition == null) {
            return "";
        }
        switch (definition) {
            case "sd":
                return "标清";
            case "hd":
                return "高清";
            case "shd":
                return "超清";
            case "fhd":
                return "蓝光";
            case "uhd":
                return "4K";
            case "hdr10":
                return "HDR";
            case "dolby":
                return "杜比视界";
            case "imax":
                return "IMAX";
            case "8k":
                return "8K";
            case "3d":
                return "3D";
            case "auto":
            case "self_adaptive":
                return "自动";
            default:
                return definition;
        }
    }

    /** The chosen definition, "shd" when none is chosen. */
    public static String getDefinition(Context context) {
        return MmkvUtils.getString(KEY_DEFINITION, "shd");
    }

    public static String getDefaultDefinitionText(Context context) {
        return getDefinitionText(getDefinition(context));
    }

    public static void applyDefinition(String definition, Context context) {
        if (!TextUtils.isEmpty(definition)) {
            MmkvUtils.setString(KEY_DEFINITION, definition);
        }
    }

    /** Chooses the definition, which also ends self-adaptive switching. */
    public static void switchDefinition(String definition, Context context) {
        applyDefinition(definition, context);
        setSelfAdaptive(false);
    }

    /**
     * A paid (VIP) definition that this device plays, which only a logged-in VIP user may choose:
     * fhd on high and middle devices, and the others above it (the settings offer them only where
     * the device plays them). The free ones (sd, hd, shd) are not.
     */
    public static boolean isDefinitionSupported(String definition) {
        if (!isDefinitionVip(definition)) {
            return false;
        }
        return !"fhd".equals(definition) || com.tencent.qqlive.easyndk.AndroidNDKSyncHelper.getDevLevel() <= 1;
    }

    public static boolean isDefinitionVip(String definition) {
        return VIP.contains(definition);
    }

    public static boolean isVipDefinition(String definition) {
        return isDefinitionVip(definition);
    }

    /** Super-clear needs a logged-in user. */
    public static boolean isLoginDefinition(String definition) {
        return "shd".equals(definition);
    }

    public static boolean isFhdDefinition(String definition) {
        return "fhd".equals(definition);
    }

    public static boolean isUhdDefinition(String definition) {
        return "uhd".equals(definition) || "8k".equals(definition);
    }

    public static boolean isAutoDefinition(String definition) {
        return "auto".equals(definition) || "self_adaptive".equals(definition);
    }

    /** Settings chosen only by a logged-in VIP user: the paid definitions the device plays. */
    public static boolean isSpecialSetting(String definition) {
        return isDefinitionSupported(definition);
    }

    /** Paid settings the device does not play: chosen by a logged-in user. */
    public static boolean isRestrictedSetting(String definition) {
        return isDefinitionVip(definition) && !isDefinitionSupported(definition);
    }

    /** The order of the definition, the code the player takes as its first source. */
    public static int getFirstSource(String definition) {
        return ORDER.indexOf(definition) + 1;
    }

    public static int getFirstSourceCode(String definition) {
        return getFirstSource(definition);
    }

    /** The next definition the player may switch to on its own: never above the chosen one. */
    public static String adapt(String current, String next) {
        String chosen = MmkvUtils.getString(KEY_DEFINITION, "shd");
        if (!isSelfAdaptive() && ORDER.indexOf(next) > ORDER.indexOf(chosen)) {
            return current;
        }
        return next;
    }

    public static boolean isSelfAdaptiveEnabled() {
        return ConfigManager.getInstance().getConfigIntValue("def_self_adaptive_cfg", 1) == 1;
    }

    public static boolean isSelfAdaptive() {
        return MmkvUtils.getBool(KEY_SELF_ADAPTIVE, false);
    }

    public static void setSelfAdaptive(boolean selfAdaptive) {
        MmkvUtils.setBoolean(KEY_SELF_ADAPTIVE, selfAdaptive);
    }

    public static boolean isAiDefEnabled() {
        return ConfigManager.getInstance().getConfigIntValue("ai_def_enabled", 0) == 1;
    }

    public static boolean isSeamlessSwitchSupported() {
        return com.tencent.qqlive.easyndk.AndroidNDKSyncHelper.getKeepLastFrameSupport() == 1;
    }

    public static boolean isSeamlessSwitchEnabled() {
        return ConfigManager.getInstance().getConfigIntValue("seamless_switch_enabled", 1) == 1;
    }

    /** Forgets the server's definition control, to be loaded again. */
    public static void clearDefControlConfig() {
        MmkvUtils.remove("def_control_config");
    }

    public static void setDefControlLoaded(boolean loaded) {
        sDefControlLoaded = loaded;
    }

    /** The definition the channel pages open with. */
    public static void setChannelOpenDefn(String definition) {
        MmkvUtils.setString("channel_open_defn", definition);
    }
}
