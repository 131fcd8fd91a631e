/*
 * Defines a closed set of named action identifiers, each pairing an integer sent on the wire with
 * a label, in the style of a hand-written Serializable enum. Each constant is built during class
 * initialization by the private constructor. The constructor stores the new constant into the
 * static valuesByIndex array at its own index, so the array becomes a lookup table of all 158
 * constants. value() gives the integer to send, fromValue maps a received integer back to its
 * constant by scanning that table, and toString returns the label. Indices run densely from 0 to
 * 157, while the wire values skip several ranges, so index and value must never be confused.
 */
package com.lanvenex.video.data.jce.tvVideoComm;

import java.io.Serializable;

/**
 * Instances are created only by the private constructor, so the constants below are the whole set;
 * references taken from these fields or returned by fromValue can be compared with ==.
 */
public final class ActionId implements Serializable
{
    /**
     * Fixed at zero so that serialization's version check does not depend on the hash the compiler
     * would otherwise compute from the class shape.
     */
    private static final long serialVersionUID = 0L;

    // Must be initialized before the constants below, whose constructors register into it
    private static ActionId[] valuesByIndex = new ActionId[158];

    /**
     * Index 0 with value 0, so fromValue(0), the value an unset int carries, resolves to this
     * constant.
     */
    public static final ActionId ACTION_ID_NULL = new ActionId(0, 0, "ACTION_ID_NULL");
    public static final ActionId ACTION_COVER_ALBUM = new ActionId(1, 1, "ACTION_COVER_ALBUM");
    public static final ActionId ACTION_COVER_VARIETY = new ActionId(2, 2, "ACTION_COVER_VARIETY");
    public static final ActionId ACTION_LIST = new ActionId(3, 3, "ACTION_LIST");
    public static final ActionId ACTION_HOME = new ActionId(4, 4, "ACTION_HOME");
    /**
     * Index and value part ways here: index 5 carries value 6, and no constant has value 5, so
     * fromValue(5) finds no match and ends at the assert.
     */
    public static final ActionId ACTION_TOPIC_DETAIL = new ActionId(5, 6, "ACTION_TOPIC_DETAIL");
    public static final ActionId ACTION_PLAYER = new ActionId(6, 7, "ACTION_PLAYER");
    public static final ActionId ACTION_PLAYER_TV = new ActionId(7, 8, "ACTION_PLAYER_TV");
    public static final ActionId ACTION_SEARCH = new ActionId(8, 9, "ACTION_SEARCH");
    public static final ActionId ACTION_HISTORY = new ActionId(9, 10, "ACTION_HISTORY");
    public static final ActionId ACTION_PERSONAL_CENTER = new ActionId(10, 11, "ACTION_PERSONAL_CENTER");
    public static final ActionId ACTION_FAVORITE = new ActionId(11, 12, "ACTION_FAVORITE");
    public static final ActionId ACTION_PAY_WITH_CARD = new ActionId(12, 13, "ACTION_PAY_WITH_CARD");
    public static final ActionId ACTION_STARDETAIL = new ActionId(13, 14, "ACTION_STARDETAIL");
    public static final ActionId ACTION_LIVEDETAIL = new ActionId(14, 15, "ACTION_LIVEDETAIL");
    public static final ActionId ACTION_LIVE_PLAYER = new ActionId(15, 16, "ACTION_LIVE_PLAYER");
    public static final ActionId ACTION_COLUMNDETAIL = new ActionId(16, 17, "ACTION_COLUMNDETAIL");
    public static final ActionId ACTION_SPORT_MATCH = new ActionId(17, 18, "ACTION_SPORT_MATCH");
    public static final ActionId ACTION_MATCH_LIST = new ActionId(18, 19, "ACTION_MATCH_LIST");
    public static final ActionId ACTION_HOTMATCH_LIST = new ActionId(19, 20, "ACTION_HOTMATCH_LIST");
    public static final ActionId ACTION_TEAMMATCH_LIST = new ActionId(20, 21, "ACTION_TEAMMATCH_LIST");
    public static final ActionId ACTION_RANDOM_ONE_COVER = new ActionId(21, 22, "ACTION_RANDOM_ONE_COVER");
    public static final ActionId ACTION_RANDOM_VIP = new ActionId(22, 23, "ACTION_RANDOM_VIP");
    public static final ActionId ACTION_SPORT_TEAM_LISTS = new ActionId(23, 24, "ACTION_SPORT_TEAM_LISTS");
    public static final ActionId ACTION_SPORT_PLAYER_LISTS = new ActionId(24, 25, "ACTION_SPORT_PLAYER_LISTS");
    public static final ActionId ACTION_SPORT_TEAM_DETAIL = new ActionId(25, 26, "ACTION_SPORT_TEAM_DETAIL");
    public static final ActionId ACTION_SPORT_PLAYER_DETAIL = new ActionId(26, 27, "ACTION_SPORT_PLAYER_DETAIL");
    public static final ActionId ACTION_H5 = new ActionId(27, 28, "ACTION_H5");
    public static final ActionId ACTION_ROTATE_PLAY = new ActionId(28, 29, "ACTION_ROTATE_PLAY");
    public static final ActionId ACTION_STAR = new ActionId(29, 30, "ACTION_STAR");
    public static final ActionId ACTION_STAR_SECTION = new ActionId(30, 31, "ACTION_STAR_SECTION");
    public static final ActionId ACTION_TIMELINE = new ActionId(31, 32, "ACTION_TIMELINE");
    public static final ActionId ACTION_SELECT_AND_SEE = new ActionId(32, 33, "ACTION_SELECT_AND_SEE");
    public static final ActionId ACTION_PLAY_BILL_LIST = new ActionId(33, 34, "ACTION_PLAY_BILL_LIST");
    public static final ActionId ACTION_SELECTION = new ActionId(34, 35, "ACTION_SELECTION");
    public static final ActionId ACTION_ENTRY_LIST = new ActionId(35, 36, "ACTION_ENTRY_LIST");
    public static final ActionId ACTION_NOCOPYRIGHT = new ActionId(36, 37, "ACTION_NOCOPYRIGHT");
    public static final ActionId ACTION_ERROR = new ActionId(37, 38, "ACTION_ERROR");
    public static final ActionId ACTION_CHILDREN_CHANNEL = new ActionId(38, 39, "ACTION_CHILDREN_CHANNEL");
    public static final ActionId ACTION_IMAGE_SLIDE = new ActionId(39, 40, "ACTION_IMAGE_SLIDE");
    public static final ActionId ACTION_HOT_LIST = new ActionId(40, 41, "ACTION_HOT_LIST");
    public static final ActionId ACTION_SOFTWARE_INFO = new ActionId(41, 42, "ACTION_SOFTWARE_INFO");
    public static final ActionId ACTION_MULTYSCREEN_BIND = new ActionId(42, 43, "ACTION_MULTYSCREEN_BIND");
    public static final ActionId ACTION_CHILDREN_HISTORY = new ActionId(43, 44, "ACTION_CHILDREN_HISTORY");
    public static final ActionId ACTION_ABOUT = new ActionId(44, 45, "ACTION_ABOUT");
    public static final ActionId ACTION_WONDERFUL_ACTIVITY = new ActionId(45, 46, "ACTION_WONDERFUL_ACTIVITY");
    public static final ActionId ACTION_FEEDBACK = new ActionId(46, 47, "ACTION_FEEDBACK");
    public static final ActionId ACTION_SETTINGS = new ActionId(47, 48, "ACTION_SETTINGS");
    public static final ActionId ACTION_PROJECTIONTV = new ActionId(48, 49, "ACTION_PROJECTIONTV");
    public static final ActionId ACTION_ACCOUNT_INFO = new ActionId(49, 50, "ACTION_ACCOUNT_INFO");
    public static final ActionId ACTION_CHARGE_ACTIVITY = new ActionId(50, 51, "ACTION_CHARGE_ACTIVITY");
    public static final ActionId ACTION_LOOP_PLAYER = new ActionId(51, 52, "ACTION_LOOP_PLAYER");
    public static final ActionId ACTION_LOGIN = new ActionId(52, 53, "ACTION_LOGIN");
    public static final ActionId ACTION_LOGIN_4K = new ActionId(53, 54, "ACTION_LOGIN_4K");
    public static final ActionId ACTION_SBKK = new ActionId(54, 55, "ACTION_SBKK");
    public static final ActionId ACTION_AD_WEBVIEW = new ActionId(55, 56, "ACTION_AD_WEBVIEW");
    public static final ActionId ACTION_PLAY_LIST_DETAIL = new ActionId(56, 57, "ACTION_PLAY_LIST_DETAIL");
    public static final ActionId ACTION_UP_COMING = new ActionId(57, 58, "ACTION_UP_COMING");
    public static final ActionId ACTION_SEARCH_RESULT = new ActionId(58, 59, "ACTION_SEARCH_RESULT");
    public static final ActionId ACTION_SWITCH = new ActionId(59, 60, "ACTION_SWITCH");
    public static final ActionId ACTION_RECOMMEND_LIST = new ActionId(60, 61, "ACTION_RECOMMEND_LIST");
    public static final ActionId ACTION_SPORT_LIVE_NO_RIGHT = new ActionId(61, 62, "ACTION_SPORT_LIVE_NO_RIGHT");
    public static final ActionId ACTION_THIRDPARTY_PAY = new ActionId(62, 63, "ACTION_THIRDPARTY_PAY");
    public static final ActionId ACTION_APP_ENTRANCE = new ActionId(63, 64, "ACTION_APP_ENTRANCE");
    public static final ActionId ACTION_TXGJ_ENTRANCE = new ActionId(64, 65, "ACTION_TXGJ_ENTRANCE");
    public static final ActionId ACTION_CW_SYSTEM_SETTINGS = new ActionId(65, 66, "ACTION_CW_SYSTEM_SETTINGS");
    public static final ActionId ACTION_RECOMMEND = new ActionId(66, 67, "ACTION_RECOMMEND");
    public static final ActionId ACTION_LAUNCH_PLUGIN = new ActionId(67, 68, "ACTION_LAUNCH_PLUGIN");
    public static final ActionId ACTION_FAN = new ActionId(68, 69, "ACTION_FAN");
    public static final ActionId ACTION_MSG_CENTER = new ActionId(69, 70, "ACTION_MSG_CENTER");
    public static final ActionId ACTION_BACK_TO_TOP = new ActionId(70, 71, "ACTION_BACK_TO_TOP");
    public static final ActionId ACTION_HOME_PAGE_NAVIGATE_TAB = new ActionId(71, 72, "ACTION_HOME_PAGE_NAVIGATE_TAB");
    public static final ActionId ACTION_FOLLOW = new ActionId(72, 73, "ACTION_FOLLOW");
    public static final ActionId ACTION_WECHAT_FOLLOW = new ActionId(73, 74, "ACTION_WECHAT_FOLLOW");
    public static final ActionId ACTION_CHILDREN_PARENT_SETTING = new ActionId(74, 75, "ACTION_CHILDREN_PARENT_SETTING");
    public static final ActionId ACTION_KING_HERO = new ActionId(75, 76, "ACTION_KING_HERO");
    public static final ActionId ACTION_KING_HERO_DETAIL = new ActionId(76, 77, "ACTION_KING_HERO_DETAIL");
    public static final ActionId ACTION_CHILDREN_MODE_SETTING = new ActionId(77, 78, "ACTION_CHILDREN_MODE_SETTING");
    public static final ActionId ACTION_CHILDREN_CLOCK_SETTING = new ActionId(78, 79, "ACTION_CHILDREN_CLOCK_SETTING");
    public static final ActionId ACTION_CHILDREN_BLACK_LIST = new ActionId(79, 80, "ACTION_CHILDREN_BLACK_LIST");
    public static final ActionId ACTION_NETWORK_SNIFF = new ActionId(80, 81, "ACTION_NETWORK_SNIFF");
    public static final ActionId ACTION_NETWORK_SPEED = new ActionId(81, 82, "ACTION_NETWORK_SPEED");
    public static final ActionId ACTION_VOICE_GUIDE = new ActionId(82, 83, "ACTION_VOICE_GUIDE");
    public static final ActionId ACTION_SIGN_IN_VCOIN = new ActionId(83, 84, "ACTION_SIGN_IN_VCOIN");
    public static final ActionId ACTION_SWITCH_LOGIN = new ActionId(84, 85, "ACTION_SWITCH_LOGIN");
    public static final ActionId ACTION_ELDER_MAIN = new ActionId(85, 86, "ACTION_ELDER_MAIN");
    public static final ActionId ACTION_4K_DETECTION = new ActionId(86, 87, "ACTION_4K_DETECTION");
    public static final ActionId ACTION_SHORT_VIDEO_PAGE = new ActionId(87, 88, "ACTION_SHORT_VIDEO_PAGE");
    public static final ActionId ACTION_PLAY_RANK_PAGE = new ActionId(88, 89, "ACTION_PLAY_RANK_PAGE");
    public static final ActionId ACTION_LOGOUT = new ActionId(89, 90, "ACTION_LOGOUT");
    public static final ActionId ACTION_AD_CANVAS = new ActionId(90, 91, "ACTION_AD_CANVAS");
    public static final ActionId ACTION_START_EXTERNAL_APP = new ActionId(91, 92, "ACTION_START_EXTERNAL_APP");
    public static final ActionId ACTION_YOUNG_MV = new ActionId(92, 93, "ACTION_YOUNG_MV");
    public static final ActionId ACTION_FEEDBACK_NEW = new ActionId(93, 94, "ACTION_FEEDBACK_NEW");
    public static final ActionId ACTION_MUSIC_STAR_LISTS = new ActionId(94, 95, "ACTION_MUSIC_STAR_LISTS");
    public static final ActionId ACTION_CAR_BRAND_LIST = new ActionId(95, 96, "ACTION_CAR_BRAND_LIST");
    public static final ActionId ACTION_DOKI_RANK_LIST = new ActionId(96, 97, "ACTION_DOKI_RANK_LIST");
    public static final ActionId ACTION_FULL_SCREEN = new ActionId(97, 98, "ACTION_FULL_SCREEN");
    public static final ActionId ACTION_PLAY = new ActionId(98, 99, "ACTION_PLAY");
    public static final ActionId ACTION_LIKE = new ActionId(99, 100, "ACTION_LIKE");
    public static final ActionId ACTION_SETTINGS_ADVANCED = new ActionId(100, 101, "ACTION_SETTINGS_ADVANCED");
    public static final ActionId ACTION_FLOAT_AD = new ActionId(101, 102, "ACTION_FLOAT_AD");
    public static final ActionId ACTION_VIDEO_DETAIL = new ActionId(102, 103, "ACTION_VIDEO_DETAIL");
    public static final ActionId ACTION_TV_LAB = new ActionId(103, 104, "ACTION_TV_LAB");
    public static final ActionId ACTION_BUTTON_DIALOG = new ActionId(104, 105, "ACTION_BUTTON_DIALOG");
    public static final ActionId ACTION_VIOLATION_REPORT = new ActionId(105, 106, "ACTION_VIOLATION_REPORT");
    public static final ActionId ACTION_PARENT_VARIFY = new ActionId(106, 107, "ACTION_PARENT_VARIFY");
    public static final ActionId ACTION_CHASE_CALENDAR = new ActionId(107, 108, "ACTION_CHASE_CALENDAR");
    public static final ActionId ACTION_RANK_IMMERSE = new ActionId(108, 109, "ACTION_RANK_IMMERSE");
    public static final ActionId ACTION_DISLIKE = new ActionId(109, 110, "ACTION_DISLIKE");
    public static final ActionId ACTION_SPEC_AREA_LIST_PAGE = new ActionId(110, 111, "ACTION_SPEC_AREA_LIST_PAGE");
    public static final ActionId ACTION_GAME_DETAIL = new ActionId(111, 112, "ACTION_GAME_DETAIL");
    public static final ActionId ACTION_SALES_LIVE_DETAIL = new ActionId(112, 113, "ACTION_SALES_LIVE_DETAIL");
    public static final ActionId ACTION_DRAMA_LIST = new ActionId(113, 114, "ACTION_DRAMA_LIST");
    public static final ActionId ACTION_DETAIL_PLAYER = new ActionId(114, 115, "ACTION_DETAIL_PLAYER");
    public static final ActionId ACTION_DETAIL_PLAYER_MENU = new ActionId(115, 116, "ACTION_DETAIL_PLAYER_MENU");
    public static final ActionId ACTION_DETAIL_PLAYER_COVER_DESCRIPTION = new ActionId(116, 117, "ACTION_DETAIL_PLAYER_COVER_DESCRIPTION");
    public static final ActionId ACTION_DETAIL_PLAYER_KNOWLEDGE_COVER_DESCRIPTION = new ActionId(117, 118, "ACTION_DETAIL_PLAYER_KNOWLEDGE_COVER_DESCRIPTION");
    public static final ActionId ACTION_SHORT_VIDEO_PLAYER = new ActionId(118, 119, "ACTION_SHORT_VIDEO_PLAYER");
    public static final ActionId ACTION_SHORT_VIDEO_TOPIC_LIST = new ActionId(119, 120, "ACTION_SHORT_VIDEO_TOPIC_LIST");
    public static final ActionId ACTION_PARENT_IDENT_DIALOG = new ActionId(120, 121, "ACTION_PARENT_IDENT_DIALOG");
    public static final ActionId ACTION_PERSONAL_INFO_DOWNLOAD_DIALOG = new ActionId(121, 122, "ACTION_PERSONAL_INFO_DOWNLOAD_DIALOG");
    /**
     * Values jump from 122 to 188 here, so 123 through 187 match no constant. From this point the
     * value is the index plus 66 (122 + 66 = 188, 149 + 66 = 215) until the next jump.
     */
    public static final ActionId ACTION_IOT_SETTING = new ActionId(122, 188, "ACTION_IOT_SETTING");
    public static final ActionId ACTION_MULTI_MODE_CHANGE = new ActionId(123, 189, "ACTION_MULTI_MODE_CHANGE");
    public static final ActionId ACTION_BLUETOOTH = new ActionId(124, 190, "ACTION_BLUETOOTH");
    public static final ActionId ACTION_ONE_KEY_CLEAN = new ActionId(125, 191, "ACTION_ONE_KEY_CLEAN");
    public static final ActionId ACTION_MIRACAST_SETTING = new ActionId(126, 192, "ACTION_MIRACAST_SETTING");
    public static final ActionId ACTION_NETWORK_SETTING = new ActionId(127, 193, "ACTION_NETWORK_SETTING");
    public static final ActionId ACTION_SYSTEM_SETTING = new ActionId(128, 194, "ACTION_SYSTEM_SETTING");
    public static final ActionId ACTION_CHANNEL_SOURCE = new ActionId(129, 195, "ACTION_CHANNEL_SOURCE");
    public static final ActionId ACTION_ALL_SOURCE = new ActionId(130, 196, "ACTION_ALL_SOURCE");
    public static final ActionId ACTION_MEDIA_CENTER = new ActionId(131, 197, "ACTION_MEDIA_CENTER");
    public static final ActionId ACTION_PARTNER_ABOUT = new ActionId(132, 198, "ACTION_PARTNER_ABOUT");
    public static final ActionId ACTION_START_APP = new ActionId(133, 199, "ACTION_START_APP");
    public static final ActionId ACTION_VOICE_HISTORY_SEARCH = new ActionId(134, 200, "ACTION_VOICE_HISTORY_SEARCH");
    public static final ActionId ACTION_PGC_DETAIL = new ActionId(135, 201, "ACTION_PGC_DETAIL");
    public static final ActionId ACTION_ACCOUNT_MANAGE = new ActionId(136, 202, "ACTION_ACCOUNT_MANAGE");
    public static final ActionId ACTION_CHILDREN_CLOCK_LIST_SETTING = new ActionId(137, 203, "ACTION_CHILDREN_CLOCK_LIST_SETTING");
    public static final ActionId ACTION_CHANGE_LANGUAGE = new ActionId(138, 204, "ACTION_CHANGE_LANGUAGE");
    public static final ActionId ACTION_USER_DEFINED_NAVIGATION = new ActionId(139, 205, "ACTION_USER_DEFINED_NAVIGATION");
    public static final ActionId ACTION_CHANNEL_ENTRANCE_OVERSEA = new ActionId(140, 206, "ACTION_CHANNEL_ENTRANCE_OVERSEA");
    public static final ActionId ACTION_ALL_FOLLOW = new ActionId(141, 207, "ACTION_ALL_FOLLOW");
    public static final ActionId ACTION_SWITCH_LIST = new ActionId(142, 208, "ACTION_SWITCH_LIST");
    public static final ActionId ACTION_SUBSCRIBE = new ActionId(143, 209, "ACTION_SUBSCRIBE");
    public static final ActionId ACTION_PRIVACY = new ActionId(144, 210, "ACTION_PRIVACY");
    public static final ActionId ACTION_CLOUD_GAME_HALL = new ActionId(145, 211, "ACTION_CLOUD_GAME_HALL");
    public static final ActionId ACTION_CLOUD_GAME_FROM_MATRIX = new ActionId(146, 212, "ACTION_CLOUD_GAME_FROM_MATRIX");
    public static final ActionId ACTION_CLOUD_GAME_FROM_JIWAN = new ActionId(147, 213, "ACTION_CLOUD_GAME_FROM_JIWAN");
    public static final ActionId ACTION_CLOUD_GAME_MANUAL = new ActionId(148, 214, "ACTION_CLOUD_GAME_MANUAL");
    public static final ActionId ACTION_CLOUD_GAME_START = new ActionId(149, 215, "ACTION_CLOUD_GAME_START");
    /**
     * A second jump: 216 through 219 match nothing, and from here to the end the value is the
     * index plus 70 (150 + 70 = 220, 157 + 70 = 227).
     */
    public static final ActionId ACTION_USER_AGREEMENT = new ActionId(150, 220, "ACTION_USER_AGREEMENT");
    public static final ActionId ACTION_PERSONAL_LIVE_DETAIL = new ActionId(151, 221, "ACTION_PERSONAL_LIVE_DETAIL");
    public static final ActionId ACTION_CHILD_AGE_GENDER_PAGE = new ActionId(152, 222, "ACTION_CHILD_AGE_GENDER_PAGE");
    public static final ActionId ACTION_CHILD_LOCK_MODE_PAGE = new ActionId(153, 223, "ACTION_CHILD_LOCK_MODE_PAGE");
    public static final ActionId ACTION_QRCODE_ZOOM = new ActionId(154, 224, "ACTION_QRCODE_ZOOM");
    public static final ActionId ACTION_ORDER = new ActionId(155, 225, "ACTION_ORDER");
    public static final ActionId ACTION_LAUNCH_AVE_PLUGIN = new ActionId(156, 226, "ACTION_LAUNCH_AVE_PLUGIN");
    /**
     * Index 157 is the last slot of the 158-element array. A new constant needs index 158 and a
     * larger array; otherwise its constructor throws ArrayIndexOutOfBoundsException during class
     * initialization, which surfaces as ExceptionInInitializerError on the first use of ActionId.
     */
    public static final ActionId ACTION_GOLD_LIST = new ActionId(157, 227, "ACTION_GOLD_LIST");

    /**
     * Returns the wire number, not the array index; for example, ACTION_PLAYER sits at index 6 but
     * returns 7.
     */
    public int value()
    {
        return value;
    }

    /**
     * Scans valuesByIndex from index 0 upward and returns the first constant whose value equals
     * the argument. No two constants share a value, so at most one can match. Once class
     * initialization has finished, every slot holds a constant, so the loop meets no null entry.
     * For example, fromValue(188) compares 123 entries before returning ACTION_IOT_SETTING at
     * index 122, and a miss costs all 158 comparisons.
     */
    public static ActionId fromValue(int value)
    {
        for (int i = 0; i < valuesByIndex.length; i++)
        {
            if (valuesByIndex[i].value() == value)
            {
                return valuesByIndex[i];
            }
        }
        // Reached only when no constant carries the value, such as 5 or 150. With assertions
        // enabled this throws AssertionError; otherwise the method returns null, and callers have
        // to handle that.
        assert false;
        return null;
    }

    @Override
    public String toString()
    {
        // Returns the name string given to the constructor, such as "ACTION_PLAYER", not the
        // numeric value.
        return this.label;
    }

    /**
     * Runs once per constant during static initialization, in declaration order. It relies on
     * valuesByIndex being assigned first, and a repeated index would overwrite the earlier
     * constant's slot, so fromValue could no longer find that constant.
     */
    private ActionId(int index, int value, String label)
    {
        this.label = label;
        this.value = value;
        // Registration happens inside the constructor, which is why each index argument has to be
        // unique and lie within 0 to 157.
        valuesByIndex[index] = this;
    }

    /**
     * Assigned only in the constructor, so a constant's value stays fixed for its lifetime.
     */
    private int value;

    /**
     * The empty-string initializer runs before the constructor body, which then replaces it with
     * the real label before the constant is stored in its field.
     */
    private String label = new String();
}
