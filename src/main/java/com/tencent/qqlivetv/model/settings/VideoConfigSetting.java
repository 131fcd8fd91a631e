/*
 * Turns configuration values, each arriving as a key and a raw value string, into settings for
 * other parts of the app. init passes every accepted key name to appendConfig. loadConfigEnding
 * then receives one key at a time and sends it to a helper chosen by exact key match. Each helper
 * parses the value as JSON, as a comma list, as a number or as a flag, then either calls into
 * another subsystem or writes to the key-value store, which is read through DeviceHelper and
 * written through TvBaseHelper. Several helpers compare the new value with the stored one and act
 * only when it differs, so calling them again with the same value does nothing.
 */
package com.tencent.qqlivetv.model.settings;

import android.os.Handler;
import android.text.TextUtils;

import com.lanvenex.utils.guid.GuidCheckManager;
import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.helper.CapabilityHelper;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.logic.config.BaseConfigSetting;
import com.lanvenex.video.logic.config.ConfigManager;
import com.lanvenex.video.logic.config.parser.JsonConfigParser;
import com.lanvenex.video.logic.config.verify.JsonConfigVerify;
import com.lanvenex.video.logic.stat.StatHelper;
import com.lanvenex.video.util.ClipUtils;
import com.lanvenex.video.util.MmkvUtils;
import com.lanvenex.video.util.ProcessStrategy;
import com.lanvenex.video.util.ProcessUtils;
import com.tencent.odk.LogCallback;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlive.utils.ErrorConfigManager;
import com.tencent.qqlive.utils.ErrorTipsManager;
import com.tencent.qqlive.utils.FpsControl;
import com.tencent.qqlive.utils.log.DailyLogConfig;
import com.tencent.qqlive.utils.tvdevid.DevIdCheckManager;
import com.tencent.qqlivetv.arch.glide.GlideModule;
import com.tencent.qqlivetv.infmgr.AppRuntimeEnv;
import com.tencent.qqlivetv.media.PreloadConfig;
import com.tencent.qqlivetv.media.preload.PreloadFeedbackManager;
import com.tencent.qqlivetv.model.advertisement.AppAdConfigHelper;
import com.tencent.qqlivetv.model.config.CommonCfgUtils;
import com.tencent.qqlivetv.model.danmaku.DanmakuSettingManager;
import com.tencent.qqlivetv.model.devicefunction.DeviceFunctionManager;
import com.tencent.qqlivetv.model.open.OpenPermissionChecker;
import com.tencent.qqlivetv.model.operationmonitor.OperationMonitor;
import com.tencent.qqlivetv.model.record.utils.RecordCommonUtils;
import com.tencent.qqlivetv.model.screensaver.ScreenSaverManager;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.p2p.config.P2PConfigHelper;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.tvplayer.DefinitionRiskHelper;
import com.tencent.qqlivetv.utils.DefinitionUtils;
import com.tencent.qqlivetv.widget.KernelPreloadHelper;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * server配置项的设置
 */
public class VideoConfigSetting extends BaseConfigSetting {
    /**
     * Runs the superclass setup first, then passes each key to appendConfig in one chained
     * expression. Only tv_authentication, p2p_max_memory and privacy_config also pass
     * JsonConfigParser and JsonConfigVerify; all the other keys use the one-argument form. Keys
     * that have no case in loadConfigEnding get only the superclass handling and the notification
     * at the end of that method.
     */
    @Override
    public void init() {
        super.init();
        // Each appendConfig call returns an object that accepts the next call, so the whole list
        // is one statement. The key strings must match the case labels in loadConfigEnding
        // character for character, because the switch there compares with String.equals.
        appendConfig("tv_authentication", JsonConfigParser.class, JsonConfigVerify.class)
                .appendConfig("is_app_version")
                .appendConfig("switch_picture_format")
                .appendConfig("p2p_max_memory", JsonConfigParser.class, JsonConfigVerify.class)
                .appendConfig("extend_cookie")
                .appendConfig("p2p_use_service")
                .appendConfig("auth_icntv_error_code")
                .appendConfig("h5_close_process_interval")
                .appendConfig("dev_level_dynamic_config")
                .appendConfig("auto_switching_resolution")
                .appendConfig("cgi_preload_config")
                .appendConfig("performance_testing_videos")
                .appendConfig("plugin_support")
                .appendConfig("plugin_list")
                .appendConfig("vip_config")
                .appendConfig("uninstall_browser_config")
                .appendConfig("projection_connect_config")
                .appendConfig("multi_screen_config")
                .appendConfig("timer_config")
                .appendConfig("httpdns_support")
                .appendConfig("force_httpdns")
                .appendConfig("httpdns_ip_failed_time_interval")
                .appendConfig("httpdns_cache_storage")
                .appendConfig("vip_pay_config")
                .appendConfig("h5_test_url")
                .appendConfig("feedback_qq_group")
                .appendConfig("splash_ad_logo")
                .appendConfig("pay_flow_control")
                .appendConfig("player_recommendation_control")
                .appendConfig("history_configuration")
                .appendConfig("voice_guide_configuration")
                .appendConfig("child_function_mask_list")
                .appendConfig("statusbar_configuration")
                .appendConfig("statusbar_svip_refresh_interval")
                .appendConfig("loading_pics")
                .appendConfig("tie_toast_content")
                .appendConfig("hippy_module_config")
                .appendConfig("is_support_detail_in_home")
                .appendConfig("support_knowledge_profile_long_pic")
                .appendConfig("clear_space_head_logo")
                .appendConfig("player_sdk_config")
                .appendConfig("letv_auth")
                .appendConfig("transfer_dialog_tips")
                .appendConfig("direct_transfer_switch")
                .appendConfig("auth_refresh_configuration")
                .appendConfig("PT")
                .appendConfig("PR")
                .appendConfig("APPKEY")
                .appendConfig("TVKPlatform")
                .appendConfig("MTA_HOST")
                .appendConfig("MTA_HOST_DEFAULT")
                .appendConfig("CRASH_HOST")
                .appendConfig("CRASH_HOST_DEFAULT")
                .appendConfig("MTA_LOG_HOST")
                .appendConfig("MTA_LOG_HOST_DEFAULT")
                .appendConfig("MTA_MID_HOST")
                .appendConfig("MTA_MID_HOST_DEFAULT")
                .appendConfig("MTA_APP_ID")
                .appendConfig("MTA_APP_KEY")
                .appendConfig("VIDEO_DOMAIN")
                .appendConfig("VIDEO_DOMAIN_DEFAULT")
                .appendConfig("LICENSE_TAG")
                .appendConfig("GUID_REQUEST_STRATEGY_TAG")
                .appendConfig("UPGRADE_STRATEGY_TAG")
                .appendConfig("STATUSBAR_STRATEGY_TAG")
                .appendConfig("MESSAGE_STRATEGY_TAG")
                .appendConfig("APP_INTEGRATE_TYPE")
                .appendConfig("SPLASH_CONFIG")
                .appendConfig("LICENSE_TYPE")
                .appendConfig("PerCenterShowList")
                .appendConfig("EXIT_TAG")
                .appendConfig("PLAYER_DOWNLOADER_MAX_USE_MEMORY")
                .appendConfig("DEFINITION_4k_FLAG")
                .appendConfig("LOGREPORT_URL")
                .appendConfig("LOGREPORT_URL_DEFAULT")
                .appendConfig("DEBUG_LOG")
                .appendConfig("VOICE_CONTROL_TAG")
                .appendConfig("PROJECTION_LONGPOLL")
                .appendConfig("PROJECTION_CGI")
                .appendConfig("CGI_PRELOAD_TAG")
                .appendConfig("IS_CORP")
                .appendConfig("WAKEUP_SPLASH")
                .appendConfig("USER_AGREEMENT")
                .appendConfig("ECONOMIC_MEMORY_POLICY")
                .appendConfig("USE_OLD_FEEDBACK")
                .appendConfig("odk_write_to_tvlog")
                .appendConfig("HTTPS_VERIFY_MODE")
                .appendConfig("home_key_kill_self")
                .appendConfig("is_use_capability")
                .appendConfig("ktcp_aop_config")
                .appendConfig("def4K_tips_cfg")
                .appendConfig("def4K_blacklist_cfg")
                .appendConfig("error_tips_path")
                .appendConfig("error_config_path")
                .appendConfig("log_upload_config")
                .appendConfig("speed_manager_default_path")
                .appendConfig("play_auth_cfg")
                .appendConfig("service_control")
                .appendConfig("process_restart_control")
                .appendConfig("preloadcocosview_timeout")
                .appendConfig("is_support_auto_boot")
                .appendConfig("child_clock_config")
                .appendConfig("svip_skip_ad_tip")
                .appendConfig("filter_splash_orders")
                .appendConfig("zshortcut_cfg")
                .appendConfig("androidtv_publish_interval")
                .appendConfig("is_open_show_report")
                .appendConfig("def_control_cfg")
                .appendConfig("dolby_guide_cfg")
                .appendConfig("irs_report_cfg")
                .appendConfig("sound_tab_cfg")
                .appendConfig("voice_prompt_config")
                .appendConfig("show_clear_space")
                .appendConfig("play_common_config")
                .appendConfig("childonly_pay_cfg")
                .appendConfig("child_blacklist_pay_cfg")
                .appendConfig("is_open_danmaku")
                .appendConfig("is_open_live_danmaku")
                .appendConfig("is_danmaku_project_open")
                .appendConfig("danmaku_config")
                .appendConfig("is_external_pull_play_jump_detail")
                .appendConfig("external_pull_play_back_page")
                .appendConfig("need_refresh_mediaplayer")
                .appendConfig("time_align")
                .appendConfig("support_adblib")
                .appendConfig("voice_video_feedback_config")
                .appendConfig("capability_config")
                .appendConfig("capability_switch")
                .appendConfig("child_clock_time_up_config")
                .appendConfig("default_enter_rotate_config")
                .appendConfig("fps_control")
                .appendConfig("detector_task_config")
                .appendConfig("detector_4k_config")
                .appendConfig("push_crash_maximum_time")
                .appendConfig("hide_screen_saver")
                .appendConfig("is_player_support_screen_saver")
                .appendConfig("is_open_playspeed")
                .appendConfig("play_speed_list")
                .appendConfig("water_mask_config")
                .appendConfig("hover_support")
                .appendConfig("buffer_tips_config")
                .appendConfig("feedback_setting")
                .appendConfig("jump_to_feedback_path")
                .appendConfig("app_takecare_surface")
                .appendConfig("p2p_common_config")
                .appendConfig("THIRD_ACCOUNT_AUTH")
                .appendConfig("is_dailylog_upload_logcat")
                .appendConfig("ignore_history_flag")
                .appendConfig("upgrade_dialog_info")
                .appendConfig("is_killself_when_screenoff")
                .appendConfig("is_support_media_control")
                .appendConfig("is_open_fiddler_proxy")
                .appendConfig("default_screen_saver_config")
                .appendConfig("is_show_svip_degree_dialog")
                .appendConfig("tianqi_support")
                .appendConfig("status_bar_game_support")
                .appendConfig("detail_page_delay_config")
                .appendConfig("support_sport_mini_player")
                .appendConfig("third_app_package")
                .appendConfig("is_use_magnifier")
                .appendConfig("voice_need_pause_play")
                .appendConfig("child_history_entry")
                .appendConfig("video_search_config")
                .appendConfig("vip_activity")
                .appendConfig("web_ver_key")
                .appendConfig("def_preload_config")
                .appendConfig("vip_intro_login_button_config")
                .appendConfig("vip_intro_unlogin_button_config")
                .appendConfig("search_phone_scan")
                .appendConfig("hevc_support")
                .appendConfig("price_config")
                .appendConfig("vod_finish_threshold")
                .appendConfig("child_ui_config")
                .appendConfig("h5_recommend_page_support")
                .appendConfig("personal_invalid_menu_tips")
                .appendConfig("about_app_description")
                .appendConfig("home_wonderful_activities_config")
                .appendConfig("detail_ad_component")
                .appendConfig("vip_loop_play_delay")
                .appendConfig("vip_loop_play_interval")
                .appendConfig("keyboard_tip")
                .appendConfig("outside_video_control")
                .appendConfig("localhistory_postion")
                .appendConfig("screen_save_config")
                .appendConfig("screen_save_default_config")
                .appendConfig("support_vcoin")
                .appendConfig("voice_tips_support")
                .appendConfig("voice_helper_jumpto_type")
                .appendConfig("voice_helper_btn_support")
                .appendConfig("voice_helper_url")
                .appendConfig("voice_remote_agent_enabled")
                .appendConfig("sdk_log_report_config")
                .appendConfig("statusbar_hp_btn_cfg")
                .appendConfig("devid_check_interval")
                .appendConfig("devid_app_start_check_interval")
                .appendConfig("guid_check_interval")
                .appendConfig("guid_app_start_check_interval")
                .appendConfig("support_float_focus_hide")
                .appendConfig("support_glide_multiplier")
                .appendConfig("is_support_login_guide")
                .appendConfig("support_native_inline_hook")
                .appendConfig("max_detect_times_4k")
                .appendConfig("bitmap_decoder_use_in_bitmap")
                .appendConfig("bitmap_decoder_random_size")
                .appendConfig("bitmap_encoder_jpeg_compress")
                .appendConfig("bitmap_diskcache_enable")
                .appendConfig("support_skia_choose_shader")
                .appendConfig("BIG_IMG_CONFIG")
                .appendConfig("history_external_sync")
                .appendConfig("force_request_guid")
                .appendConfig("child_black_list_switch")
                .appendConfig("hdcp_tip")
                .appendConfig("is_video_view_reusable")
                .appendConfig("personalaccount_unlogintitle_config")
                .appendConfig("login_small_bar_title")
                .appendConfig("keep_live_cfg")
                .appendConfig("process_merge_config")
                .appendConfig("process_live_report_cfg")
                .appendConfig("new_pay_status")
                .appendConfig("support_optimize_memory")
                .appendConfig("is_show_personal_account_login_anim")
                .appendConfig("is_open_login_smallbar")
                .appendConfig("is_open_vip_login_smallbar")
                .appendConfig("is_open_gohome_smallbar")
                .appendConfig("is_need_fix_badtoken")
                .appendConfig("def_top_right_tag_vip_url")
                .appendConfig("def_top_right_tag_login_url")
                .appendConfig("DETAILTAB_BACK_FLAG")
                .appendConfig("upgrade_notify_max_times")
                .appendConfig("is_plugin_report_eagleeye")
                .appendConfig("is_plugin_failed_upload_log")
                .appendConfig("external_app")
                .appendConfig("monkey_config")
                .appendConfig("bitmap_native_decoder")
                .appendConfig("sound_off_blacklist")
                .appendConfig("child_qr_code_url")
                .appendConfig("child_qr_code_url_cfg")
                .appendConfig("clip_api_error")
                .appendConfig("player_preload_config")
                .appendConfig("player_preload_feedback_config")
                .appendConfig("hook_recycled_bitmap")
                .appendConfig("is_catch_anf")
                .appendConfig("show_locked_account")
                .appendConfig("is_need_fix_bad_alloc")
                .appendConfig("is_need_fix_input_channel_error")
                .appendConfig("is_use_qqla")
                .appendConfig("channel_open_defn")
                .appendConfig("fast_video_update_config")
                .appendConfig("voice_floating_window_type_config")
                .appendConfig("is_open_ai_magic")
                .appendConfig("style_config")
                .appendConfig("is_report_sign")
                .appendConfig("auth_backdoor_code")
                .appendConfig("def_risk_cfg")
                .appendConfig("float_ad_config")
                .appendConfig("app_ad_config")
                .appendConfig("detail_page_refresh_threshold")
                .appendConfig("auto_def_toast_config")
                .appendConfig("support_sync_data")
                .appendConfig("search_activity_voice_guide_tip_config")
                .appendConfig("voice_guide_homepage_config")
                .appendConfig("child_mode_voice_guide_tip_config")
                .appendConfig("privacy_config", JsonConfigParser.class, JsonConfigVerify.class)
                .appendConfig("is_support_alpha_skin_anim")
                .appendConfig("is_allow_sshot")
                .appendConfig("search_ret_screen_max_rows")
                .appendConfig("GAMEMATRIX_GAMEPAD")
                .appendConfig("game_quittipview_config")
                .appendConfig("calibrate_param_config")
                .appendConfig("is_show_jg_lab")
                .appendConfig("use_new_dev_function")
                .appendConfig("allow_history_jump_to_login")
                .appendConfig("is_support_sp")
                .appendConfig("parent_que_bank_url")
                .appendConfig("home_channel_refresh_list")
                .appendConfig("voice_home_guide_timer")
                .appendConfig("home_float_layer_voice_guide_tip_config")
                .appendConfig("calibrate_support_versions")
                .appendConfig("is_show_fps_tab")
                .appendConfig("status_logininfo_config")
                .appendConfig("def_prompt_control")
                .appendConfig("de_filter_config")
                .appendConfig("IS_OPEN_LAB_SPEED")
                .appendConfig("support_play_btn_animation")
                .appendConfig("ai_speed_config")
                .appendConfig("def_self_adaptive_cfg")
                .appendConfig("support_child_clock_suggest")
                .appendConfig("child_suggest_time_cfg")
                .appendConfig("support_player_charge_new_tag")
                .appendConfig("charge_view_show_config")
                .appendConfig("showing_seconds_config")
                .appendConfig("home_msg_button_text_config")
                .appendConfig("cloudgamehall_guide_dialog_config")
                .appendConfig("webview_domain_white_list")
                .appendConfig("cgi_report_cfg")
                .appendConfig("is_forbid_h5")
                .appendConfig("xlog_max_files_config")
                .appendConfig("is_open_default_project")
                .appendConfig("game_space_clear_size")
                .appendConfig("is_support_odk_https")
                .appendConfig("http_host_ip_stack_type")
                .appendConfig("domain_map_cfg")
                .appendConfig("play_feedback_config")
                .appendConfig("cancel_account_content_cfg")
                .appendConfig("is_show_color_pattern")
                .appendConfig("beacon_qmsp_enable")
                .appendConfig("preload_kernel_config")
                .appendConfig("account_cancel_cfg")
                .appendConfig("agreement_config")
                .appendConfig("child_lock_config")
                .appendConfig("privacy_agreement_data")
                .appendConfig("cos_config");
    }


    /**
     * Log tag for every log call in this class, except the forwarding callback in
     * setupOdkLogCallback, which passes on the tag it receives.
     */
    private static final String TAG = "VideoConfigSetting";

    public static String defaultRate = "0.5";
    public static boolean enabled = false;

    private static String promptTextA = "立即开通超级影视VIP看大片";
    private static String promptTextB = "尊敬的超级影视VIP会员*，您好";
    private static String promptTextC = "您的会员已过期，立即续费看大片";
    private static int defaultLimit = 3;
    private static String promptTextD = "开通腾讯体育会员看NBA";
    private static String promptTextE = "尊敬的腾讯体育会员*，您好";


    /**
     * Handles one key and its raw value. The superclass handling runs first, and then at most one
     * helper runs, chosen by exact key match. Keys that have no case, and the cases that only log
     * (sound_tab_cfg, the two bitmap_decoder keys, HTTPS_VERIFY_MODE), change no state here.
     */
    @Override
    public void loadConfigEnding(String key, String value) {
        super.loadConfigEnding(key, value);

        // Catches any exception a helper lets through, including runtime ones from a null value,
        // so that one bad value cannot skip the status bar notification after the switch.
        try {
            // Matching is case-sensitive. For example, "https_verify_mode" in lowercase would fall
            // through to default and do nothing.
            switch (key) {
                case "switch_picture_format":
                    savePictureFormat(value);
                    break;
                case "sound_tab_cfg":
                    TVCommonLog.i(TAG, "### sound_tab_cfg:" + value);
                    break;
                // The value is ignored here. Any change to this key resets the cached definition
                // control data.
                case "def_control_cfg":
                    applyDefControlConfig();
                    break;
                case "is_app_version":
                    saveIsAppVersion(value);
                    break;
                case "p2p_max_memory":
                    saveP2pMaxMemory(value);
                    break;
                case "extend_cookie":
                    saveExtendCookie(value);
                    break;
                case "error_tips_path":
                    saveErrorTipsPath(value);
                    break;
                case "error_config_path":
                    saveErrorConfigPath(value);
                    break;
                case "app_ad_config":
                    AppAdConfigHelper.parseConfig(value);
                    break;
                case "dev_level_dynamic_config":
                    saveDevLevelDynamicConfig(value);
                    break;
                case "screen_save_config":
                    saveScreenSaverConfig(value);
                    break;
                // The value is ignored here. The operation monitor is only told to refresh its
                // restart control.
                case "process_restart_control":
                    restartProcessControl();
                    break;
                case "is_support_auto_boot":
                    saveAutoBoot(value);
                    break;
                case "h5_close_process_interval":
                    saveH5CloseProcessInterval(value);
                    break;
                case "odk_write_to_tvlog":
                    setupOdkLogCallback(value);
                    break;
                case "is_open_show_report":
                    saveShowReport(value);
                    break;
                case "voice_prompt_config":
                    saveVoicePromptConfig(value);
                    break;
                case "fps_control":
                    saveFpsControl(value);
                    break;
                case "water_mask_config":
                    saveWaterMaskConfig(value);
                    break;
                case "letv_auth":
                    saveLetvAuth(value);
                    break;
                case "is_dailylog_upload_logcat":
                    saveDailylogUploadLogcat(value);
                    break;
                case "devid_check_interval":
                    saveDevIdCheckInterval(value);
                    break;
                case "devid_app_start_check_interval":
                    saveDevIdAppStartCheckInterval(value);
                    break;
                case "guid_check_interval":
                    saveGuidCheckInterval(value);
                    break;
                case "player_preload_config":
                    PreloadConfig.setPlayerPreloadConfig(value);
                    break;
                case "player_preload_feedback_config":
                    PreloadFeedbackManager.getInstance().updateConfig(value);
                    break;
                case "guid_app_start_check_interval":
                    saveGuidAppStartCheckInterval(value);
                    break;
                case "bitmap_decoder_use_in_bitmap":
                    TVCommonLog.i(TAG, "bitmap_decoder_use_in_bitmap value " + value);
                    break;
                case "bitmap_decoder_random_size":
                    TVCommonLog.i(TAG, "bitmap_decoder_random_size value " + value);
                    break;
                case "bitmap_diskcache_enable":
                    saveBitmapDiskCacheEnable(value);
                    break;
                case "support_sync_data":
                    saveSupportSyncData(value);
                    break;
                case "force_request_guid":
                    saveForceRequestGuid(value);
                    break;
                case "support_optimize_memory":
                    optimizeMemory();
                    break;
                case "bitmap_native_decoder":
                    // Only the exact string "1" turns the native bitmap decoder on. Any other
                    // value, including null or an empty string, turns it off.
                    GlideModule.setNativeBitmapOpen(TextUtils.equals(value, "1"));
                    break;
                case "clip_api_error":
                    ClipUtils.updateSetting(value);
                    break;
                case "channel_open_defn":
                    saveChannelOpenDefn(value);
                    break;
                // The value is ignored here. DefinitionRiskHelper reloads its config from its own
                // source.
                case "def_risk_cfg":
                    DefinitionRiskHelper.reloadConfig();
                    break;
                case "HTTPS_VERIFY_MODE":
                    TVCommonLog.i(TAG, "### HTTPS_VERIFY_MODE:" + value);
                    break;
                case "process_merge_config":
                    saveProcessMergeConfig(value);
                    break;
                case "is_support_sp":
                    // Stored verbatim under the same key through MmkvUtils, with no parsing or
                    // check.
                    MmkvUtils.setString("is_support_sp", value);
                    break;
                case "danmaku_config":
                    saveDanmakuConfig(value);
                    break;
                case "http_host_ip_stack_type":
                    saveHttpHostIpStackType(value);
                    break;
                case "httpdns_support":
                    saveHttpDnsSupport(value);
                    break;
                case "is_support_odk_https":
                    saveOdkHttpsConfig(value);
                    break;
                case "domain_map_cfg":
                    saveDomainMapConfig(value);
                    break;
                case "preload_kernel_config":
                    applyWidgetSetting(value);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            TVCommonLog.e(TAG, "save JSONException:" + e.toString());
        }
        // Runs for every key, whether or not it matched a case and whether or not the helper
        // threw.
        RecordCommonUtils.notifyUpdate("STATUSBAR_VOICE_UPDATE");
    }

    /**
     * Passes the raw value to GlideTV without any check. The log line appears only when debug
     * logging is on.
     */
    private static void savePictureFormat(String value) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "picture format : " + value);
        }
        GlideTV.setPictureFormat(value);
    }

    /**
     * Does not read the value. It clears the control config held by DefinitionUtils and then sets
     * its loaded flag to false.
     */
    private static void applyDefControlConfig() {
        DefinitionUtils.clearDefControlConfig();
        DefinitionUtils.setDefControlLoaded(false);
    }

    /**
     * Compares the is_app_version_value field of the JSON with the stored value, which defaults to
     * 0. On a difference it posts a device-function request, and it stores the new value in every
     * case. A missing field or bad JSON gives 0. For example, a stored 3 with unreadable JSON
     * triggers a request and stores 0.
     */
    private static void saveIsAppVersion(String value) {
        int isAppVersionValue_before = DeviceHelper.getIntegerForKey("is_app_version_value", 0);
        int isAppVersionValue = 0;
        try {
            JSONObject obj = new JSONObject(value);
            // optInt returns 0 when the field is missing or is not numeric, so an unreadable value
            // behaves the same as an explicit 0.
            isAppVersionValue = obj.optInt("is_app_version_value");
        } catch (JSONException e) {
            TVCommonLog.e(TAG, "### setIsAppVersion JSON Exception:" + e.toString());
        }

        TVCommonLog.i(TAG, "### get config IsAppVersionValue before:" + isAppVersionValue_before + ", now:" + isAppVersionValue);

        if (isAppVersionValue != isAppVersionValue_before) {
            TVCommonLog.i(TAG, "### IsAppVersionValue change " + isAppVersionValue_before +
                    ", to " + isAppVersionValue + ", getDeviceFunction");
            try {
                // The Runnable is posted to the main looper, so requestDeviceFunction runs on the
                // main thread whatever thread this runs on. An exception while getting the context
                // or posting is logged, and the value is still stored below.
                Handler handler = new Handler(TvBaseHelper.getContext().getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DeviceFunctionManager.getInstance().requestDeviceFunction();
                    }
                });
            } catch (Exception e) {
                TVCommonLog.e(TAG, "### getDeviceFunction Exception:" + e.toString());
            }
        }
        // The new value is stored only after the comparison above, so that comparison always saw
        // the previous value. The write is asynchronous.
        TvBaseHelper.setIntegerForKeyAsync("is_app_version_value", isAppVersionValue);
    }

    /**
     * Chooses one JSON field from the total memory that ProcessUtils.getTotalMemory reports. Below
     * 512000 it reads device_512M, below 716800 device_768M, below 1048576 device_1G, and
     * otherwise device_above_1G. For example, 600000 falls in the second band and reads
     * device_768M.
     */
    private static void saveP2pMaxMemory(String value) {
        // -1 stands for "no value for this band". It stays -1 when the chosen field is absent.
        int P2P_MAX_MEMORY = -1;
        try {
            JSONObject obj = new JSONObject(value);
            int systemMemory = ProcessUtils.getTotalMemory();
            if (systemMemory < 500 * 1024) {
                if (obj.has("device_512M")) {
                    // getInt throws JSONException when the field cannot be read as an int. Control
                    // then jumps to the catch, so nothing is stored and nothing is applied.
                    P2P_MAX_MEMORY = obj.getInt("device_512M");
                }
            } else if (systemMemory < 700 * 1024) {
                if (obj.has("device_768M")) {
                    P2P_MAX_MEMORY = obj.getInt("device_768M");
                }
            } else if (systemMemory < 1024 * 1024) {
                if (obj.has("device_1G")) {
                    P2P_MAX_MEMORY = obj.getInt("device_1G");
                }
            } else {
                if (obj.has("device_above_1G")) {
                    P2P_MAX_MEMORY = obj.getInt("device_above_1G");
                }
            }
            // Stored even when the value is -1, so a JSON that lacks the field for this device's
            // band replaces the earlier stored limit with -1.
            TvBaseHelper.setIntegerForKeyAsync("p2p_max_memory", P2P_MAX_MEMORY);
            // Only a non-negative value, 0 included, calls applyMaxMemory, which takes no
            // argument.
            if (P2P_MAX_MEMORY >= 0) {
                // 设置配置
                P2PConfigHelper.applyMaxMemory();
                TVCommonLog.i(TAG, "### set P2P_MAX_MEMORY:" + P2P_MAX_MEMORY);
            }
        } catch (JSONException e) {
            TVCommonLog.e(TAG, "setP2pMaxMemory exception: " + e.getMessage());
        }
    }

    /**
     * Reads extend_cookie from the JSON, with an empty string when the field is missing. Only when
     * that differs from the stored cookie (default "") is the cookie stored and the account
     * manager told. A missing field with nothing stored compares equal, so nothing happens.
     */
    private static void saveExtendCookie(String value) {
        try {
            JSONObject obj = new JSONObject(value);
            String cookie = obj.optString("extend_cookie");
            String currentCookie = DeviceHelper.getStringForKey("extend_cookie", "");
            if (!TextUtils.equals(cookie, currentCookie)) {
                // The write is queued before the account manager is notified.
                TvBaseHelper.setStringForKeyAsync("extend_cookie", cookie);
                UserAccountInfoServer manager = UserAccountInfoServer.getInstance();
                manager.getAccountManager().onExtendCookieChanged();
            }
        } catch (JSONException e) {
            TVCommonLog.e(TAG, "setExtendCookie exception: " + e.getMessage());
        }
    }

    private static void saveErrorTipsPath(String value) {
        ErrorTipsManager.getInstance().setTipsPath(value);
    }

    private static void saveErrorConfigPath(String value) {
        ErrorConfigManager.getInstance().setConfigPath(value);
    }

    /**
     * getInt throws when dev_level_dynamic_open is missing or not numeric. Unlike optInt it has no
     * 0 default, so in that case nothing is passed to CapabilityHelper.
     */
    private static void saveDevLevelDynamicConfig(String value) {
        try {
            JSONObject obj = new JSONObject(value);
            int devLevelDynamicOpen = obj.getInt("dev_level_dynamic_open");
            CapabilityHelper.setValue(QQLiveApplication.getAppContext(), "dev_level_dynamic_open", devLevelDynamicOpen);
        } catch (JSONException e) {
            TVCommonLog.e(TAG, "setDevLevelDynamicConfig exception: " + e.getMessage());
        }
    }

    /**
     * The value must be a JSON array of objects, each with an int "value". If the stored choice is
     * not among those values, it is replaced by the entry at index screen_save_default_config, or
     * by entry 0 when that index is out of range. For example, with three entries and a default
     * index of 5, entry 0 is used.
     */
    private static void saveScreenSaverConfig(String value) {
        TVCommonLog.i(TAG, "hsjkey save screen_save_config=" + value);
        // -2 stands for "never stored". It counts as present only if some entry has value -2.
        int saveVal = DeviceHelper.getIntegerForKey("screen_saver_ads_key", -2);
        TVCommonLog.i(TAG, "hsjkey save saveVal=" + saveVal);
        try {
            JSONArray jsonValue = new JSONArray(value);
            boolean isHasVal = false;
            for (int i = 0; i < jsonValue.length(); i++) {
                JSONObject obj = jsonValue.getJSONObject(i);
                // getInt throws if an entry lacks "value". The whole method then stops in the
                // catch below, and the stored choice is left unchanged.
                if (obj.getInt("value") == saveVal) {
                    isHasVal = true;
                    break;
                }
            }

            TVCommonLog.e(TAG, "hsjkey save isHasVal=" + isHasVal);
            // Both parts are needed. An empty array has no entry to fall back to, and a stored
            // choice that is still listed must be kept.
            if (jsonValue.length() > 0 && !isHasVal) {//不包含就选默认项，赋值
                int defaultIndex = ConfigManager.getInstance().getConfigIntValue("screen_save_default_config");

                TVCommonLog.e(TAG, "hsjkey save def=" + defaultIndex);

                JSONObject defObj = null;
                // Negative indexes, and indexes equal to or greater than the array length, all
                // fall back to the first entry.
                if (defaultIndex >= 0 && defaultIndex < jsonValue.length()) {
                    defObj = jsonValue.getJSONObject(defaultIndex);
                } else {
                    defObj = jsonValue.getJSONObject(0);
                }

                // Uses the synchronous setter, while most writes in this class use the Async
                // variants.
                TvBaseHelper.setIntegerForKey("screen_saver_ads_key", defObj.getInt("value"));

                // The manager reloads only when the stored choice was replaced, and reads it as
                // stored. An empty list, or a choice still present in it, leaves both untouched.
                ScreenSaverManager.getInstance(QQLiveApplication.getAppContext()).reloadConfig();
            }
        } catch (Exception ex) {
            TVCommonLog.e(TAG, "setScreenSaverConfig exception : " + ex.getMessage());
        }
    }

    private static void restartProcessControl() {
        OperationMonitor.getInstance().updateRestartControl();
    }

    /**
     * Only "0" acts, and it writes 0 to auto_boot_key. Every other value, including "1", leaves
     * the stored setting as it is. So this path can set the key to 0 but never to any other
     * number.
     */
    private static void saveAutoBoot(String value) {
        TVCommonLog.i(TAG, "IS_SUPPORT_AUTO_BOOT value: " + value);
        if (TextUtils.equals(value, "0")) {
            TvBaseHelper.setIntegerForKeyAsync("auto_boot_key", 0);
        }
    }

    /**
     * Reads second_value in seconds and stores it multiplied by 1000, so 30 becomes 30000. A
     * missing field gives 0, which is also stored.
     */
    private static void saveH5CloseProcessInterval(String value) {
        try {
            JSONObject json = new JSONObject(value);
            int interval = json.optInt("second_value");
            TvBaseHelper.setIntegerForKey("h5_close_process_interval", interval * 1000);
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "save H5_CLOSE_PROCESS_INTERVAL : " + interval);
            }
        } catch (Exception ex) {
            TVCommonLog.e(TAG, "setH5CloseProcessInterval exception: " + ex.getMessage());
        }
    }

    /**
     * Installs a LogCallback that forwards StatHelper log lines to TVCommonLog, but only when
     * CommonCfgUtils.isWriteToTvLog accepts the value. Otherwise no callback is set here, and any
     * callback set earlier stays in place.
     */
    private static void setupOdkLogCallback(String value) {
        if (CommonCfgUtils.isWriteToTvLog(value)) {
            StatHelper.setLogCallback(new LogCallback() {
                @Override
                public void onDebug(String tag, String msg) {
                    // Debug lines are dropped while debug logging is off. The info, warning, error
                    // and verbose callbacks forward without that check.
                    if (TVCommonLog.isDebug()) {
                        TVCommonLog.d(tag, msg);
                    }
                }

                @Override
                public void onDebug(String tag, Throwable e) {
                    if (TVCommonLog.isDebug()) {
                        // Only the Throwable's toString is forwarded, so its stack trace is not
                        // passed on.
                        TVCommonLog.d(tag, e.toString());
                    }
                }

                @Override
                public void onError(String tag, String msg, Throwable e) {
                    TVCommonLog.e(tag, msg, e);
                }

                @Override
                public void onError(String tag, String msg) {
                    TVCommonLog.e(tag, msg);
                }

                @Override
                public void onInfo(String tag, String msg) {
                    TVCommonLog.i(tag, msg);
                }

                // The method name is kept as the LogCallback interface spells it. Lines are
                // forwarded at verbose level.
                @Override
                public void onVervose(String tag, String msg) {
                    TVCommonLog.v(tag, msg);
                }

                @Override
                public void onWarn(String tag, String msg, Throwable e) {
                    // A warning that carries a Throwable is logged at error level. A warning
                    // without one, below, goes to warning level.
                    TVCommonLog.e(tag, msg, e);
                }

                @Override
                public void onWarn(String tag, String msg) {
                    TVCommonLog.w(tag, msg);
                }
            });
        }
    }

    /**
     * Expects two comma-separated integers: the show interval, then the expose interval. For
     * example, " 30, 60" gives 30 and 60. The dev-level check runs before any parsing, so on level
     * 2 the 0,0 intervals apply even to empty or malformed values.
     */
    private static void saveShowReport(String value) {
        // 低端设备：上报间隔都设为0
        if (AndroidNDKSyncHelper.getDevLevel() == 2) {
            StatUtil.setOpenShowReport(DeviceHelper.getGUID(), 0, 0);
            return;
        }

        if (TextUtils.isEmpty(value)) {
            return;
        }

        // All spaces are removed before the split. Trailing empty parts are dropped by split, so
        // "5," gives one element and is rejected, and "1,2,3" fails the length check.
        String[] rnyParam = value.replace(" ", "").split(",");
        if (rnyParam.length != 2 || TextUtils.isEmpty(rnyParam[0]) || TextUtils.isEmpty(rnyParam[1])) {
            return;
        }

        try {
            // If either part is not a valid int, NumberFormatException is thrown and nothing is
            // set. So a valid first part with a bad second part changes nothing.
            int showReportTimeInterval = Integer.parseInt(rnyParam[0]);
            int exposeReportTimeInterval = Integer.parseInt(rnyParam[1]);
            StatUtil.setOpenShowReport(DeviceHelper.getGUID(), showReportTimeInterval, exposeReportTimeInterval);
        } catch (NumberFormatException e) {
            TVCommonLog.e(TAG, "setIsOpenShowReport exception : " + e.getMessage());
        }
    }

    /**
     * Copies every top-level key of the JSON object into the store under the same name, as a
     * string. The keys are not filtered. If an exception stops the loop partway, the writes queued
     * for earlier keys are not undone.
     */
    private static void saveVoicePromptConfig(String value) {
        try {
            JSONObject obj = new JSONObject(value);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String keyValue = obj.getString(key);
                TvBaseHelper.setStringForKeyAsync(key, keyValue);
            }
        } catch (Exception ex) {
            TVCommonLog.e(TAG, "setVoicePromptConfig exception : " + ex.getMessage());
        }
    }

    /**
     * is_open must be present and numeric, or the whole config is ignored. When it is 1, each of
     * the four parameters falls back to FpsControl's current value if it is missing. For example,
     * {"is_open":1,"max_fps":30} changes only the maximum. Any other is_open value switches
     * control off and leaves the parameters as they were.
     */
    private static void saveFpsControl(String value) {
        try {
            JSONObject fpsJsonValue = new JSONObject(value);
            TVCommonLog.i(TAG, "fps_control save " + value);
            // getInt throws before setOpen when is_open is missing, so a JSON without it does not
            // switch control off.
            boolean isOpen = fpsJsonValue.getInt("is_open") == 1;
            FpsControl.setOpen(isOpen);
            if (isOpen) {
                float maxFps = (float) fpsJsonValue.optDouble("max_fps", FpsControl.getMaxFps());
                float minFps = (float) fpsJsonValue.optDouble("min_fps", FpsControl.getMinFps());
                float beginTime = (float) fpsJsonValue.optDouble("begin_time", FpsControl.getBeginTime());
                float endTime = (float) fpsJsonValue.optDouble("end_time", FpsControl.getEndTime());
                FpsControl.setFpsParams(maxFps, minFps, beginTime, endTime);
                TVCommonLog.i(TAG, "fps_control parsed max_fps:" + maxFps + ", min_fps:" + minFps + ", begin_time:" + beginTime + ", end_time:" + endTime);
            }
        } catch (Exception ex) {
            TVCommonLog.e(TAG, "setFpsControl exception : " + ex.getMessage());
        }
    }

    /**
     * Stored verbatim with no parsing. Any value, empty included, replaces the previous one.
     */
    private static void saveWaterMaskConfig(String value) {
        TVCommonLog.i(TAG, "setWaterMaskConfig：" + value);
        TvBaseHelper.setStringForKeyAsync("water_mask_config", value);
    }

    /**
     * Stored verbatim in the same way as water_mask_config.
     */
    private static void saveLetvAuth(String value) {
        TVCommonLog.i(TAG, "LETV_AUTH：" + value);
        TvBaseHelper.setStringForKeyAsync("letv_auth", value);
    }

    private static void saveDailylogUploadLogcat(String value) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "parseconfig:IS_DAILYLOG_UPLOAD_LOGCAT,value=" + value);
        }

        // 未配置时默认上传
        DailyLogConfig.setUploadLogcat((!TextUtils.isEmpty(value)) ? (TextUtils.equals(value, "1") ? 1 : 0) : 1);
    }

    /**
     * Long.valueOf accepts only a plain decimal with an optional sign. A value with spaces, or
     * null, throws NumberFormatException, which is logged, and the interval stays as it was.
     */
    private static void saveDevIdCheckInterval(String value) {
        try {
            DevIdCheckManager.getInstance().setMinCheckInterval(Long.valueOf(value));
        } catch (NumberFormatException e) {
            TVCommonLog.e(TAG, "wrong value for tvdevid min check interval: " + value + ", exception: " + e.getMessage());
        }
    }

    /**
     * Same parsing rules as saveDevIdCheckInterval. Only the app-start interval of
     * DevIdCheckManager is changed.
     */
    private static void saveDevIdAppStartCheckInterval(String value) {
        try {
            DevIdCheckManager.getInstance().setAppStartMinCheckInterval(Long.valueOf(value));
        } catch (NumberFormatException e) {
            TVCommonLog.e(TAG, "wrong value for tvdevid appstart min check interval: " + value + ", exception: " + e.getMessage());
        }
    }

    /**
     * Same parsing rules as saveDevIdCheckInterval, applied to GuidCheckManager.
     */
    private static void saveGuidCheckInterval(String value) {
        try {
            GuidCheckManager.getInstance().setMinCheckInterval(Long.valueOf(value));
        } catch (NumberFormatException e) {
            TVCommonLog.e(TAG, "wrong value for guid min check interval: " + value + ", exception: " + e.getMessage());
        }
    }

    /**
     * Logs at info level every time and passes the raw value to CommonCfgUtils without checking
     * it.
     */
    private static void saveBitmapDiskCacheEnable(String value) {
        TVCommonLog.i(TAG, "bitmap_diskcache_enable value " + value);
        CommonCfgUtils.applyCacheEnableConfig(value);
    }

    /**
     * Same parsing rules as saveGuidCheckInterval. Only the app-start interval is changed.
     */
    private static void saveGuidAppStartCheckInterval(String value) {
        try {
            GuidCheckManager.getInstance().setAppStartMinCheckInterval(Long.valueOf(value));
        } catch (NumberFormatException e) {
            TVCommonLog.e(TAG, "wrong value for guid appstart min check interval: " + value + ", exception: " + e.getMessage());
        }
    }

    /**
     * The raw value goes straight to OpenPermissionChecker, which does its own parsing.
     */
    private static void saveSupportSyncData(String value) {
        TVCommonLog.i(TAG, "SUPPROT_SYNC_DATA value: " + value);
        OpenPermissionChecker.getInstance().parseConfig(value);
    }

    /**
     * Only "1" acts, and it stores the GUID the device has now under force_request_guid. Other
     * values leave any earlier stored GUID in place.
     */
    private static void saveForceRequestGuid(String value) {
        if (TextUtils.equals(value, "1")) {
            TvBaseHelper.setStringForKeyAsync("force_request_guid", DeviceHelper.getGUID());
        }
    }

    /**
     * The value is not read. The same call runs each time this key arrives.
     */
    private static void optimizeMemory() {
        TVCommonLog.i(TAG, "setOptMemory");

        CommonCfgUtils.applyMemoryOptimizeConfig();
    }

    /**
     * The raw value is first written synchronously, then passed to DefinitionUtils. Both receive
     * exactly the same string.
     */
    private static void saveChannelOpenDefn(String value) {
        TvBaseHelper.setStringForKey("channel_open_defn", value);
        DefinitionUtils.setChannelOpenDefn(value);
    }

    /**
     * triggerKillProc runs only when ProcessStrategy.saveConfig returns true. A false result
     * changes nothing more here.
     */
    private static void saveProcessMergeConfig(String value) {
        if (ProcessStrategy.saveConfig(value)) {
            AppRuntimeEnv.get().triggerKillProc();
        }
    }

    /**
     * fps defaults to 36 when the field is missing or not numeric. Unreadable JSON is logged and
     * leaves the previous fps unchanged.
     */
    private static void saveDanmakuConfig(String value) {
        try {
            JSONObject jsonObject = new JSONObject(value);
            int fps = jsonObject.optInt("fps", 36);
            DanmakuSettingManager.getInstance().setFps(fps);
        } catch (JSONException e) {
            TVCommonLog.e(TAG, "setDanmakuConfig error: " + value, e);
        }
    }

    /**
     * "1" enables the HTTPS verifier settings. Every other value, including null and "true",
     * disables them. Unlike the static helpers above, this method and the three below are instance
     * methods, though none of them reads instance state.
     */
    private void saveOdkHttpsConfig(String value) {
        TVCommonLog.i(TAG, "setOdkHttpsConfig value: " + value);
        if (TextUtils.equals(value, "1")) {
            StatHelper.setHttpsVerifierSettings(true);
        } else {
            StatHelper.setHttpsVerifierSettings(false);
        }
    }

    /**
     * An empty value is ignored. The comparison with the stored value (default "") ignores case,
     * so "IPv4" against a stored "ipv4" counts as unchanged. On a change, triggerKillProc is
     * called before the new value's write is queued.
     */
    private void saveHttpHostIpStackType(String value) {
        String localCurrValue = DeviceHelper.getStringForKey("http_host_ip_stack_type", "");
        if (!TextUtils.isEmpty(value) && !value.equalsIgnoreCase(localCurrValue)) {
            TVCommonLog.i(TAG, "### setHttpHostIpStackType trigger kill process last: " + localCurrValue + ", current: " + value);
            AppRuntimeEnv.get().triggerKillProc();
            TvBaseHelper.setStringForKeyAsync("http_host_ip_stack_type", value);
        }
    }

    /**
     * Same pattern as saveHttpHostIpStackType: an empty value is ignored, the comparison ignores
     * case, and on a change triggerKillProc is called before the write is queued.
     */
    private void saveHttpDnsSupport(String value) {
        String localCurrValue = DeviceHelper.getStringForKey("httpdns_support", "");
        if (!TextUtils.isEmpty(value) && !value.equalsIgnoreCase(localCurrValue)) {
            TVCommonLog.i(TAG, "### setHttpDnsSupport trigger kill process last: " + localCurrValue + ", current: " + value);
            AppRuntimeEnv.get().triggerKillProc();
            TvBaseHelper.setStringForKeyAsync("httpdns_support", value);
        }
    }

    /**
     * Unlike the two methods above, this comparison is case-sensitive. Values that differ only in
     * case therefore count as a change, which calls triggerKillProc and stores the new value.
     */
    private void saveDomainMapConfig(String value) {
        String localCurrValue = DeviceHelper.getStringForKey("domain_map_cfg", "");
        if (!TextUtils.isEmpty(value) && !value.equals(localCurrValue)) {
            TVCommonLog.i(TAG, "### setDomainMapCfg trigger kill process");
            AppRuntimeEnv.get().triggerKillProc();
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "### setDomainMapCfg value: " + value);
            }
            TvBaseHelper.setStringForKeyAsync("domain_map_cfg", value);
        }
    }

    /**
     * The raw value is passed to KernelPreloadHelper unchanged, and no parsing happens here.
     */
    private void applyWidgetSetting(String value) {
        KernelPreloadHelper.updateConfig(value);
    }

}
