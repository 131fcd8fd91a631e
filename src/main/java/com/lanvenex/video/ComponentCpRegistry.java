/*
 * Builds, once per class load, a fixed lookup from UI component classes to ComponentCp instances
 * and answers queries against it. The static block creates each ComponentCp and stores it under
 * its component class through register, and getCp reads that map by exact class.
 * getSupportedClasses returns a separate hand-written static array rather than anything derived
 * from the map. That array lists, in registration order, exactly the classes whose ComponentCp is
 * built with a non-null class argument. Because the map and the array are static, every instance
 * of this provider hands out the same ComponentCp objects.
 */
package com.lanvenex.video;

import com.lanvenex.node.component.cp.ComponentCp;
import com.lanvenex.node.component.cp.ComponentCpProvider;

/**
 * Maps each component class to the {@link ComponentCp} registered for it.
 */
public class ComponentCpRegistry implements ComponentCpProvider {

  /**
   * Holds the 31 component classes whose registrations below pass a non-null class to their
   * ComponentCp constructor, in the same order as those registrations. For example,
   * TextPaymentEpisodeItemComponent is first here, and it is also the first registration with such
   * an argument (LottieComponent). Every registration that passes null is absent from this array.
   * Nothing derives this array from the map, so when a registration's argument changes between
   * null and a class, or a registration is added or removed, keeping the two in step is done by
   * hand.
   */
  private static final Class<?>[] supportedClasses = new Class<?>[] {
    com.tencent.qqlivetv.detail.view.TextPaymentEpisodeItemComponent.class,
    com.tencent.qqlivetv.arch.yjview.CartoonEmbedPosterComponent.class,
    com.tencent.qqlivetv.arch.yjview.FirstMenuItemComponent.class,
    com.tencent.qqlivetv.arch.yjview.LogoTextCurveWithRedDotH72Component.class,
    com.tencent.qqlivetv.arch.component.statusbar.StatusbarH56W180Component.class,
    com.tencent.qqlivetv.detail.view.TextPicEpisodeItemComponent.class,
    com.tencent.qqlivetv.arch.component.PosterTextOnPicComponent.class,
    com.tencent.qqlivetv.arch.yjview.TimeLineNewsItemComponent.class,
    com.tencent.qqlivetv.arch.yjview.VideoFeedsPlayerPosterComponent.class,
    com.tencent.qqlivetv.arch.component.PosterTextBellowCenterComponent.class,
    com.tencent.qqlivetv.arch.component.PosterDailyRecommendComponent.class,
    com.tencent.qqlivetv.arch.component.PosterTextBellowPicComponent.class,
    com.tencent.qqlivetv.arch.yjview.LogoTextRectW628H156Component.class,
    com.tencent.qqlivetv.statusbar.view.BaseStatusBarItemComponent.class,
    com.tencent.qqlivetv.arch.component.PosterLoopOnlyPicComponent.class,
    com.tencent.qqlivetv.arch.yjview.MatchRecommendComponent.class,
    com.tencent.qqlivetv.arch.component.VipH580HeaderPosterPicLeftTextRightComponent.class,
    com.tencent.qqlivetv.arch.component.PosterLoopLargeLabelComponent.class,
    com.tencent.qqlivetv.arch.yjview.MixFeedsPlayerPosterComponent.class,
    com.tencent.qqlivetv.arch.component.PosterLoopTextBellowPicComponent.class,
    com.tencent.qqlivetv.arch.component.PosterComponent.class,
    com.tencent.qqlivetv.arch.component.PosterW260H260Component.class,
    com.tencent.qqlivetv.arch.yjview.DetailRecommendPicComponent.class,
    com.tencent.qqlivetv.arch.yjview.LogoH32TextCurveH56Component.class,
    com.tencent.qqlivetv.arch.component.PosterTextOnPicPlayerComponent.class,
    com.tencent.qqlivetv.arch.component.PosterTextCenterOnPicComponent.class,
    com.tencent.qqlivetv.arch.yjview.AnimeStarEmbedPosterComponent.class,
    com.tencent.qqlivetv.detail.view.LogoTextW147H140RectComponent.class,
    com.tencent.qqlivetv.arch.yjview.BaseLogoTextAnimationRectComponent.class,
    com.tencent.qqlivetv.arch.yjview.SearchEmbedPosterW556H364Component.class,
    com.tencent.qqlivetv.arch.component.PosterScalePicComponent.class};

  /**
   * The map is keyed by Class, and the static block below is the only code that writes to it. The
   * capacity 111 equals the number of register calls. With HashMap's default 0.75 load factor, the
   * table starts at 128 buckets with a resize threshold of 96, so it doubles to 256 once while the
   * block runs. That number affects only sizing, never which keys map to which ComponentCp.
   */
  private static final java.util.Map<Class<?>, ComponentCp> componentCpMap = new java.util.HashMap<>(111);
  static {
    // Each call constructs its ComponentCp here, during class initialization, so there is one
    // instance per component class for as long as the class stays loaded, and every caller of
    // getCp receives that same object. The constructor argument is either null or another
    // component class that is itself registered somewhere in this block.
    register(com.lanvenex.video.activity.self.SettingButtonComponent.class, new com.lanvenex.video.activity.self.SettingButtonComponentBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.MusicLetterItemComponent.class, new com.tencent.qqlivetv.arch.yjview.MusicLetterItemBinder(null));
    register(com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util.KantaMenuItemComponent.class, new com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util.KantaMenuItemComponent_NodeCp(null));
    register(com.tencent.qqlivetv.detail.view.TextMenuItemComponent.class, new com.tencent.qqlivetv.detail.view.TextMenuItemCp(null));
    register(com.tencent.qqlivetv.arch.component.CirclePosterComponent.class, new com.tencent.qqlivetv.arch.component.CirclePosterComponentBinder(null));
    // This is the first registration with a non-null argument and matches the first entry of
    // supportedClasses. LottieComponent, the argument here, is registered further down with a null
    // argument.
    register(com.tencent.qqlivetv.detail.view.TextPaymentEpisodeItemComponent.class, new com.tencent.qqlivetv.detail.view.TextPaymentEpisodeItemCp(com.tencent.qqlivetv.arch.component.LottieComponent.class));
    register(com.tencent.qqlivetv.arch.yjview.MovieRankMenuItemComponent.class, new com.tencent.qqlivetv.arch.yjview.MovieRankMenuItemBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.LogoTextLogoBgH56Component.class, new com.tencent.qqlivetv.arch.yjview.LogoTextLogoBgH56ComponentBinder(null));
    register(com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util.SimpleNumberItemComponent.class, new com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util.SimpleNumberItemComponent_NodeCp(null));
    register(com.tencent.qqlivetv.arch.yjview.CartoonEmbedPosterComponent.class, new com.tencent.qqlivetv.arch.yjview.CartoonEmbedPosterComponentBinder(com.tencent.qqlivetv.arch.component.LottieComponent.class));
    register(com.tencent.qqlivetv.arch.yjview.FirstMenuItemComponent.class, new com.tencent.qqlivetv.arch.yjview.FirstMenuItemComponentBinder(com.tencent.qqlivetv.arch.component.LottieComponent.class));
    register(com.tencent.qqlivetv.detail.view.TextEpisodeItemComponent.class, new com.tencent.qqlivetv.detail.view.TextEpisodeItemCp(null));
    register(com.tencent.qqlivetv.detail.view.TextLogoTextCurveH72Component.class, new com.tencent.qqlivetv.detail.view.TextLogoTextCurveH72Cp(null));
    register(com.tencent.qqlivetv.arch.component.CircleImageW186H186Component.class, new com.tencent.qqlivetv.arch.component.CircleImageW186H186ComponentBinder(null));
    register(com.tencent.qqlivetv.rank.SpecifyImageComponent.class, new com.tencent.qqlivetv.rank.SpecifyImageCp(null));
    register(com.tencent.qqlivetv.arch.yjview.LogoTextCurveH56AdaptiveComponent.class, new com.tencent.qqlivetv.arch.yjview.LogoTextCurveH56AdaptiveComponentBinder(null));
    register(com.lanvenex.video.activity.self.protocol.ProtocolButtonComponent.class, new com.lanvenex.video.activity.self.protocol.ProtocolButtonComponentPool(null));
    register(com.tencent.qqlivetv.arch.yjview.LogoTextMenuSortComponent.class, new com.tencent.qqlivetv.arch.yjview.LogoTextMenuSortComponentBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.HorizontalMenuItemComponent.class, new com.tencent.qqlivetv.arch.yjview.HorizontalMenuItemComponentBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.LogoTextRectLogoComponent.class, new com.tencent.qqlivetv.arch.yjview.LogoTextRectLogoComponentBinder(null));
    register(com.tencent.qqlivetv.arch.component.NewHomeHistoryEntranceComponent.class, new com.tencent.qqlivetv.arch.component.NewHomeHistoryEntranceComponentBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.NewsItemVideoComponent.class, new com.tencent.qqlivetv.arch.yjview.NewsItemVideoBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.LogoTextCurveH72AdaptiveComponent.class, new com.tencent.qqlivetv.arch.yjview.LogoTextCurveH72AdaptiveComponentBinder(null));
    // This is one of only two registrations whose argument is neither LottieComponent nor
    // PosterComponent; the other is LogoTextW147H140RectComponent. LogoTextCurveH72Component is
    // registered below with a null argument, so following arguments from here stops after one
    // step.
    register(com.tencent.qqlivetv.arch.yjview.LogoTextCurveWithRedDotH72Component.class, new com.tencent.qqlivetv.arch.yjview.LogoTextCurveWithRedDotH72ComponentBinder(com.tencent.qqlivetv.arch.yjview.LogoTextCurveH72Component.class));
    register(com.tencent.qqlivetv.cloudgame.viewmodel.GameMenuItemComponent.class, new com.tencent.qqlivetv.cloudgame.viewmodel.GameMenuItemCp(null));
    register(com.tencent.qqlivetv.arch.component.statusbar.StatusbarH56W180Component.class, new com.tencent.qqlivetv.arch.component.statusbar.StatusbarH56W180ComponentFieldBinder(com.tencent.qqlivetv.arch.component.LottieComponent.class));
    register(com.tencent.qqlivetv.arch.yjview.ScreenMaskComponent.class, new com.tencent.qqlivetv.arch.yjview.ScreenMaskComponentBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.LogoTextW797H96Component.class, new com.tencent.qqlivetv.arch.yjview.LogoTextW797H96Binder(null));
    register(com.tencent.qqlivetv.arch.component.HomeHistoryEntranceComponent.class, new com.tencent.qqlivetv.arch.component.HomeHistoryEntranceComponentBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.LogoTextRectW1740H180Component.class, new com.tencent.qqlivetv.arch.yjview.LogoTextRectW1740H180ComponentBinder(null));
    register(com.tencent.qqlivetv.detail.view.TextPicEpisodeItemComponent.class, new com.tencent.qqlivetv.detail.view.TextPicEpisodeItemCp(com.tencent.qqlivetv.arch.component.LottieComponent.class));
    register(com.tencent.qqlivetv.arch.component.PosterPicLeftTextRightComponent.class, new com.tencent.qqlivetv.arch.component.PosterPicLeftTextRightComponentBinder(null));
    // PosterComponent is passed here, and its own registration passes LottieComponent, which in
    // turn passes null. Following the arguments from PosterTextOnPicComponent therefore gives
    // PosterTextOnPicComponent, PosterComponent, LottieComponent and then null, which is three
    // steps. Ten other registrations in this block pass PosterComponent the same way.
    register(com.tencent.qqlivetv.arch.component.PosterTextOnPicComponent.class, new com.tencent.qqlivetv.arch.component.PosterTextOnPicComponentBinder(com.tencent.qqlivetv.arch.component.PosterComponent.class));
    register(com.tencent.qqlivetv.arch.yjview.TimeLineNewsItemComponent.class, new com.tencent.qqlivetv.arch.yjview.TimeLineNewsItemComponentBinder(com.tencent.qqlivetv.arch.component.LottieComponent.class));
    register(com.tencent.qqlivetv.arch.yjview.VideoFeedsPlayerPosterComponent.class, new com.tencent.qqlivetv.arch.yjview.VideoFeedsPlayerPosterComponentBinder(com.tencent.qqlivetv.arch.component.LottieComponent.class));
    register(com.tencent.qqlivetv.arch.component.PosterTextBellowCenterComponent.class, new com.tencent.qqlivetv.arch.component.PosterTextBellowCenterComponentBinder(com.tencent.qqlivetv.arch.component.PosterComponent.class));
    register(com.tencent.qqlivetv.arch.component.CircleImageW260H260Component.class, new com.tencent.qqlivetv.arch.component.CircleImageW260H260ComponentBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.PosterNBAHeaderComponent.class, new com.tencent.qqlivetv.arch.yjview.PosterNBAHeaderComponentBinder(null));
    register(com.tencent.qqlivetv.rank.RankCoverDetailComponent.class, new com.tencent.qqlivetv.rank.RankCoverDetailCp(null));
    register(com.tencent.qqlivetv.arch.component.PosterDailyRecommendComponent.class, new com.tencent.qqlivetv.arch.component.PosterDailyRecommendComponentBinder(com.tencent.qqlivetv.arch.component.PosterComponent.class));
    register(com.tencent.qqlivetv.widget.MultiMaskComponent.class, new com.tencent.qqlivetv.widget.MultiMaskComponentPool(null));
    register(com.tencent.qqlivetv.arch.component.PosterTextBellowPicComponent.class, new com.tencent.qqlivetv.arch.component.PosterTextBellowPicComponentBinder(com.tencent.qqlivetv.arch.component.PosterComponent.class));
    register(com.tencent.qqlivetv.arch.yjview.LogoTextRectW628H156Component.class, new com.tencent.qqlivetv.arch.yjview.LogoTextRectW628H156Binder(com.tencent.qqlivetv.arch.component.LottieComponent.class));
    register(com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.ui.MultiAngleListComponent.class, new com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.ui.MultiAngleListComponent_NodeCp(null));
    register(com.tencent.qqlivetv.statusbar.view.BaseStatusBarItemComponent.class, new com.tencent.qqlivetv.statusbar.view.BaseStatusBarItemCp(com.tencent.qqlivetv.arch.component.LottieComponent.class));
    register(com.tencent.qqlivetv.arch.component.PosterLoopOnlyPicComponent.class, new com.tencent.qqlivetv.arch.component.PosterLoopOnlyPicComponentBinder(com.tencent.qqlivetv.arch.component.PosterComponent.class));
    register(com.tencent.qqlivetv.arch.yjview.MatchRankListTitleComponent.class, new com.tencent.qqlivetv.arch.yjview.MatchRankListTitleBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.CPInformationPanelComponent.class, new com.tencent.qqlivetv.arch.yjview.CPInformationPanelComponentBinder(null));
    register(com.tencent.qqlivetv.ecommercelive.ui.CpItemComponent.class, new com.tencent.qqlivetv.ecommercelive.ui.CpItemCp(null));
    register(com.tencent.qqlivetv.arch.yjview.VerticalMenuItemComponent.class, new com.tencent.qqlivetv.arch.yjview.VerticalMenuItemComponentBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.LogoTextCurveH140Component.class, new com.tencent.qqlivetv.arch.yjview.LogoTextCurveH140ComponentBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.CPAuthInfoComponent.class, new com.tencent.qqlivetv.arch.yjview.CPAuthInfoComponentBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.MatchRecommendComponent.class, new com.tencent.qqlivetv.arch.yjview.MatchRecommendBinder(com.tencent.qqlivetv.arch.component.LottieComponent.class));
    register(com.tencent.qqlivetv.arch.yjview.PosterW260H230Component.class, new com.tencent.qqlivetv.arch.yjview.PosterW260H230ComponentBinder(null));
    register(com.tencent.qqlivetv.arch.component.PosterVideoFeedsComponent.class, new com.tencent.qqlivetv.arch.component.PosterVideoFeedsComponentBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.HorizontalMenuMarqueeItemComponent.class, new com.tencent.qqlivetv.arch.yjview.HorizontalMenuMarqueeItemComponentBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.ModeItemComponent.class, new com.tencent.qqlivetv.arch.yjview.ModeItemBinder(null));
    register(com.tencent.qqlivetv.arch.component.VipH580HeaderPosterPicLeftTextRightComponent.class, new com.tencent.qqlivetv.arch.component.VipH580HeaderPosterPicLeftTextRightComponentBinder(com.tencent.qqlivetv.arch.component.LottieComponent.class));
    register(com.tencent.qqlivetv.detail.view.NumEpisodeItemComponent.class, new com.tencent.qqlivetv.detail.view.NumEpisodeItemBinder(null));
    register(com.tencent.qqlivetv.arch.component.PosterLoopLargeLabelComponent.class, new com.tencent.qqlivetv.arch.component.PosterLoopLargeLabelComponentBinder(com.tencent.qqlivetv.arch.component.PosterComponent.class));
    register(com.tencent.qqlivetv.arch.component.PosterW340H140Component.class, new com.tencent.qqlivetv.arch.component.PosterW340H140ComponentBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.MixFeedsPlayerPosterComponent.class, new com.tencent.qqlivetv.arch.yjview.MixFeedsPlayerPosterBinder(com.tencent.qqlivetv.arch.component.LottieComponent.class));
    register(com.tencent.qqlivetv.arch.yjview.StarEmbedPosterW556H312Component.class, new com.tencent.qqlivetv.arch.yjview.StarEmbedPosterW556H312ComponentBinder(null));
    // LottieComponent is passed directly by 18 registrations and reached indirectly by 12 more: 11
    // through PosterComponent and 1 through BaseLogoTextAnimationRectComponent. Its own argument
    // is null, which is why it is not listed in supportedClasses even though getCp resolves it.
    register(com.tencent.qqlivetv.arch.component.LottieComponent.class, new com.tencent.qqlivetv.arch.component.LottieComponentBinder(null));
    register(com.tencent.qqlivetv.arch.component.CircleImageW260H280Component.class, new com.tencent.qqlivetv.arch.component.CircleImageW260H280ComponentBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.LogoTextRotateChannelComponent.class, new com.tencent.qqlivetv.arch.yjview.LogoTextRotateChannelBinder(null));
    register(com.tencent.qqlivetv.arch.component.PosterLoopTextBellowPicComponent.class, new com.tencent.qqlivetv.arch.component.PosterLoopTextBellowPicComponentBinder(com.tencent.qqlivetv.arch.component.PosterComponent.class));
    register(com.tencent.qqlivetv.arch.component.VipH424HeaderTextCenterComponent.class, new com.tencent.qqlivetv.arch.component.VipH424HeaderTextCenterComponentBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.MatchRankListRowComponent.class, new com.tencent.qqlivetv.arch.yjview.MatchRankListRowBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.LogoTextViewW556H180Component.class, new com.tencent.qqlivetv.arch.yjview.LogoTextViewW556H180Binder(null));
    register(com.tencent.qqlivetv.arch.yjview.LogoTextRectW260H96Component.class, new com.tencent.qqlivetv.arch.yjview.LogoTextRectW260H96Cp(null));
    // PosterComponent is both a key with a non-null argument (LottieComponent), hence listed in
    // supportedClasses, and the argument passed by 11 other registrations. A change to its
    // argument would therefore alter the chain seen from all of those keys.
    register(com.tencent.qqlivetv.arch.component.PosterComponent.class, new com.tencent.qqlivetv.arch.component.PosterComponentBinder(com.tencent.qqlivetv.arch.component.LottieComponent.class));
    register(com.tencent.qqlivetv.windowplayer.module.ui.view.SimpleTimerProgressComponent.class, new com.tencent.qqlivetv.windowplayer.module.ui.view.SimpleTimerProgressCp(null));
    register(com.tencent.qqlivetv.arch.yjview.LogoTextViewW164H132Component.class, new com.tencent.qqlivetv.arch.yjview.LogoTextViewW164H132Binder(null));
    register(com.tencent.qqlivetv.arch.yjview.LogoTextCircleW260H260Component.class, new com.tencent.qqlivetv.arch.yjview.LogoTextCircleW260H260ComponentBinder(null));
    register(com.tencent.qqlivetv.ecommercelive.widget.ProductIntroducingViewComponent.class, new com.tencent.qqlivetv.ecommercelive.widget.ProductIntroducingViewCp(null));
    register(com.tencent.qqlivetv.arch.component.statusbar.StatusBarMessageComponent.class, new com.tencent.qqlivetv.arch.component.statusbar.StatusBarMessageComponentFieldBinder(null));
    register(com.tencent.qqlivetv.arch.component.PosterW260H260Component.class, new com.tencent.qqlivetv.arch.component.PosterW260H260ComponentBinder(com.tencent.qqlivetv.arch.component.PosterComponent.class));
    register(com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.ui.PersonalLivePicComponent.class, new com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.ui.PersonalLivePicComponent_NodeCp(null));
    register(com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util.PicTextEpisodeComponent.class, new com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util.PicTextEpisodeComponent_NodeCp(null));
    // This class is the argument of the LogoTextCurveWithRedDotH72Component registration. Its own
    // argument is null, so that chain ends here and this class is not in supportedClasses.
    register(com.tencent.qqlivetv.arch.yjview.LogoTextCurveH72Component.class, new com.tencent.qqlivetv.arch.yjview.LogoTextCurveH72ComponentBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.DetailRecommendPicComponent.class, new com.tencent.qqlivetv.arch.yjview.DetailRecommendPicComponentBinder(com.tencent.qqlivetv.arch.component.LottieComponent.class));
    register(com.tencent.qqlivetv.arch.yjview.LogoH32TextCurveH56Component.class, new com.tencent.qqlivetv.arch.yjview.LogoH32TextCurveH56ComponentBinder(com.tencent.qqlivetv.arch.component.LottieComponent.class));
    register(com.tencent.qqlivetv.detail.view.CoverKnowledgeProfileComponent.class, new com.tencent.qqlivetv.detail.view.CoverKnowledgeProfileBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.NBAHeaderItemComponent.class, new com.tencent.qqlivetv.arch.yjview.NBAHeaderItemBinder(null));
    register(com.tencent.qqlivetv.cloudgame.viewmodel.CloudGameManualItemComponent.class, new com.tencent.qqlivetv.cloudgame.viewmodel.CloudGameManualItemCp(null));
    register(com.tencent.qqlivetv.arch.component.PosterTextOnPicPlayerComponent.class, new com.tencent.qqlivetv.arch.component.PosterTextOnPicPlayerComponentBinder(com.tencent.qqlivetv.arch.component.PosterComponent.class));
    register(com.tencent.qqlivetv.arch.yjview.HorizontalFilterItemComponent.class, new com.tencent.qqlivetv.arch.yjview.HorizontalFilterItemComponentBinder(null));
    register(com.tencent.qqlivetv.liveschdule.LiveScheduleItemComponent.class, new com.tencent.qqlivetv.liveschdule.LiveScheduleItemCp(null));
    register(com.tencent.qqlivetv.arch.component.PosterTextCenterOnPicComponent.class, new com.tencent.qqlivetv.arch.component.PosterTextCenterOnPicComponentBinder(com.tencent.qqlivetv.arch.component.PosterComponent.class));
    register(com.tencent.qqlivetv.arch.yjview.AnimeStarEmbedPosterComponent.class, new com.tencent.qqlivetv.arch.yjview.AnimeStarEmbedPosterCp(com.tencent.qqlivetv.arch.component.LottieComponent.class));
    register(com.tencent.qqlivetv.arch.yjview.LogoTextCurveH56Component.class, new com.tencent.qqlivetv.arch.yjview.LogoTextCurveH56ComponentBinder(null));
    register(com.tencent.qqlivetv.arch.component.TitleComponent.class, new com.tencent.qqlivetv.arch.component.TitleComponentBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.CircleImageSearchComponent.class, new com.tencent.qqlivetv.arch.yjview.CircleImageSearchComponentBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.RankHPicComponent.class, new com.tencent.qqlivetv.arch.yjview.RankHPicComponentBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.MatchScoreListRowComponent.class, new com.tencent.qqlivetv.arch.yjview.MatchScoreListRowBinder(null));
    // BaseLogoTextAnimationRectComponent is passed here, and it is registered below with
    // LottieComponent. That gives the chain LogoTextW147H140RectComponent,
    // BaseLogoTextAnimationRectComponent, LottieComponent, then null.
    register(com.tencent.qqlivetv.detail.view.LogoTextW147H140RectComponent.class, new com.tencent.qqlivetv.detail.view.LogoTextW147H140RectBinder(com.tencent.qqlivetv.arch.yjview.BaseLogoTextAnimationRectComponent.class));
    register(com.tencent.qqlivetv.arch.yjview.LogoTextCurveCenterH56Component.class, new com.tencent.qqlivetv.arch.yjview.LogoTextCurveCenterH56ComponentBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.FocusAdPlayerComponent.class, new com.tencent.qqlivetv.arch.yjview.FocusAdPlayerComponentBinder(null));
    register(com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util.SimpleTextItemComponent.class, new com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util.SimpleTextItemComponent_NodeCp(null));
    register(com.tencent.qqlivetv.arch.component.HomeMenuItemComponent.class, new com.tencent.qqlivetv.arch.component.HomeMenuItemComponentBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.PosterVipHeaderComponent.class, new com.tencent.qqlivetv.arch.yjview.PosterVipHeaderComponentBinder(null));
    register(com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.ui.PersonalLiveTextComponent.class, new com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.ui.PersonalLiveTextComponent_NodeCp(null));
    register(com.tencent.qqlivetv.ecommercelive.widget.DoubleTextLogoButtonComponent.class, new com.tencent.qqlivetv.ecommercelive.widget.DoubleTextLogoButtonCp(null));
    register(com.tencent.qqlivetv.detail.view.LogoTextH556W96RectComponent.class, new com.tencent.qqlivetv.detail.view.LogoTextH556W96RectBinder(null));
    // This class is both a supported key in its own right, through its LottieComponent argument,
    // and the argument of the LogoTextW147H140RectComponent registration above.
    register(com.tencent.qqlivetv.arch.yjview.BaseLogoTextAnimationRectComponent.class, new com.tencent.qqlivetv.arch.yjview.BaseLogoTextAnimationRectComponentBinder(com.tencent.qqlivetv.arch.component.LottieComponent.class));
    register(com.tencent.qqlivetv.arch.yjview.LogoTextRectW408H97Component.class, new com.tencent.qqlivetv.arch.yjview.LogoTextRectW408H97Binder(null));
    register(com.tencent.qqlivetv.arch.component.ChildStarComponent.class, new com.tencent.qqlivetv.arch.component.ChildStarComponentBinder(null));
    register(com.tencent.qqlivetv.arch.yjview.SearchEmbedPosterW556H364Component.class, new com.tencent.qqlivetv.arch.yjview.SearchEmbedPosterW556H364ComponentBinder(com.tencent.qqlivetv.arch.component.LottieComponent.class));
    // This is the last registration with a non-null argument and the last entry of
    // supportedClasses. Its chain runs PosterScalePicComponent, PosterComponent, LottieComponent,
    // then null.
    register(com.tencent.qqlivetv.arch.component.PosterScalePicComponent.class, new com.tencent.qqlivetv.arch.component.PosterScalePicComponentBinder(com.tencent.qqlivetv.arch.component.PosterComponent.class));
    // This is the last of the 111 registrations, the same number passed as the map's initial
    // capacity.
    register(com.tencent.qqlivetv.arch.yjview.NbaAccountInfoComponent.class, new com.tencent.qqlivetv.arch.yjview.NbaAccountInfoBinder(null));
  }

  /**
   * The raw Class parameter accepts any class without checking it against the component type the
   * ComponentCp expects. HashMap.put replaces an earlier value, so registering the same class
   * twice keeps only the later ComponentCp and loses the first with no error. The method is
   * private and called only from the static block, so every write to the map happens during class
   * initialization.
   */
  private static void register(Class key, ComponentCp cp) {
    // The JVM makes writes done during class initialization visible to any thread that later uses
    // this class. Reads in getCp from any thread therefore see the complete map without locking,
    // as long as nothing outside the static block calls register.
    componentCpMap.put(key, cp);
  }

  /**
   * Reports only the 31 classes in supportedClasses, a subset of the 111 keys getCp can resolve.
   * For example, LottieComponent has a ComponentCp through getCp but is not reported here because
   * its registration passes null.
   */
  @Override
  public Class<?>[] getSupportedClasses() {
    // Returns the static array object itself, not a copy, so every call and every instance receive
    // the same array. A caller that writes into it changes what all later callers of this method
    // see.
    return supportedClasses;
  }

  /**
   * Lookup uses Class equality, so a subclass of a registered component, or an interface it
   * implements, does not match and yields null. A null key also yields null, because register is
   * never called with null here.
   */
  @Override
  public ComponentCp getCp(Class key) {
    ComponentCp cp = componentCpMap.get(key);
    // Both paths return exactly what HashMap.get produced: the registered ComponentCp, or null for
    // any class not in the map. Callers therefore need their own handling for a null result.
    if (cp != null) {
      return cp;
    }
    return null;
  }
}
