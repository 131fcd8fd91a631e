/*
 * Gathers fixed string keys for named values and holds only constants, with no logic. Changing a
 * value here changes the key text wherever the constant is used.
 */
package com.lanvenex.video.hippy.common.constants;

/**
 * Js KEY常量
 */
public class JsKeyConstants {
    /**
     * The key texts mix styles (camelCase, snake_case and plain lower case), so copy each value
     * exactly rather than deriving it from the constant name.
     */
    public static final String KEY_AGREE = "agree";
    public static final String KEY_GUID = "guid";
    public static final String KEY_BID_TYPE = "bidtype";
    public static final String KEY_KT_NICK_NAME = "kt_nick_name";
    public static final String KEY_KT_LICENSE_ACCOUNT = "kt_license_account";
    public static final String KEY_LICENSE_ACCOUNT = "license_account";
    public static final String KEY_KT_USER_ID = "kt_userid";
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_KT_FUNC_FLAG = "kt_func_flag";
    public static final String KEY_VIP_INFOS = "vip_infos";
    public static final String KEY_MAC_ADDRESS = "macaddress";
    public static final String KEY_TVSKEY = "tvskey";
    public static final String KEY_QUA = "qua";
    public static final String KEY_APP_VERSION = "appversion";
    public static final String KEY_PACKAGE_NAME = "packageName";
    public static final String KEY_MSG = "msg";

    /**
     * These short camelCase keys are separate strings from the snake_case vip keys further down,
     * even where the meaning looks alike.
     */
    public static final String KEY_NICK = "nick";
    public static final String KEY_FACE = "face";
    public static final String KEY_ISVIP = "isVip";

    public static final String KEY_VUSESSION = "vusession";
    public static final String KEY_VUSER_ID = "vuserid";

    /**
     * KEY_STATE and KEY_APK_STATUS are plain one-word or camelCase keys, not prefixed like the kt_
     * keys above.
     */
    public static final String KEY_IS_RENEWAL = "isRenewal";
    public static final String KEY_STATE = "state";
    public static final String KEY_APK_STATUS = "apkStatus";

    /**
     * The three ident keys share a camelCase style, and KEY_IDENT_ENABLE is also camelCase; a
     * timestamp key and a result key are different strings.
     */
    public static final String KEY_LAST_IDENT_TIMESTAMP = "lastIdentTimestamp";
    public static final String KEY_IDENT_MODE_UPDATE_TIMESTAMP = "identModeUpdateTimestamp";
    public static final String KEY_LAST_IDENT_RET = "lastIdentRet";
    public static final String KEY_IDENT_ENABLE = "identEnable";
    public static final String KEY_TV_NAME = "tv_name";
    public static final String KEY_KT_LOGIN = "kt_login";
    public static final String KEY_MAIN_LOGIN = "main_login";
    public static final String KEY_CHANNEL_ID = "channelid";
    public static final String KEY_APP_NAME = "app_name";
    public static final String KEY_OAUTH_CONSUMER_KEY = "oauth_consumer_key";
    public static final String KEY_ANDROID_ID = "androidid";

    /**
     * KEY_IS_OPENDED keeps the spelling of its value, and altering the spelling would change the
     * key text itself.
     */
    public static final String KEY_IS_OPENDED = "isOpended";
    public static final String KEY_IS_BASIC = "isBasic";
    public static final String KEY_HAS_NEW = "hasNew";

    /**
     * There are two distinct keys, one without and one with an underscore. They are separate
     * constants and cannot be swapped for each other.
     */
    public static final String KEY_OPEN_ID = "openid";
    public static final String KEY_OPEN_ID_ = "open_id";

    public static final String KEY_UUID = "uuid";
    public static final String KEY_IS_ACC_SWITCH = "is_acc_switch";
    public static final String KEY_POPUP_SUCCESS = "popupSuccess";
    public static final String KEY_END = "end";
    public static final String KEY_END_TIME = "end_time";
    public static final String KEY_IS_EXPIRED = "is_expired";
    public static final String KEY_HIGHLIGHT = "highlight";
    /**
     * KEY_PAY_VIPBID is "vipbid" with no underscore, while KEY_VIP_BID below is "vip_bid", so the
     * two never match each other.
     */
    public static final String KEY_PAY_VIPBID = "vipbid";
    public static final String KEY_UPDATE_URL = "update_url";
    public static final String KEY_UPDATE_TEXT = "update_text";
    public static final String KEY_START = "start";

    /**
     * These snake_case keys are different strings from the camelCase KEY_ISVIP above.
     */
    public static final String KEY_IS_VIP = "is_vip";
    public static final String KEY_VIP = "vip";
    public static final String KEY_VIP_BID = "vip_bid";
    /**
     * KEY_START_S, KEY_END_S and KEY_SHOW_END_S differ from KEY_START and KEY_END only by a
     * suffix, and each one is its own key.
     */
    public static final String KEY_START_S = "start_s";
    public static final String KEY_END_S = "end_s";
    public static final String KEY_SHOW_END_S = "show_end_s";

    public static final String KEY_LICENSE = "license";
    public static final String KEY_UIN = "uin";

}
