/*
 * Builds the list of config key names for the base setting in init: the base's init runs first,
 * then each key is added by one chained appendConfig call. The class keeps no values of its own,
 * only the names, and the base setting holds whatever appendConfig records.
 */
package com.tencent.qqlivetv.model.settings;

import com.lanvenex.video.logic.config.BaseConfigSetting;

/**
 * The app's own server config keys: each key that the code reads through the config manager and
 * that no other setting registers, so that the start-up config request asks for it too.
 */
public class AppConfigSetting extends BaseConfigSetting {
    /**
     * Overrides the base init only to add keys, so the base's own init must still run, as the next
     * line does.
     */
    @Override
    public void init() {
        // The base's init runs before any key is added, so whatever it sets up is in place when
        // appendConfig is called.
        super.init();
        // appendConfig returns the setting, which is what lets the calls chain. Adding a key means
        // adding one more link. The keys are in alphabetical order, and keeping that order makes a
        // repeated key easy to spot. Each string must match the name the reading code asks for
        // character by character, so spellings such as personnal stay exactly as they are.
        appendConfig("about_us_protocol_config")
                .appendConfig("ai_def_enabled")
                .appendConfig("ai_recognize_config")
                .appendConfig("ai_recognize_exclude")
                .appendConfig("cartoon_embed_poster_default_bg")
                .appendConfig("children_clock_forest_bg")
                .appendConfig("children_default_bg")
                .appendConfig("countdown_end")
                .appendConfig("countdown_start")
                .appendConfig("definition_risk_config")
                .appendConfig("ecommerce_live_bg")
                .appendConfig("full_screen_loading_bg")
                .appendConfig("grotesque_home")
                .appendConfig("hippy_config")
                .appendConfig("home_children_history_background")
                .appendConfig("home_tiny_player_disabled")
                .appendConfig("is_auto_boot_support")
                .appendConfig("is_hover_tips_support")
                .appendConfig("is_need_system_exit")
                .appendConfig("is_screen_saver_support")
                .appendConfig("is_support_cgi_preload")
                .appendConfig("is_support_channel_bg")
                .appendConfig("is_support_detail_float_play")
                .appendConfig("is_support_home_big_ip_player")
                .appendConfig("is_support_home_bxbk_player")
                .appendConfig("is_support_home_news_player")
                .appendConfig("is_support_home_poster_player")
                .appendConfig("is_support_home_rotate_player")
                .appendConfig("is_support_home_short_video_player")
                .appendConfig("is_support_home_vip_player")
                .appendConfig("is_support_p2p_rotate")
                .appendConfig("keep_last_frame_support")
                .appendConfig("license_logo_icntv")
                .appendConfig("login_expired_nonvip_bg")
                .appendConfig("login_expired_vip_bg")
                .appendConfig("me_history_logo_260x260")
                .appendConfig("me_history_logo_260x260_focused")
                .appendConfig("me_history_logo_408x230")
                .appendConfig("me_history_logo_408x230_focused")
                .appendConfig("menu_key_config")
                .appendConfig("player_config")
                .appendConfig("privacy_account_cancel_config")
                .appendConfig("privacy_cloud_projection_config")
                .appendConfig("privacy_history_close_tips_config")
                .appendConfig("privacy_history_share")
                .appendConfig("privacy_mirror_config")
                .appendConfig("privacy_personal_info_download_tips_config")
                .appendConfig("privacy_personnal_activity_config")
                .appendConfig("privacy_personnal_ad_config")
                .appendConfig("privacy_personnal_config")
                .appendConfig("privacy_personnal_info_download_config")
                .appendConfig("privacy_personnal_info_management_config")
                .appendConfig("privacy_projection_config")
                .appendConfig("product_full_screen_qr_container")
                .appendConfig("restart_control")
                .appendConfig("seamless_switch_enabled")
                .appendConfig("stop_service")
                .appendConfig("support_hdcp")
                .appendConfig("timer_end")
                .appendConfig("timer_start")
                .appendConfig("voice_scene_config");
    }
}
