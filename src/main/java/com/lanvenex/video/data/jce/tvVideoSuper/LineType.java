/*
 * Enumerates the layout kinds a content row can use, as fixed LineType instances. Each instance
 * pairs a slot in the static VALUES table with an integer code and a label equal to the constant's
 * name. The private constructor registers each instance at its slot during class initialization,
 * filling slots 0 to 63 once each in declaration order. Codes are not contiguous: slot 12 jumps
 * from code 11 to 13, slot 27 skips 28, slot 32 leaps to 96, slot 47 to 200 and slot 49 to 1000.
 * Only toString reads the stored state; the class offers no lookup from a code to its constant.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import java.io.Serializable;

/**
 * 某一列数据展现的控件
 */
public final class LineType implements Serializable {

    /**
     * Kept at zero so the serialized stream version stays the same while constants are added;
     * changing it makes earlier serialized data unreadable with InvalidClassException.
     */
    private static final long serialVersionUID = 0L;
    // the value can not changed; must keep same all the time
    private static LineType[] VALUES = new LineType[64];
    //错误内容
    public static final LineType LT_ERROR =
            new LineType(0, 0, "LT_ERROR");
    //单竖版活动海报，周末轮播浏览图
    public static final LineType LT_H96 =
            new LineType(1, 1, "LT_H96");
    //轮播海报
    public static final LineType LT_H230 =
            new LineType(2, 2, "LT_H230");
    //单竖版海报
    public static final LineType LT_H260 =
            new LineType(3, 3, "LT_H260");
    //单竖版海报
    public static final LineType LT_H312 =
            new LineType(4, 4, "LT_H312");
    //单横版活动海报
    public static final LineType LT_PH230_TH96 =
            new LineType(5, 5, "LT_PH230_TH96");
    //单竖版海报
    public static final LineType LT_H364 =
            new LineType(6, 6, "LT_H364");
    //双海报
    public static final LineType LT_PH364_TH96 =
            new LineType(7, 7, "LT_PH364_TH96");
    //单竖版海报
    public static final LineType LT_H480 =
            new LineType(8, 8, "LT_H480");
    //三张海报轮播+一个标签列表
    public static final LineType LT_TH40_PH312_TH224 =
            new LineType(9, 9, "LT_TH40_PH312_TH224");
    //双海报+双标签列表
    public static final LineType LT_PH312_TH148 =
            new LineType(10, 10, "LT_PH312_TH148");
    //双标签列表+双海报
    public static final LineType LT_PH364_TH48_TH168 =
            new LineType(11, 11, "LT_PH364_TH48_TH168");
    //四张同时展示的海报
    public static final LineType LT_H714 =
            new LineType(12, 13, "LT_H714");
    //视频列表+PGC用户推荐视频
    public static final LineType LT_H292 =
            new LineType(13, 14, "LT_H292");
    //单个海报+轮播海报
    public static final LineType LT_PH260_TH96_TH96 =
            new LineType(14, 15, "LT_PH260_TH96_TH96");
    //海报就海报
    public static final LineType LT_PH260_TH96 =
            new LineType(15, 16, "LT_PH260_TH96");
    //四个（竖版）方形Tag
    public static final LineType LT_H160 =
            new LineType(16, 17, "LT_H160");
    //两个方形Tag加视频列表
    public static final LineType LT_H164 =
            new LineType(17, 18, "LT_H164");
    //一张海报，一竖列两tag加视频列表
    public static final LineType LT_H468 =
            new LineType(18, 19, "LT_H468");
    //一张海报，一竖列两tag加视频列表
    public static final LineType LT_H408 =
            new LineType(19, 20, "LT_H408");
    //一张海报，一竖列两tag加视频列表
    public static final LineType LT_H600 =
            new LineType(20, 21, "LT_H600");
    //四个（横版）方形Tag
    public static final LineType LT_H480_TH36 =
            new LineType(21, 22, "LT_H480_TH36");
    //单中心梗概海报
    public static final LineType LT_CENTER =
            new LineType(22, 23, "LT_CENTER");
    //一竖两横三个小tag
    public static final LineType LT_H187 =
            new LineType(23, 24, "LT_H187");
    //侧边两个tag＋视频控件
    public static final LineType LT_H97 =
            new LineType(24, 25, "LT_H97");
    //左右浏览横板
    public static final LineType LT_H56 =
            new LineType(25, 26, "LT_H56");
    //位置2面板类控件
    public static final LineType LT_H186_TH28 =
            new LineType(26, 27, "LT_H186_TH28");
    //三张海报轮播
    public static final LineType LT_H396 =
            new LineType(27, 29, "LT_H396");
    //一张海报引导，三个小二级列表
    public static final LineType LT_H690 =
            new LineType(28, 30, "LT_H690");
    //vip三个版面任务控件，宽
    public static final LineType LT_VIP_HEADER_580 =
            new LineType(29, 31, "LT_VIP_HEADER_580");
    //vip 三个版面任务控件，窄
    public static final LineType LT_VIP_HEADER_424 =
            new LineType(30, 32, "LT_VIP_HEADER_424");
    //四个小型横版Tag，一份前三
    public static final LineType LT_H280 =
            new LineType(31, 33, "LT_H280");
    //单竖版小型海报
    public static final LineType LT_H496 =
            new LineType(32, 96, "LT_H496");
    //轮播+ 两小tag
    public static final LineType LT_H428 =
            new LineType(33, 97, "LT_H428");
    //3列海报
    public static final LineType LT_H314 =
            new LineType(34, 98, "LT_H314");
    //单中心横海报
    public static final LineType LT_H254 =
            new LineType(35, 99, "LT_H254");
    //两排球队
    public static final LineType LT_HHOT_TEAM =
            new LineType(36, 100, "LT_HHOT_TEAM");
    //四排球队
    public static final LineType LT_H798 =
            new LineType(37, 101, "LT_H798");
    //两排全部小封面榜单
    public static final LineType LT_HMUSIC_RANKING_LIST =
            new LineType(38, 102, "LT_HMUSIC_RANKING_LIST");
    //四个小封面关注播放历史
    public static final LineType LT_HNEW_FOLLOW_HISTORY =
            new LineType(39, 103, "LT_HNEW_FOLLOW_HISTORY");
    //	三横一竖占满四格
    public static final LineType LT_HVARIETY_SHOW_LIST =
            new LineType(40, 104, "LT_HVARIETY_SHOW_LIST");
    //短视频接口
    public static final LineType LT_SHORT_VIDEO_FEEDS =
            new LineType(41, 105, "LT_SHORT_VIDEO_FEEDS");
    //长短视频混排
    public static final LineType LT_SHORT_SHORT_AND_LONG_FEEDS =
            new LineType(42, 106, "LT_SHORT_SHORT_AND_LONG_FEEDS");
    //launcher 本地应用安装
    public static final LineType LT_LAUNCHER_LOCAL_APP =
            new LineType(43, 107, "LT_LAUNCHER_LOCAL_APP");
    //跟随：查看PGC-UP资料卡
    public static final LineType LT_TO_FOLLOW_PGC_UPER =
            new LineType(44, 108, "LT_TO_FOLLOW_PGC_UPER");
    //我的页面：combined vip user info view
    public static final LineType LT_MY_ACCOUNT_INFO_COMBINE =
            new LineType(45,109, "LT_MY_ACCOUNT_INFO_COMBINE");
    //本地安装应用 iot和非iot 集团同享版本控件
    public static final LineType LT_LAUNCHER_LOCAL_APP_LITE =
	        new LineType(46, 110, "LT_LAUNCHER_LOCAL_APP_LITE");

    //	儿童首页-历史轨迹和更多
    public static final LineType LT_KIDS_HISTORY_AND_MORE =
			new LineType(47,200,"LT_KIDS_HISTORY_AND_MORE");
	//单竖版海报
	public static final LineType LT_H332 =
			new LineType(48,201, "LT_H332");

	//底部固定可滚动二级列表快捷操作
    public static final LineType LT_BUTTOM_SHOTCUT =
            new LineType(49, 1000, "LT_BUTTOM_SHOTCUT");
    //独立专区header线类型
    public static final LineType LT_HSPEC_AREA_HEADER =
            new LineType(50, 1001, "LT_HSPEC_AREA_HEADER");
    //	独立专区bottom线类型
    public static final LineType LT_HSPEC_AREA_BOTTOM =
            new LineType(51, 1002, "LT_HSPEC_AREA_BOTTOM");

    // 渠道段新的类型定义
    // 封面详情页头, 包含视频播放器, 标题, 副标题, 分享收藏等信息, 背景...
    public static final LineType LT_COVER_DETAIL_HEADER =
            new LineType(52, 1003, "LT_COVER_DETAIL_HEADER");
    // 直播详情页头(直播状态信息)
    public static final LineType LT_LIVE_DETAIL_HEADER =
            new LineType(53, 1004, "LT_LIVE_DETAIL_HEADER");
    // 详情页信息栏
    public static final LineType LT_DETAIL_SELECTION =
            new LineType(54, 1005, "LT_DETAIL_SELECTION");


    //	自适应列类型: 根据每个view的大小自适应同一列的高度
    public static final LineType LT_SELF_ADAPTION =
            new LineType(55, 1006, "LT_SELF_ADAPTION");
    //明星详情页头部：合作头像和节目标题等信息
    public static final LineType LT_STAR_DETAIL_HEADER =
            new LineType(56, 1007, "LT_STAR_DETAIL_HEADER");
    //	明星详情页：明星个人简介等信息
    public static final LineType LT_STAR_DETAIL_PROFILE =
            new LineType(57, 1008, "LT_STAR_DETAIL_PROFILE");
    //	明星详情页：明星标签等内容
    public static final LineType LT_DETAIL_TIPS =
            new LineType(58, 1009, "LT_DETAIL_TIPS");
    //详情页科普头控件
    public static final LineType LT_DETAIL_KNOWLEDGE_HEADER =
            new LineType(59, 1010, "LT_DETAIL_KNOWLEDGE_HEADER");

    //media detail video sources
    public static final LineType LT_DETAIL_VIDEO_HEADER =
            new LineType(60, 1011, "LT_DETAIL_VIDEO_HEADER");

    //media detail feeds card
    public static final LineType LT_DETAIL_FEEDS_CARD =
            new LineType(61, 1012, "LT_DETAIL_FEEDS_CARD");

    //详情页游戏布局对阵头部
    public static final LineType LT_DETAIL_GAME_HEADER =
            new LineType(62, 1013, "LT_DETAIL_GAME_HEADER");

    //详情页赛事布局对阵头部
    public static final LineType LT_DETAIL_MATCH_HEADER =
            new LineType(63, 1014, "LT_DETAIL_MATCH_HEADER");

	@Override
	public String toString() {
		// Returns the label, e.g. "LT_H714" for the constant with code 13, so logs show a name
		// instead of the number.
		return label;
	}

    /**
     * Runs once per constant, top to bottom. VALUES must stay declared above the first constant:
     * static fields initialize in source order, so otherwise VALUES would still be null here and
     * the class would fail to load with ExceptionInInitializerError. The array length 64 matches
     * the number of constants, so a new constant needs index 64 and a larger array, or the store
     * below throws ArrayIndexOutOfBoundsException during initialization.
     */
    private LineType(int index, int code, String label) {
		this.label = label;
		this.code = code;
		// A repeated index would replace the earlier constant in VALUES, while that constant stays
		// reachable through its own field.
		VALUES[index] = this;
	}
	/**
	 * The empty String initializer runs before the constructor body and is always overwritten,
	 * since every constant passes its own label.
	 */
	private String label = new String();
	/**
	 * Codes equal slots for LT_ERROR through LT_PH364_TH48_TH168 (0 to 11) and differ from then
	 * on; for example LT_H714 sits at slot 12 with code 13, and LT_DETAIL_MATCH_HEADER at slot 63
	 * with code 1014.
	 */
	private int code;
}
