/*
 * Collects the request URLs the app sends to its CGI backend as string constants in a nested
 * interface. Most of them are GlobalCompileConfig.getCGIPrefix() followed by a path under
 * /child-tvbin and usually a fixed query string. These fields are not compile-time constants, so
 * each prefix call runs once, when CgiUrls is first initialized, and a later change to the prefix
 * does not reach the stored strings. Callers finish a URL by appending text, so its last character
 * decides what may follow: after "?" or "&" a name=value pair, after "=" a bare value, and after
 * anything else a leading "&" (or "?" if no query has begun).
 */
package com.tencent.qqlive.constants;

import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.video.helper.HttpHelper;
import com.lanvenex.video.logic.GlobalCompileConfig;

/**
 * Declares no fields or methods of its own; every URL is reached through CgiConstants.CgiUrls.
 */
public interface CgiConstants {

    /**
     * Interface fields are implicitly public, static and final, so each URL is fixed once the
     * interface initializes; the public static on this nested interface is implicit too.
     */
    public static interface CgiUrls {
        /**
         * Ends in "&", so a caller appends further name=value pairs directly after tv_cgi_ver=2.0.
         */
        String SplashScreenUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/get_splash_screen?tv_cgi_ver=2.0&";
        String SplashScreenAltUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/get_splash_screen?tv_cgi_ver=2.0&";
        /**
         * Holds the same String reference as SplashScreenAltUrl. It must stay below that field
         * because initializers run in textual order and a forward reference by simple name does
         * not compile.
         */
        String SplashScreenFallbackUrl = SplashScreenAltUrl;


        /**
         * Same path as CfgSimpleUrl below. This form fixes tv_cgi_ver=2.0 and ends in "&" for more
         * parameters.
         */
        String CfgUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/cfg/get_cfg?tv_cgi_ver=2.0&";                                                                                 //APP 配置
        /**
         * Ends without a separator, so any extra parameter must be appended with a leading "&".
         */
        String PlayInfoUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/get_play_info?tv_cgi_ver=2.0";
        /**
         * Shares its path with MatchInfoV2Url. This form leaves the whole query to the caller,
         * while that one fixes version, type and format.
         */
        String MatchInfoUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/match/get_match_info?";
        String MatchDetailUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/match/get_match_detail?"; // 赛程详情
        /**
         * format=jce and need_content_list=1 come before the trailing "&". Appending either name
         * again would put it in the query twice rather than replace it.
         */
        String MatchCollectionUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/match/get_match_collection?format=jce&need_content_list=1&";
        /**
         * Two fixed parameters and no trailing separator; more parameters need a leading "&".
         */
        String LiveDetailsUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/live_details/get_live_details?tv_cgi_ver=1.1&support_component=0";
        String SingleVideoInfoUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/video_info/get_single_video_info?hv=1&";
        /**
         * Same path as TeamDetailJceUrl. This form ends in "?" and leaves every parameter, format
         * included, to the caller.
         */
        String TeamDetailUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/match/get_team_detail?";
        /**
         * Same path as PlayerDetailJceUrl, with no fixed parameters.
         */
        String PlayerDetailUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/match/get_player_detail?";
        String ExitRecommendUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/video_recommend/exit_recommend?raw_recommend=0&mix_recommend=1&";
        String ExitAppRecommendUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/video_recommend/exit_app_recommend?";
        String AppUpgradeInfoUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/upgrade_apk/get_app_upgrade_info?tv_cgi_ver=2.0&";
        /**
         * Differs from ChannelIndexSimpleUrl only by the trailing "&", which decides whether
         * callers append with or without a leading separator.
         */
        String ChannelIndexUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/get_channel_index?tv_cgi_ver=2.0&";
        String CfgSimpleUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/cfg/get_cfg?";       //简化版参数

        //vip的参数 start
        String SinglePriceUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/singlepay/get_single_price?";
        String PayProxyUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/singlepay/get_pay_proxy?";                                                // Vip支付参数
        //vip的参数 end

        String AssortUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/tv/assort?version_id=0";
        String QueryChannelListUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/rotate_play/query_channel_list?version_id=0";
        String QueryProgramInChannelUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/rotate_play/query_program_in_channel?version_id=0";

        String CommingDataUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/vip_film/get_comming_data?";      // 会员 预约 剧集数据
        String BxbkChannelListUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/bxbk/bxbk_channel_list?";
        String BxbkProgramInChannelUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/bxbk/bxbk_program_in_channel?";

        String OttFlagUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/singlepay/get_ott_flag?";
        String LicenseAccountUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/license_account/get_license_account?";              //获取License接收账户
        String AbTestVerIdUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/ab_test/get_ver_id?format=json&sceneId=0&flag=0";

        /**
         * Ends in "&" so the field below can append req_type directly.
         */
        String HomePageRealWaterfallUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/home_page/hp_real_waterfall?format=jce&";                                        //推荐频道瀑布流
        /**
         * Concatenation gives prefix +
         * /child-tvbin/qtv_video/home_page/hp_real_waterfall?format=jce&req_type=spec. It relies
         * on the base ending in "&" and must stay below it for the initializer to compile.
         */
        String HomePageRealWaterfallSpecUrl = HomePageRealWaterfallUrl+"req_type=spec";      //专题
        String RandomOneCoverUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/random_recommend/random_one_cover?";
        String TimelineInfoUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/timeline/get_timeline_info?";
        /**
         * A parameter fragment, not a URL, built from AppConstants.OPEN_APP_ID when the interface
         * initializes. It starts with "&", so after a finished query such as PlayInfoUrl it adds
         * bid and appid cleanly.
         */
        String OpenAppIdParam = "&bid=31001&appid=" + AppConstants.OPEN_APP_ID;

        /**
         * Every parameter, including format=json, is fixed here; there is no trailing separator.
         */
        String VipInfoUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/pay/vip_info?format=json&tv_cgi_ver=2.0&auto_id=1012&version=10006&platform=10";

        String SpecialChannelUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/special_channel/get_special_channel?";
        String SearchAllTypeUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/search/get_search_all_type?";
        String LiveViewsUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/live_details/get_live_views?";         //直播在看人数
        String SearchRankUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/search/get_search_rank?format=json";       //热播榜数据
        String VipStatusLineUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/pay/vip_status_line?";
        /**
         * Same path as StatusBarItemJsonUrl; the two differ only in the format value.
         */
        String StatusBarItemJceUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/status_bar_access/get_item?format=jce";
        String StatusBarItemJsonUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/status_bar_access/get_item?format=json";
        String WeatherIconUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/pay/get_weather?func=get_icon";       //天气图标
        /**
         * Ends in "intervene_type=", so the caller appends the value, and anything after that
         * value has to start with "&".
         */
        String OperationInterveneInfoUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/operation_intervene/get_intervene_info?format=jce&hv=1&intervene_type=";
        /**
         * req_type=1 is fixed and cid= is last, so the caller appends the cid value.
         */
        String CoverGroupVideosUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/cover_details/group_videos?format=jce&req_type=1&cid=";
        String TrialActUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/pay/trial_act?hv=1";                         // 领取试用活动
        String CoverInfosUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/cover_infos/get_cover_infos?format=json";
        String BulletScreenRegisterKeyUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/bullet_screen/regist_key?format=json";                    //弹幕cgi 注册key
        String BulletScreenCommentListUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/bullet_screen/get_comment_list?format=json";
        String BulletScreenReportCommentUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/bullet_screen/report_comment?format=json";
        String LookHimUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/get_lookhim?format=json";
        String AttackAccountHistoryUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/pay/attack_account?func=get_history";
        String ShortVideoListUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/short_video/short_video_list?format=jce";
        String MatchInfoV2Url = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/match/get_match_info?version=1&type=2&format=jce";            //赛事页
        /**
         * panel_type= is last; the caller supplies its value.
         */
        String VipPanelInfoUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/home_page/vip_panel_info?format=jce&panel_type="; //会员入口数据
        /**
         * req_type= is last; the caller supplies its value.
         */
        String HotTeamListUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/hot_team_list/get_hot_team_list?format=jce&req_type=";
        /**
         * Same pattern as HotTeamListUrl: format=jce is fixed and req_type= waits for a value.
         */
        String HomePageAsyncListUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/home_page/hp_async_list?format=jce&req_type=";
        String TrfMovieUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/trf_movie/get_trf_movie?format=jce";
        /**
         * req_para= is last; the caller appends the value.
         */
        String RedDotWarnUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/tv_reddot/get_reddot_warn?format=jce&req_para=";
        /**
         * Has no "?" at all, so any query parameters must be added starting with "?".
         */
        String ClearRedDotWarnUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/tv_reddot/clear_reddot_warn";
        String StatusBarEntryUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/status_bar_entry/get_status_bar_entry?format=jce";
        String StarRankUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/star/get_star_rank?format=jce";

        /**
         * Same path as ChannelIndexUrl but without the trailing "&"; extra parameters need a
         * leading "&".
         */
        String ChannelIndexSimpleUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/get_channel_index?tv_cgi_ver=2.0";
        String IndexChannelListUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/get_index_channel_list?tv_cgi_ver=2.0";
        String CoverDetailWaterfallUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/cover_details/cover_detail_waterfall?format=jce";
        String LiveDetailWaterfallUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/live_details/live_detail_waterfall?format=jce";
        /**
         * req_from, format and tv_cgi_ver are fixed and pid= comes last, so the caller appends
         * only the pid value.
         */
        String LivePollingUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/live_details/live_polling?tv_cgi_ver=1.0&req_from=INNER_APK&format=jce&pid=";
        String StarDetailNewUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/star/get_star_detail_new?format=jce&sp_waterfall_component=1";
        String MatchDetailWaterfallUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/match/match_detail_waterfall?format=jce";

        String AsyncPushGetUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/tv/async_push_get?token_type=vuid&scene=svip_level_up";
        /**
         * Repeats token_type and scene from AsyncPushGetUrl and ends in message_id=, so the caller
         * appends the id.
         */
        String AsyncPushConsumeUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/tv/async_push_consume?token_type=vuid&scene=svip_level_up&message_id=";
        String PgcDetailUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/pgc/get_pgc_detail?format=jce&support_live=1";

        /**
         * Paging is fixed in the constant (page_size=14, page_num=0, max_detail_id_num=5).
         * Appending page_num again would add a second value rather than replace the first.
         */
        String SearchSmartBoxUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/search/get_search_smart_box?page_size=14&max_detail_id_num=5&page_num=0&format=jce";
        String SearchBaselineUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/search/get_search_baseline?format=jce";
        String SearchHomePageUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/search/get_search_home_page?format=jce";
        /**
         * length=5 and tv_cgi_ver=2.1 are fixed; the path sits under video_recommend, not search.
         */
        String SearchEmptyResultUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/video_recommend/search_empty_result?format=jce&tv_cgi_ver=2.1&length=5";


        /**
         * The pieces join into one query:
         * platform=8&sub_platform=51&site=children&filter=itype%3d-1&sortby=13&fieldset=2003&list_route_type=4&index_id=121&index_type=1.
         * %3d is the percent-encoded "=", so filter carries itype=-1 as one value instead of
         * splitting off an itype parameter.
         */
        String ListPageUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/video_list/get_list_page?"
                + "platform=8&sub_platform=51&site=children&filter="
                + "itype%3d-1&"
                + "sortby=13&"
                + "fieldset=2003&"
                + "list_route_type=4&"
                + "index_id=121&index_type=1";

        String TeamListUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/match/get_team_list?format=jce";   //球队列表
        String TeamPlayerListUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/match/get_team_player_list?format=jce&teamlist=1";
        String DateListUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/date_list/get_date_list?format=jce";
        /**
         * Not built on getCGIPrefix(). It joins HttpHelper.getAPPRequestType() and
         * TvBaseHelper.getMatchWebDomain(), both read once at initialization, and ends in "?" for
         * the caller's parameters.
         */
        String WxQrcodeUrl = HttpHelper.getAPPRequestType() + TvBaseHelper.getMatchWebDomain() + "/wx/qrcode?"; // 微信二维码
        /**
         * The jce form of TeamDetailUrl; more parameters need a leading "&".
         */
        String TeamDetailJceUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/match/get_team_detail?format=jce";
        String PlayerDetailJceUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/match/get_player_detail?format=jce";
        /**
         * competitionId and type are fixed in the constant; callers add further parameters with a
         * leading "&".
         */
        String TeamMatchScheduleUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/match/get_team_match_schedule?format=jce&competitionId=100000&type=1";

        String KingHeroPageUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/tv_king_hero/get_hero_page?";
        String KingHeroDetailPageUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/tv_king_hero/get_hero_detail_page?";

        String AnimeStarsUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/anime_star/get_stars?";

        String GetPopupUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/popup/get_popup?";
        String ReportPopupUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/popup/report_popup?";

        String PreloadResourceUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/preload/get_resource?";

        /**
         * vsite is fixed and the trailing "&" takes further parameters.
         */
        String RankingListUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/video_list/get_ranking_list?vsite=ranking_list&";
        String VideoFrameUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/get_video_frame?&format=json";
        String ObjectDetectionUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/object_detection?&format=json";
        String VoteUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/vote?&format=json";
        /**
         * Uses the prefix but not the /child-tvbin path; ends in vid= so the caller appends the
         * vid value.
         */
        String QuickVideoUrl = GlobalCompileConfig.getCGIPrefix() + "/tv/quick_video?vid=";
        String VideoDetailUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/video_detail/get_video_detail?format=jce";
        /**
         * Appends "&req_type=page" because the base has already opened its query, giving
         * .../get_video_detail?format=jce&req_type=page. It must stay below VideoDetailUrl.
         */
        String VideoDetailPageUrl = VideoDetailUrl + "&req_type=page";
        String GameDetailUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/game_detail/get_game_detail?format=jce";
        String GameExplainPageUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/get_game_explain_page?format=jce";
        String RanklistPageUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/ranklist/get_ranklist_page?format=jce";

        /**
         * This path and StoryTreeUrl share the interact_video directory; both end in "?" with no
         * fixed parameters.
         */
        String InteractVideoUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/interact_video/get_interact_video?";
        String StoryTreeUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/interact_video/get_story_tree?";

        String IncentiveAdProxyUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/pay/incentive_ad_proxy?&hv=1&format=json&cmd=query";

        String GameInfoUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/get_game_info?format=jce";

        /**
         * This URL and the rotation variant below carry no query string.
         */
        String PersonalLiveDetailUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/personal_live/personal_live_detail";
        String PersonalLiveDetailRotationUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/personal_live/personal_live_detail_rotation";
        /**
         * Ends in "?"; every parameter comes from the caller.
         */
        String ParentInterveneUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/config/parent_intervene?";

        String FollowPannelUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/follow_pannel/get_follow_pannel?";
        String VideoRichMediaUrl = GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/qtv_video/video_info/get_video_rich_media?format=jce";

        /**
         * Uses the prefix with a /weixinact path instead of /child-tvbin; ends in id= for the
         * caller's value.
         */
        String WxSceneCodeUrl = GlobalCompileConfig.getCGIPrefix() + "/weixinact/wx/wxb/scenecode?id="; //微信二维码生成接口
        /**
         * version=1 and format=json are fixed; there is no trailing separator.
         */
        String PlayableUrl = GlobalCompileConfig.getCGIPrefix()+"/child-tvbin/app/playable?version=1&format=json";

        /**
         * This and the next five eshop URLs have no fixed query except the last, so parameters on
         * them must start with "?".
         */
        String LiveEshopDetailUrl = GlobalCompileConfig.getCGIPrefix()+"/child-tvbin/qtv_video/live_eshop/get_eshop_detail"; //直播间商店详情
        String LiveEshopListUrl = GlobalCompileConfig.getCGIPrefix()+"/child-tvbin/qtv_video/live_eshop/get_eshop_list"; //直播商品列表
        String ContentProductUrl = GlobalCompileConfig.getCGIPrefix()+"/child-tvbin/qtv_video/eshop/get_content_product"; //非直播场景的商品详情
        String ExplainProductUrl = GlobalCompileConfig.getCGIPrefix()+"/child-tvbin/qtv_video/eshop/get_explain_product"; //商品解析
        String GetFreeLoveUrl = GlobalCompileConfig.getCGIPrefix()+"/child-tvbin/qtv_video/live_eshop/get_free_love"; //直播送小心心
        String SendFreeLoveUrl = GlobalCompileConfig.getCGIPrefix()+"/child-tvbin/qtv_video/live_eshop/send_free_love"; //直播送小心心结果
        /**
         * data= is last, so the caller appends the value. Characters such as "&", "=" or spaces in
         * it must be percent-encoded first, or they would split the query.
         */
        String EshopQrcodeUrl = GlobalCompileConfig.getCGIPrefix()+"/child-tvbin/qtv_video/eshop/get_qrcode?data="; //获取二维码
    }
}
