/*
 * Catalogues the kinds of embedded player. Each constant pairs the fragment class that hosts
 * playback with a LayoutProvider class, and an instance of that provider supplies the UI and
 * non-UI module classes. The provider is created by reflection on the first module query and kept
 * on the constant. The special type is computed once from a fixed switch and cached the same way.
 * Small-window support follows from the special type alone, while tiny-player support also
 * consults HomeTinyPlayerManager switches, the context currently holding the media player, and the
 * device level.
 */
package com.tencent.qqlivetv.windowplayer.constants;

import android.content.Context;

import com.lanvenex.video.activity.ShortVideoLikeActivity;
import com.lanvenex.video.activity.YoungMvActivity;
import com.lanvenex.video.util.ReflectUtil;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlivetv.arch.home.datamgr.HomeTinyPlayerManager;
import com.tencent.qqlivetv.detail.utils.FollowStateUtils;
import com.tencent.qqlivetv.rank.RankImmerseActivity;
import com.tencent.qqlivetv.windowplayer.base.AbstractPlayerFragment;
import com.tencent.qqlivetv.windowplayer.base.IPlayerType;
import com.tencent.qqlivetv.windowplayer.base.LayoutProvider;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.fragment.modules.CalibrateFragmentConfig;
import com.tencent.qqlivetv.windowplayer.fragment.modules.CalibrateModuleProvider;
import com.tencent.qqlivetv.windowplayer.fragment.modules.ChildClockModuleProvider;
import com.tencent.qqlivetv.windowplayer.fragment.modules.DefaultModuleProvider;
import com.tencent.qqlivetv.windowplayer.fragment.modules.DefaultPlayerModules;
import com.tencent.qqlivetv.windowplayer.fragment.modules.FullFragmentConfig;
import com.tencent.qqlivetv.windowplayer.fragment.modules.FullModuleProvider;
import com.tencent.qqlivetv.windowplayer.fragment.modules.FullScreenModules;
import com.tencent.qqlivetv.windowplayer.fragment.modules.GameDetailModules;
import com.tencent.qqlivetv.windowplayer.fragment.modules.LiveFragmentConfig;
import com.tencent.qqlivetv.windowplayer.fragment.modules.LiveModules;
import com.tencent.qqlivetv.windowplayer.fragment.modules.MiniLocalModules;
import com.tencent.qqlivetv.windowplayer.fragment.modules.MovieComingModules;
import com.tencent.qqlivetv.windowplayer.fragment.modules.MovieRankModules;
import com.tencent.qqlivetv.windowplayer.fragment.modules.NewsModules;
import com.tencent.qqlivetv.windowplayer.fragment.modules.RotateModules;
import com.tencent.qqlivetv.windowplayer.fragment.modules.ShortVideoFragmentConfig;
import com.tencent.qqlivetv.windowplayer.fragment.modules.SimpleFragmentConfig;
import com.tencent.qqlivetv.windowplayer.fragment.modules.SmallWindowModules;
import com.tencent.qqlivetv.windowplayer.fragment.ui.CarouselPlayerFragment;
import com.tencent.qqlivetv.windowplayer.fragment.ui.DetailPlayerFragment;
import com.tencent.qqlivetv.windowplayer.fragment.ui.EcommerceLivePlayerFragment;
import com.tencent.qqlivetv.windowplayer.fragment.ui.FocusAdPlayerFragment;
import com.tencent.qqlivetv.windowplayer.fragment.ui.FocusPlayerFragment;
import com.tencent.qqlivetv.windowplayer.fragment.ui.GameDetailPlayerFragment;
import com.tencent.qqlivetv.windowplayer.fragment.ui.HomeShortVideoPlayerFragment;
import com.tencent.qqlivetv.windowplayer.fragment.ui.MiniLocalPlayerFragment;
import com.tencent.qqlivetv.windowplayer.fragment.ui.MovieComingPlayerFragment;
import com.tencent.qqlivetv.windowplayer.fragment.ui.MovieRankPlayerFragment;
import com.tencent.qqlivetv.windowplayer.fragment.ui.NewSportPlayerFragment;
import com.tencent.qqlivetv.windowplayer.fragment.ui.NewsPlayerFragment;
import com.tencent.qqlivetv.windowplayer.fragment.ui.PersonalLivePlayerFragment;
import com.tencent.qqlivetv.windowplayer.fragment.ui.RotatePlayerNewFragment;
import com.tencent.qqlivetv.windowplayer.fragment.ui.ShortVideoPlayerFragment;
import com.tencent.qqlivetv.windowplayer.fragment.ui.SingleLinePlayerFragment;
import com.tencent.qqlivetv.windowplayer.fragment.ui.SportPlayerFragment;
import com.tencent.qqlivetv.windowplayer.fragment.ui.TimeLineNewsPlayerFragment;
import com.tencent.qqlivetv.windowplayer.fragment.ui.TvPlayerFragment;

/**
 * Each constant is a single process-wide instance. The cached layout and special type below are
 * therefore shared by every caller that uses the same constant, and a layout set through setLayout
 * applies to all later module queries for that constant.
 */
public enum PlayerType implements IPlayerType {

    /**
     * Fragment classes and providers may repeat across constants. short_video and
     * short_video_detail share ShortVideoPlayerFragment but load different module sets, while
     * short_video and home_short_video share ChildClockModuleProvider.
     */
    detail(DetailPlayerFragment.class, DefaultPlayerModules.class),
    focus_ad_play(FocusAdPlayerFragment.class, CalibrateFragmentConfig.class),
    tv_player(TvPlayerFragment.class, LiveModules.class),
    personal_live(PersonalLivePlayerFragment.class, DefaultModuleProvider.class),
    ecommerce_live(EcommerceLivePlayerFragment.class, LiveFragmentConfig.class),
    new_rotate(RotatePlayerNewFragment.class, RotateModules.class),
    short_video(ShortVideoPlayerFragment.class, ChildClockModuleProvider.class),
    short_video_detail(ShortVideoPlayerFragment.class, ShortVideoFragmentConfig.class),
    time_line_news(TimeLineNewsPlayerFragment.class, FullScreenModules.class),
    mini_local(MiniLocalPlayerFragment.class, MiniLocalModules.class),
    focus_play(FocusPlayerFragment.class, SimpleFragmentConfig.class),
    game_detail(GameDetailPlayerFragment.class, GameDetailModules.class),
    vip_rotate(CarouselPlayerFragment.class, SmallWindowModules.class),
    single_line(SingleLinePlayerFragment.class, CalibrateModuleProvider.class),
    movie_rank(MovieRankPlayerFragment.class, MovieRankModules.class),
    sport(SportPlayerFragment.class, FullModuleProvider.class),
    news(NewsPlayerFragment.class, NewsModules.class),
    movie_coming(MovieComingPlayerFragment.class, MovieComingModules.class),
    home_short_video(HomeShortVideoPlayerFragment.class, ChildClockModuleProvider.class),
    new_sport(NewSportPlayerFragment.class, FullFragmentConfig.class),
    ;

    /**
     * Both class fields are fixed at construction; only mLayout and mSpecialType change at run
     * time.
     */
    private Class mPlayerFragmentClass;
    private Class mLayoutClass;
    /**
     * Null until the first getUiModules or getNonUiModules call, or a setLayout call. Whichever
     * comes first decides the instance, and a later setLayout replaces it.
     */
    private LayoutProvider mLayout;
    /**
     * Filled lazily by getSpecialType. initSpecialType depends only on the constant, so the cached
     * value cannot go stale.
     */
    private SpecialType mSpecialType;

    PlayerType(Class<? extends AbstractPlayerFragment> playerFragmentClass,
               Class<? extends LayoutProvider> layoutProviderClass) {
        this.mPlayerFragmentClass = playerFragmentClass;
        this.mLayoutClass = layoutProviderClass;
    }

    @Override
    public Class[] getUiModules() {
        // Only the first call instantiates mLayoutClass, and only if setLayout has not already
        // supplied a provider. Later calls reuse that instance, and getNonUiModules shares the
        // same one.
        if (mLayout == null) {
            inflateLayout();
        }
        return mLayout.getUiModules();
    }

    @Override
    public Class[] getNonUiModules() {
        if (mLayout == null) {
            inflateLayout();
        }
        return mLayout.getNonUiModules();
    }

    @Override
    public void setLayout(Class<? extends LayoutProvider> layoutProviderClass) {
        // Nothing here resets mLayout, so once this has run the provider class given to the
        // constructor is not consulted again for this constant.
        this.mLayout = (LayoutProvider) ReflectUtil.getInstance(layoutProviderClass.getName());
    }

    public boolean isShortVideo() {
        return getSpecialType() == SpecialType.SHORT_VIDEO;
    }

    @Override
    public boolean isSupportSmallWindow() {
        // False only for personal_live, tv_player and game_detail, the ONLY_FULL_SCREEN group in
        // initSpecialType. Every other constant, the short-video ones included, reports
        // small-window support.
        return getSpecialType() != SpecialType.ONLY_FULL_SCREEN;
    }

    @Override
    public boolean isSupportTinyPlayer() {
        return isSupportTiny(this);
    }

    @Override
    public String getName() {
        // No constant overrides toString, so this is the declared identifier; for example,
        // new_sport yields "new_sport".
        return toString();
    }

    @Override
    public String getOldName() {
        // Ten constants map to a different string here and the rest fall through to getName. For
        // example, detail gives "detail" but mini_local gives "local_mini".
        switch (this) {
            case tv_player:
                return "tvPlayer";
            case short_video:
                return "shortVideo";
            case time_line_news:
                return "timeLineNews";
            case mini_local:
                return "local_mini";
            case game_detail:
                return "game_detail_play";
            case vip_rotate:
                return "carousel";
            case single_line:
                return "single";
            case sport:
                return "sportMatch";
            case movie_coming:
                return "movieComing";
            case home_short_video:
                return "homeShortVideo";
            default:
                return getName();
        }
    }

    @Override
    public Class getFragmentClass() {
        return mPlayerFragmentClass;
    }

    @Override
    public SpecialType getSpecialType() {
        if (mSpecialType == null) {
            mSpecialType = initSpecialType();
        }
        return mSpecialType;
    }

    /**
     * Instantiates the provider through ReflectUtil using its fully qualified class name, then
     * casts the result to LayoutProvider.
     */
    private void inflateLayout() {
        mLayout = (LayoutProvider) ReflectUtil.getInstance(mLayoutClass.getName());
    }

    private SpecialType initSpecialType() {
        // Sorts the constants into three groups: ONLY_FULL_SCREEN for three constants, SHORT_VIDEO
        // for the three short-video constants, and DEFAULT for the remaining fourteen.
        switch (this) {
            case personal_live:
            case tv_player:
            case game_detail:
                return SpecialType.ONLY_FULL_SCREEN;
            case short_video:
            case short_video_detail:
            case home_short_video:
                return SpecialType.SHORT_VIDEO;
            default:
                return SpecialType.DEFAULT;
        }
    }

    /**
     * isSupportTinyPlayer calls this with this constant as the argument. The HomeTinyPlayerManager
     * disable switch is checked first and overrides every per-type rule below.
     */
    public boolean isSupportTiny(PlayerType playerType) {
        if (HomeTinyPlayerManager.getInstance().isTinyPlayerDisabled()) {
            return false;
        }

        switch (playerType) {
            case short_video: {
                // For short_video the answer depends on the context currently holding the player.
                // YoungMvActivity and ShortVideoLikeActivity always allow it, and
                // RankImmerseActivity asks for the TINY_VIP type. Any other context, including
                // null, uses the string switch.
                Context currentContext = MediaPlayerLifecycleManager.getInstance().getCurrentContext();
                if (currentContext instanceof YoungMvActivity
                        || currentContext instanceof ShortVideoLikeActivity) {
                    return true;
                }
                return currentContext instanceof RankImmerseActivity
                        ? HomeTinyPlayerManager.getInstance().isTinyPlayerSupported(HomeTinyPlayerManager.TinyPlayerType.TINY_VIP)
                        : HomeTinyPlayerManager.getInstance().isTinyPlayerSupported("is_support_home_bxbk_player");
            }
            case vip_rotate:
                return HomeTinyPlayerManager.getInstance().isTinyPlayerSupported("is_support_home_vip_player");
            case single_line:
                return HomeTinyPlayerManager.getInstance().isTinyPlayerSupported("is_support_home_big_ip_player");
            case home_short_video:
                return HomeTinyPlayerManager.getInstance().isTinyPlayerSupported("is_support_home_short_video_player");
            case news:
                return HomeTinyPlayerManager.getInstance().isTinyPlayerSupported("is_support_home_news_player");
            case new_rotate:
                return HomeTinyPlayerManager.getInstance().isTinyPlayerSupported("is_support_home_rotate_player");
            case detail:
                // The detail type uses the rule in FollowStateUtils instead of a
                // HomeTinyPlayerManager switch.
                return FollowStateUtils.isDetailTinyPlayerEnabled();
            case focus_ad_play:
                return HomeTinyPlayerManager.getInstance().isTinyPlayerSupported("is_support_home_poster_player");
            default:
                // Every type without its own case lands here. It needs small-window support and a
                // device level other than 2. Called through isSupportTinyPlayer, new_sport
                // (DEFAULT type) at level 1 returns true, while tv_player returns false because it
                // is ONLY_FULL_SCREEN.
                if (isSupportSmallWindow() && AndroidNDKSyncHelper.getDevLevelStatic() != 2) {
                    return true;
                }
        }
        // Reached only when the default branch's condition fails, since every explicit case
        // returns directly.
        return false;
    }
}
