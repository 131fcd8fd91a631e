/*
 * Defines a closed set of control kinds as fixed ViewType instances. Each instance pairs a slot in
 * the static VALUES table with an integer code and a label equal to the constant's own name. Every
 * constant's private constructor registers itself at its slot while the class initializes, so
 * slots 0 to 84 are each filled once, in declaration order. fromCode maps a code back to its
 * constant by scanning that table, getCode returns the code, and toString returns the label. Slots
 * rise one by one but codes jump (slots 24, 25, 26 carry codes 23, 93, 94; slots 31, 32 carry 99,
 * 90), so a slot number cannot be used as a code.
 */
package com.lanvenex.video.data.jce.tvVideoComm;

import java.io.Serializable;

/**
 * 控件类型定义
 */
public final class ViewType implements Serializable
{
	/**
	 * Fixed at zero so the serialized form keeps one stream version however the constant list
	 * grows; changing it makes previously serialized ViewType data fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 0L;
	
	// the value can not changed; must keep same all the time
	private static ViewType[] VALUES = new ViewType[85];
	
	//错误控件
	public static final ViewType VIEW_TYPE_ERROR = new ViewType(0, -1, "VIEW_TYPE_ERROR");
	//空白占位控件
	public static final ViewType VIEW_TYPE_EMPTY = new ViewType(1, 0, "VIEW_TYPE_EMPTY");
	//基本海报控件（含视频播放控件）
	public static final ViewType VIEW_TYPE_PosterView = new ViewType(2, 1, "VIEW_TYPE_PosterView");
	//行播放器控件
	public static final ViewType VIEW_TYPE_HorizontalTextPicView = new ViewType(3, 2, "VIEW_TYPE_HorizontalTextPicView");
	//对阵控件
	public static final ViewType VIEW_TYPE_MatchAgainstView = new ViewType(4, 3, "VIEW_TYPE_MatchAgainstView");
	//两行小窗热区轮播控件
	public static final ViewType VIEW_TYPE_LoopPlayerView = new ViewType(5, 4, "VIEW_TYPE_LoopPlayerView");
	//多标签控件
	public static final ViewType VIEW_TYPE_LogoContainerView = new ViewType(6, 5, "VIEW_TYPE_LogoContainerView");
	//纵向二级列表控件
	public static final ViewType VIEW_TYPE_ListMenuView = new ViewType(7, 6, "VIEW_TYPE_ListMenuView");
	//水平标题控件
	public static final ViewType VIEW_TYPE_TitleWithLocalPicView = new ViewType(8, 7, "VIEW_TYPE_TitleWithLocalPicView");
	//环形图片+文本控件
	public static final ViewType VIEW_TYPE_CircleImageView = new ViewType(9, 8, "VIEW_TYPE_CircleImageView");
	//搜索结果控件
	public static final ViewType VIEW_TYPE_SearchResultCommonView = new ViewType(10, 9, "VIEW_TYPE_SearchResultCommonView");
	//搜索结果单视频控件
	public static final ViewType VIEW_TYPE_SearchResultSingleVideoView = new ViewType(11, 10, "VIEW_TYPE_SearchResultSingleVideoView");
	//搜索榜单控件
	public static final ViewType VIEW_TYPE_SearchRankView = new ViewType(12, 11, "VIEW_TYPE_SearchRankView");
	//动漫明星控件
	public static final ViewType VIEW_TYPE_CartoonStarView = new ViewType(13, 12, "VIEW_TYPE_CartoonStarView");
	//赛事排行榜标题控件
	public static final ViewType VIEW_TYPE_MatchRankListTitleView = new ViewType(14, 13, "VIEW_TYPE_MatchRankListTitleView");
	//赛事排行榜项目控件
	public static final ViewType VIEW_TYPE_MatchRankListRowView = new ViewType(15, 14, "VIEW_TYPE_MatchRankListRowView");
	//相似视频推荐标题控件
	public static final ViewType VIEW_TYPE_RecommendTitleView = new ViewType(16, 15, "VIEW_TYPE_RecommendTitleView");
	//粉丝互助控件
	public static final ViewType VIEW_TYPE_FanHzView = new ViewType(17, 16, "VIEW_TYPE_FanHzView");
	//频道滤镜控件
	public static final ViewType VIEW_TYPE_CHannelFilterTitleView = new ViewType(18, 17, "VIEW_TYPE_CHannelFilterTitleView");
	//频道分类控件
	public static final ViewType VIEW_TYPE_ChannelGroupTitleView = new ViewType(19, 18, "VIEW_TYPE_ChannelGroupTitleView");
	//行小窗播放控件
	public static final ViewType VIEW_TYPE_SingleLinePlayerView = new ViewType(20, 19, "VIEW_TYPE_SingleLinePlayerView");
	//竖版视频列表类控件
	public static final ViewType VIEW_TYPE_ShortVideoView = new ViewType(21, 20, "VIEW_TYPE_ShortVideoView");
	//旋转播放控件
	public static final ViewType VIEW_TYPE_RotatePlayerView = new ViewType(22, 21, "VIEW_TYPE_RotatePlayerView");
	//轮播海报控件
	public static final ViewType VIEW_TYPE_LoopPosterView = new ViewType(23, 22, "VIEW_TYPE_LoopPosterView");
	//状态栏导航
	public static final ViewType VIEW_TYPE_StatusBarItemView = new ViewType(24, 23, "VIEW_TYPE_StatusBarItemView");
    //JD IOT 账号登录
    public static final ViewType VIEW_TYPE_JDIOTAccountInfoView = new ViewType(25, 93, "VIEW_TYPE_JDIOTAccountInfoView");
    //JD Mall 热销榜商品
    public static final ViewType VIEW_TYPE_JDMallGoodsView = new ViewType(26, 94, "VIEW_TYPE_JDMallGoodsView");
    //JD Mall 热销榜banner
    public static final ViewType VIEW_TYPE_JDMallHotView = new ViewType(27, 95, "VIEW_TYPE_JDMallHotView");
    //秒杀席位
    public static final ViewType VIEW_TYPE_JDMallSecKillView = new ViewType(28, 96, "VIEW_TYPE_JDMallSecKillView");
    //JD Mall账号登录
    public static final ViewType VIEW_TYPE_JDMallAccountInfoView = new ViewType(29, 97, "VIEW_TYPE_JDMallAccountInfoView");
    //启动器模块标题
    public static final ViewType VIEW_TYPE_LauncherTitleView = new ViewType(30, 98, "VIEW_TYPE_LauncherTitleView");
    //应用功能图标
    public static final ViewType VIEW_TYPE_ApplicationIconView = new ViewType(31, 99, "VIEW_TYPE_ApplicationIconView");
    //设置菜单文字列表
    public static final ViewType VIEW_TYPE_SETTING_TOOLS_VIEW = new ViewType(32, 90, "VIEW_TYPE_SETTING_TOOLS_VIEW");
    //设置菜单信号列表
    public static final ViewType VIEW_TYPE_SETTING_SIGNAL_SOURCE_VIEW = new ViewType(33, 91, "VIEW_TYPE_SETTING_SIGNAL_SOURCE_VIEW");
    //设置菜单我的账户
    public static final ViewType VIEW_TYPE_SETTING_ACCOUNT_VIEW = new ViewType(34, 92, "VIEW_TYPE_SETTING_ACCOUNT_VIEW");
	//文字列表
	public static final ViewType VIEW_TYPE_TEXT_MENU_VIEW = new ViewType(35,102,"VIEW_TYPE_TEXT_MENU_VIEW");
	//图片列表
	public static final ViewType VIEW_TYPE_PIC_MENU_VIEW = new ViewType(36,103,"VIEW_TYPE_PIC_MENU_VIEW");
	//文字－图标混排控件
	public static final ViewType VIEW_TYPE_TEXTICONVIEW = new ViewType(37,104,"VIEW_TYPE_TEXTICONVIEW");
	//我的页面账号信息栏
	public static final ViewType VIEW_TYPE_MY_ACCOUNT_INFO_SMALL = new ViewType(38,105,"VIEW_TYPE_MY_ACCOUNT_INFO_SMALL");
	//我的页面账号信息栏
	public static final ViewType VIEW_TYPE_MY_ACCOUNT_INFO_DETAIL = new ViewType(39,106,"VIEW_TYPE_MY_ACCOUNT_INFO_DETAIL");
	//VIP账号信息栏
	public static final ViewType VIEW_TYPE_VIP_ACCOUNT_INFO = new ViewType(40,107,"VIEW_TYPE_VIP_ACCOUNT_INFO");
	//vip我的影院信息栏
	public static final ViewType VIEW_TYPE_VIP_MY_CINEMA_INFO = new ViewType(41,108,"VIEW_TYPE_VIP_MY_CINEMA_INFO");
	//日播：每日推荐
	public static final ViewType VIEW_TYPE_DAILY_RECOMMEND = new ViewType(42,111,"VIEW_TYPE_DAILY_RECOMMEND");
	//子列表entry
	public static final ViewType VIEW_TYPE_CHILD_LIST_ENTRY = new ViewType(43,112,"VIEW_TYPE_CHILD_LIST_ENTRY");
	//标题
	public static final ViewType VIEW_TYPE_TitleView = new ViewType(44,113,"VIEW_TYPE_TitleView");
	/**
	 * Slot 45 with code 114, one past VIEW_TYPE_TitleView (44, 113); appended constants take the
	 * next free slot and a code not yet used in the table.
	 */
	public static final ViewType VIEW_TYPE_LogoTextView = new ViewType(45,114,"VIEW_TYPE_LogoTextView");
	/**
	 * Slot 46 with code 115; fromCode(115) reaches it only after comparing the 46 entries in slots
	 * 0 to 45.
	 */
	public static final ViewType VIEW_TYPE_MATCH_VIEW = new ViewType(46,115,"VIEW_TYPE_MATCH_VIEW");
	//历史列表控件
	public static final ViewType VIEW_TYPE_HISTORY_COMM = new ViewType(47, 116, "VIEW_TYPE_HISTORY_COMM");
	//儿童专用历史线
	public static final ViewType VIEW_TYPE_HISTORY_CHILDREN = new ViewType(48, 117, "VIEW_TYPE_HISTORY_CHILDREN");
	//	广告模块
	public static final ViewType VIEW_TYPE_AD = new ViewType(49, 118, "VIEW_TYPE_AD");
	//	banner海报
	public static final ViewType VIEW_TYPE_BANNER = new ViewType(50, 119, "VIEW_TYPE_BANNER");
	//	直播部分对阵顶部固定模块
	public static final ViewType VIEW_TYPE_LINE = new ViewType(51, 120, "VIEW_TYPE_LINE");
	//	横板图文线，主要用于横版图片文字显示
	public static final ViewType VIEW_TYPE_HPIC_VIEW = new ViewType(52, 121, "VIEW_TYPE_HPIC_VIEW");
	//短视频解锁入口控件
	public static final ViewType VIEW_TYPE_SHORT_VIDEO_ENTRY = new ViewType(53,122,"VIEW_TYPE_SHORT_VIDEO_ENTRY");
	//小窗轮播
	public static final ViewType VIEW_TYPE_SMALL_WINDOWS_ROUND_PLAY = new ViewType(54,123,"VIEW_TYPE_SMALL_WINDOWS_ROUND_PLAY");
	//嵌入式海报控件
	public static final ViewType VIEW_TYPE_EMBED_POSTER_VIEW = new ViewType(55,124,"VIEW_TYPE_EMBED_POSTER_VIEW");
	//大V入口控件
	public static final ViewType VIEW_TYPE_BIG_V_VIEW = new ViewType(56,125,"VIEW_TYPE_BIG_V_VIEW");

	//会员专享直播详情页：封面标题控件
	public static final ViewType VIEW_TYPE_DETAIL_COVER_HEADER = new ViewType(57,126,"VIEW_TYPE_DETAIL_COVER_HEADER");
	//会员专享直播详情页：直播时间表控件
	public static final ViewType VIEW_TYPE_DETAIL_LIVE_HEADER = new ViewType(58,127,"VIEW_TYPE_DETAIL_LIVE_HEADER");
	//会员专享直播详情页：精彩推荐控件
	public static final ViewType VIEW_TYPE_DETAIL_SELECTION = new ViewType(59,128,"VIEW_TYPE_DETAIL_SELECTION");
	//明星详情页：头像和标题控件
	public static final ViewType VIEW_TYPE_DETAIL_STAR_HEADER = new ViewType(60,129,"VIEW_TYPE_DETAIL_STAR_HEADER");
	//明星详情页：个人简介控件
	public static final ViewType VIEW_TYPE_DETAIL_STAR_PROFILE = new ViewType(61,130,"VIEW_TYPE_DETAIL_STAR_PROFILE");
	//明星详情页：标签控件
	public static final ViewType VIEW_TYPE_DETAIL_TIPS = new ViewType(62,131,"VIEW_TYPE_DETAIL_TIPS");

	//搜索更多按钮
	public static final ViewType VIEW_TYPE_SEARCH_LOAD_MORE = new ViewType(63, 132, "VIEW_TYPE_SEARCH_LOAD_MORE");

	//明星连连看按钮
	public static final ViewType VIEW_TYPE_DETAIL_STAR_CALL = new ViewType(64,133,"VIEW_TYPE_DETAIL_STAR_CALL");
	//科普内容简介
	public static final ViewType VIEW_TYPE_KNOWLEDGE_INTRO = new ViewType(65,134,"VIEW_TYPE_KNOWLEDGE_INTRO");
	//科普内容详情页header
	public static final ViewType VIEW_TYPE_DETAIL_COVER_HEADER_KNOWLEDGE = new ViewType(66,135,"VIEW_TYPE_DETAIL_COVER_HEADER_KNOWLEDGE");
	//投屏设置页网络设置
	public static final ViewType VIEW_TYPE_NETWORK_SETING_VIEW = new ViewType(67, 136, "VIEW_TYPE_NETWORK_SETING_VIEW");
	//短视频解锁VIP引导控件
	public static final ViewType VIDE_TYPE_SHORT_VIP_ACCOUNT_INFO = new ViewType(68,137, "VIDE_TYPE_SHORT_VIP_ACCOUNT_INFO");
	/**
	 * Slot 69 with code 138, sitting between code 137 at slot 68 and code 139 at slot 70.
	 */
	public static final ViewType VIEW_TYPE_LIVE_SCHEDULE_ITEM = new ViewType(69,138,"VIEW_TYPE_LIVE_SCHEDULE_ITEM");
	//详情页分集（相关影片等的的大封面视频控件
	public static final ViewType VIEW_TYPE_DETAIL_VIDEO_HEADER = new ViewType(70,139, "VIEW_TYPE_DETAIL_VIDEO_HEADER");
	//media detail feeds card
	public static final ViewType VIEW_TYPE_DETAIL_FEEDS_CARD = new ViewType(71,140, "VIEW_TYPE_DETAIL_FEEDS_CARD");
	//CP海报
	public static final ViewType VIEW_TYPE_CP_VIEW = new ViewType(72,141, "VIEW_TYPE_CP_VIEW");
	//详情页游戏上对阵布局
	public static final ViewType VIEW_TYPE_DETAIL_GAME_HEADER = new ViewType(73,142, "VIEW_TYPE_DETAIL_GAME_HEADER");
	//我的页面账号信息，包含VIP和游戏后
	public static final ViewType VIEW_TYPE_MY_ACCOUNT_INFO_COMBINE = new ViewType(74,143,"VIEW_TYPE_MY_ACCOUNT_INFO_COMBINE");
	//详情页打赏模块
	public static final ViewType VIEW_TYPE_DETAIL_CHARGE = new ViewType(75,144, "VIEW_TYPE_DETAIL_CHARGE");
	//专属赛事-推荐赛事
	public static final ViewType VIEW_TYPE_MATCH_RECOMMEND = new ViewType(76,145, "VIEW_TYPE_MATCH_RECOMMEND");
	//专属赛事-积分榜
	public static final ViewType VIEW_TYPE_MATCH_SCORE = new ViewType(77,146, "VIEW_TYPE_MATCH_SCORE");
	//专属赛事-推荐赛事头部
	public static final ViewType VIEW_TYPE_MATCH_DETAIL_HEADER = new ViewType(78,147, "VIEW_TYPE_MATCH_DETAIL_HEADER");
	//专属赛事-队伍战绩
	public static final ViewType VIEW_TYPE_MATCH_SCORE_ROW = new ViewType(79,148, "VIEW_TYPE_MATCH_SCORE_ROW");
	//开黑历史记录
	public static final ViewType VIEW_TYPE_START_GAME_HISTORY = new ViewType(80,149, "VIEW_TYPE_START_GAME_HISTORY");

//	************************************第二版vip引导位控件***************************************************************************
	//type=150
	public static final ViewType VIEW_TYPE_NEW_TYPED_VIP_ACCOUNT_PANEL_VIEW = new ViewType(81, 150, "VIEW_TYPE_NEW_TYPED_VIP_ACCOUNT_PANEL_VIEW");


	//有鹅直播直播海报
	public static final ViewType VIEW_TYPE_CP_LIVE_CARD = new ViewType(82,151,"VIEW_TYPE_CP_LIVE_CARD");

	//type = 200
	public static final ViewType VIEW_TYPE_ACCOUNT_OVERSEA = new ViewType(83,200, "VIEW_TYPE_ACCOUNT_OVERSEA");
	
	//type = 500
	public static final ViewType VIEW_TYPE_KIDS_ACCOUNT_INFO_COMBINE = new ViewType(84,500, "VIEW_TYPE_KIDS_ACCOUNT_INFO_COMBINE");

    /**
     * Returns the code, not the slot: VIEW_TYPE_ERROR gives -1, VIEW_TYPE_EMPTY gives 0 and
     * VIEW_TYPE_KIDS_ACCOUNT_INFO_COMBINE gives 500.
     */
    public int getCode() {
        return code;
    }

    /**
     * Linear search in slot order that returns the first constant whose code equals the argument;
     * the codes in the table are all distinct, so at most one can match. Example: fromCode(93)
     * compares slots 0 through 25 and returns VIEW_TYPE_JDIOTAccountInfoView. A code that appears
     * in no slot, such as 100, 101, 109 or 110, falls through the whole loop.
     */
    public static ViewType fromCode(int code) {
        // Each of the 85 slots has been assigned by the constructor before any caller outside the
        // class can run this, so VALUES[i] holds a constant on every pass.
        for (int i = 0; i < VALUES.length; i++) {
            if (VALUES[i].getCode() == code) {
                return VALUES[i];
            }
        }
        // With assertions enabled (-ea) an unknown code throws AssertionError here; with them
        // disabled, the JVM default, execution continues and null is returned, so callers have to
        // handle null.
        assert false;
        return null;
    }

	@Override
	public String toString() {
		// The label is the constant's field name, e.g. "VIEW_TYPE_AD" for code 118, so logs show a
		// name instead of a number.
		return label;
	}

    /**
     * Runs once per constant during static initialization, top to bottom. It needs VALUES declared
     * above the first constant: static fields initialize in source order, so if VALUES moved
     * below, it would still be null here and loading the class would fail with
     * ExceptionInInitializerError. The index must be unique and below 85; a repeated index
     * replaces the earlier constant in VALUES, and index 85 or more throws
     * ArrayIndexOutOfBoundsException during initialization.
     */
    private ViewType(int index, int code, String label) {
		// The field initializer for label runs before this body, so the empty String it creates is
		// always replaced by the constant's own name.
		this.label = label;
		this.code = code;
		VALUES[index] = this;
	}
	
	 /**
	  * Label and code are assigned only in the constructor and nothing else in the class changes
	  * them, so each constant keeps the values it was declared with.
	  */
	 private String label = new String();
	 private int code;
}
