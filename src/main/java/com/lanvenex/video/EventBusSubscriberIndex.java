/*
 * Builds the table EventBus uses to find, for each subscriber class, which methods receive which
 * event types, on which thread, at what priority and whether sticky, so the bus does not scan
 * every method of a class to find its handlers. The static initializer fills one map once, keyed
 * by subscriber class, by passing one SimpleSubscriberInfo per class to putIndex. After that,
 * getSubscriberInfo only reads from the map. Each SubscriberMethodInfo gives a handler as a method
 * name string plus its event parameter type, so that pair must match a method the class really
 * declares. A class missing from the map gets null, and EventBus then resolves its handlers by its
 * own reflection lookup.
 */
package com.lanvenex.video;

import com.lanvenex.video.activity.ChannelActivity;
import com.lanvenex.video.activity.ChildrenBlackListActivity;
import com.lanvenex.video.activity.DokiRankActivity;
import com.lanvenex.video.activity.ElderMainActivity;
import com.lanvenex.video.activity.HistoryFollowActivity;
import com.lanvenex.video.activity.HomeActivity;
import com.lanvenex.video.activity.LoginPageActivity;
import com.lanvenex.video.activity.MovieRankActivity;
import com.lanvenex.video.activity.RotatePlayActivity;
import com.lanvenex.video.activity.SelectionActivity;
import com.lanvenex.video.activity.TVPlayerActivity;
import com.lanvenex.video.activity.YoungMvActivity;
import com.lanvenex.video.activity.detail.DetailBaseActivity;
import com.lanvenex.video.activity.detail.DetailCoverActivity;
import com.lanvenex.video.activity.self.AboutUsActivity;
import com.lanvenex.video.activity.self.UserSettingActivity;
import com.lanvenex.video.activity.sport.SportDetailActivity;
import com.lanvenex.video.data.jce.trialActQuery.PreAuthData;
import com.lanvenex.video.menu.HomeMenuController;
import com.lanvenex.video.upgrade.self.BaseUpgradeActivity;
import com.lanvenex.video.widget.AutoScrollPageFragment;
import com.lanvenex.video.widget.ChildFragment;
import com.lanvenex.video.widget.HomeChannelContainer;
import com.lanvenex.video.widget.HomeTabFragment;
import com.tencent.qqlivetv.arch.cards.AccountCardViewModel;
import com.tencent.qqlivetv.arch.cards.AccountStatusCardViewModel;
import com.tencent.qqlivetv.arch.cards.CPFollowButtonW406H56ViewModel;
import com.tencent.qqlivetv.arch.cards.CPFollowButtonW408H72ViewModel;
import com.tencent.qqlivetv.arch.cards.FollowCardViewModel;
import com.tencent.qqlivetv.arch.cards.FollowCloudCardViewModel;
import com.tencent.qqlivetv.arch.cards.MenuTabViewModel;
import com.tencent.qqlivetv.arch.cards.PosterW260H260ViewModel;
import com.tencent.qqlivetv.arch.cards.UpgradeRedDotViewModel;
import com.tencent.qqlivetv.arch.viewmodels.AccountInfoViewModel;
import com.tencent.qqlivetv.arch.viewmodels.AccountLoginViewModel;
import com.tencent.qqlivetv.arch.viewmodels.AccountViewModel;
import com.tencent.qqlivetv.arch.viewmodels.CommonEventViewModel;
import com.tencent.qqlivetv.arch.viewmodels.DetailPageViewModel;
import com.tencent.qqlivetv.arch.viewmodels.FollowListLineViewModel;
import com.tencent.qqlivetv.arch.viewmodels.FollowListViewModel;
import com.tencent.qqlivetv.arch.viewmodels.FollowStateViewModel;
import com.tencent.qqlivetv.arch.viewmodels.HistoryEntryViewModel;
import com.tencent.qqlivetv.arch.viewmodels.HistoryFollowCombineLineViewModel;
import com.tencent.qqlivetv.arch.viewmodels.HistoryItemViewModel;
import com.tencent.qqlivetv.arch.viewmodels.HistoryLineViewModel;
import com.tencent.qqlivetv.arch.viewmodels.HomeChildHistoryLatestItemViewModel;
import com.tencent.qqlivetv.arch.viewmodels.HomeChildHistoryW408H230ViewModel;
import com.tencent.qqlivetv.arch.viewmodels.HomePageSelectViewModel;
import com.tencent.qqlivetv.arch.viewmodels.KidsHistoryAndMoreLineViewModel;
import com.tencent.qqlivetv.arch.viewmodels.LicenseVipPanelViewModel;
import com.tencent.qqlivetv.arch.viewmodels.LikeFollowViewModel;
import com.tencent.qqlivetv.arch.viewmodels.NbaVipPanelViewModel;
import com.tencent.qqlivetv.arch.viewmodels.PersonalVipAccountViewModel;
import com.tencent.qqlivetv.arch.viewmodels.PlayerOpenViewModel;
import com.tencent.qqlivetv.arch.viewmodels.RedDotButtonViewModel;
import com.tencent.qqlivetv.arch.viewmodels.RedDotMenuViewModel;
import com.tencent.qqlivetv.arch.viewmodels.RedDotPosterViewModel;
import com.tencent.qqlivetv.arch.viewmodels.StatusBarViewModel;
import com.tencent.qqlivetv.arch.viewmodels.StyleViewModel;
import com.tencent.qqlivetv.arch.viewmodels.VideoListViewModel;
import com.tencent.qqlivetv.arch.viewmodels.VipAccountViewModel;
import com.tencent.qqlivetv.arch.viewmodels.VipBannerViewModel;
import com.tencent.qqlivetv.arch.viewmodels.VipButtonViewModel;
import com.tencent.qqlivetv.arch.viewmodels.VipCardViewModel;
import com.tencent.qqlivetv.arch.viewmodels.VipHeadPosterViewModel;
import com.tencent.qqlivetv.arch.viewmodels.VipInfoPanelViewModel;
import com.tencent.qqlivetv.arch.viewmodels.VipPanelViewModel;
import com.tencent.qqlivetv.arch.viewmodels.event.AccountChangeEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.AdShowEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.BarRefreshEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.BlacklistUpdateEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.ChildClockTimeEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.ChildInfoChangedEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.ConfigUpdateEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.DestroySplashWindowEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.DownloadProgressEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.FollowEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.FollowListUpdateEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.FollowUpdateEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.ForbidScreenShotEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.GoHomeTipsBarEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.GuideMsgChangeEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HideNavigationTipsEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HideVoiceGuideFloatLayerEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HistoryCloudEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HistoryRecordsEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HomeChannelColorBgEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HomeChannelListUpdateEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HomeChannelSwitchEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HomeDataErrorEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HomeDataUpdateEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HomeLoadFinishedEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HomeMenuViewUpdateEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HomePageChangeNoDelayEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HomePageUpdateResultEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HomeSplashEndEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HorizontalScrollEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.LikeCountUpdateEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.LikeUpdateEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.LogicInitEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.LoginGuideEndEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.LoginSmallBarEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.MovieRankGuideShowEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.MultiModeChangedEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.MultiModeShowEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.OpenPlayEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.OpenPlayerEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.PayStatusChangedEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.ProductRefreshEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.RankDataEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.RedDotInfoEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.RequestNextPageEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.ScrollToNextLineEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.ShowChannelFilterEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.ShowMultiModeSelectEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.ShowNavigationTipsEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.ShowVoiceGuideFloatLayerEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.ShowVoiceTipsEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.ShowWindowEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.TimeChangeEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.TraceHistoryUpdateEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.UpgradeInfoEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.UpgradeNewVersionEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.UserInfoUpdateEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.ViewModelEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.VipInfoUpdateEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.VipLoginSmallBarEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.VipPanelInfoEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.VoicePosEvent;
import com.tencent.qqlivetv.child.ChildPersonalAccountViewModel;
import com.tencent.qqlivetv.child.ChildSettingsActivity;
import com.tencent.qqlivetv.child.history.ChildHistoryFragment;
import com.tencent.qqlivetv.child.history.ChildVideoSettingFragment;
import com.tencent.qqlivetv.detail.event.PollingStatusChangedEvent;
import com.tencent.qqlivetv.detail.event.RefreshPageEvent;
import com.tencent.qqlivetv.detail.event.ShowDialogEvent;
import com.tencent.qqlivetv.detail.event.StickyRefreshPageEvent;
import com.tencent.qqlivetv.detail.fragment.AccountDetailFragment;
import com.tencent.qqlivetv.detail.fragment.DetailCoverPageFragment;
import com.tencent.qqlivetv.detail.fragment.DialogHostFragment;
import com.tencent.qqlivetv.detail.fragment.PollingPlayFragment;
import com.tencent.qqlivetv.detail.fragment.PollingStatusFragment;
import com.tencent.qqlivetv.detail.fragment.RefreshablePageFragment;
import com.tencent.qqlivetv.detail.header.DetailHeaderTinyPlayViewModel;
import com.tencent.qqlivetv.detail.header.DetailHeaderViewModel;
import com.tencent.qqlivetv.detail.header.DokiHeaderViewModel;
import com.tencent.qqlivetv.detail.info.BaseDetailInfo;
import com.tencent.qqlivetv.detail.module.banner.AdResponseSubscriber;
import com.tencent.qqlivetv.detail.layout.BannerAdEventSubscriber;
import com.tencent.qqlivetv.detail.layout.ChargeEventSubscriber;
import com.tencent.qqlivetv.detail.module.cover.CoverAdSubscriber;
import com.tencent.qqlivetv.ecommercelive.fragment.EcommerceLiveFragment;
import com.tencent.qqlivetv.ecommercelive.fragment.ProductListFragment;
import com.tencent.qqlivetv.ecommercelive.fragment.ProductPanelFragment;
import com.tencent.qqlivetv.mixfeeds.MixFeedsPlayerViewHolder;
import com.tencent.qqlivetv.hero.player.HeroPlayerManager;
import com.tencent.qqlivetv.model.advertisement.DetailAdResponse;
import com.tencent.qqlivetv.model.advertisement.MovieRankGuideAdHelper;
import com.tencent.qqlivetv.model.charge.ChargePushEvent;
import com.tencent.qqlivetv.model.guide.GuideManager;
import com.tencent.qqlivetv.model.guide.MultiModeUserGuide;
import com.tencent.qqlivetv.model.guide.RemoveGuideEvent;
import com.tencent.qqlivetv.model.news.youngmv.YoungMvPlayerListAdapter.YoungMvItemHolder;
import com.tencent.qqlivetv.model.open.account.OpenVipInfoManager;
import com.tencent.qqlivetv.model.record.RecordAccountObserver;
import com.tencent.qqlivetv.model.style.StyleSheetEvent;
import com.tencent.qqlivetv.search.fragment.SearchResultFragment;
import com.tencent.qqlivetv.search.utils.SearchMoreViewShowEvent;
import com.tencent.qqlivetv.soundoff.SoundOffManager;
import com.tencent.qqlivetv.statusbar.base.CmsStatusBar;
import com.tencent.qqlivetv.statusbar.viewmodel.AccountEntryViewModel;
import com.tencent.qqlivetv.statusbar.viewmodel.ConfigButtonViewModel;
import com.tencent.qqlivetv.statusbar.viewmodel.ConfigEntryViewModel;
import com.tencent.qqlivetv.statusbar.viewmodel.GoHomeTipsViewModel;
import com.tencent.qqlivetv.statusbar.viewmodel.LoginBarViewModel;
import com.tencent.qqlivetv.statusbar.viewmodel.MeEntryViewModel;
import com.tencent.qqlivetv.statusbar.viewmodel.MultiModeViewModel;
import com.tencent.qqlivetv.statusbar.viewmodel.StatusBarAdBannerViewModel;
import com.tencent.qqlivetv.statusbar.viewmodel.SvipHistoryTipsViewModel;
import com.tencent.qqlivetv.statusbar.viewmodel.TimeViewModel;
import com.tencent.qqlivetv.statusbar.viewmodel.VoiceEntryViewModel;
import com.tencent.qqlivetv.statusbarmanager.UserInfoStatusManager;
import com.tencent.qqlivetv.svipDegree.SvipDegreeManager;
import com.tencent.qqlivetv.utils.follow.FollowStateHelper;
import com.tencent.qqlivetv.windowplayer.fragment.presenter.ShortVideoPlayerPresenter;
import com.tencent.qqlivetv.windowplayer.helper.HomePageSelectHelper;
import com.tencent.qqlivetv.windowplayer.module.business.ChildClock;
import com.tencent.qqlivetv.windowplayer.module.business.PlaySpeeding;
import com.tencent.qqlivetv.windowplayer.module.business.VideoPreloadModule;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ChargeQrCodePresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ChargeToastViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.FirstMenuViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.MenuViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PreviewViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.TipsViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ad.IncentiveAdPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ad.UnlockAdEvent;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.OttChargeListViewManager;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.ParentSettingsViewManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Index of subscriber classes and their event handler methods. */
public class EventBusSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Maps each subscriber class to its handler list, with one entry per class, because putIndex
     * keys on getSubscriberClass. The map is written only during class initialization and only
     * read afterwards. The JVM's class-initialization rules make the filled map visible to every
     * thread that later calls getSubscriberInfo.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // A plain HashMap is enough here: nothing writes to it after the static block ends, so
        // concurrent reads need no locking. Iteration order never matters, since the map is only
        // looked up by key.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Every entry follows the same shape: the subscriber class, the shouldCheckSuperclass flag
        // (always true here), and an array of method name, event type and ThreadMode. With
        // ThreadMode.MAIN, a HomePageChangeNoDelayEvent posted on the main thread calls
        // onHomePageChangeEventNoDelayEvent at once; posted from another thread, the call is
        // queued to the main thread. SvipHistoryTipsViewModel also takes this event type, under a
        // different method name.
        putIndex(new SimpleSubscriberInfo(PlaySpeeding.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHomePageChangeEventNoDelayEvent", HomePageChangeNoDelayEvent.class, ThreadMode.MAIN),
        }));

        // A ChargeInfoResponse object is itself the event, so anything posting one reaches
        // onChargeInfoResponse. No other class in this table takes that type.
        putIndex(new SimpleSubscriberInfo(ChargeEventSubscriber.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChargeInfoResponse", com.tencent.qqlivetv.model.charge.ChargeInfoResponse.class, ThreadMode.MAIN),
        }));

        // OpenPlayerEvent has two receivers here: this class's onPlayerOpen and
        // HeroPlayerManager's onOpenPlayer. Both use MAIN, so neither runs on a background
        // poster's thread. OpenPlayEvent is a separate type, handled only by
        // ShortVideoListManager.
        putIndex(new SimpleSubscriberInfo(PlayerOpenViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPlayerOpen", OpenPlayerEvent.class, ThreadMode.MAIN),
        }));

        // One registration subscribes the class to all four types. Removing a line here stops only
        // that event type from reaching the class; the other handlers keep working. FollowEvent
        // and FollowUpdateEvent are distinct types, and many classes below take both.
        putIndex(new SimpleSubscriberInfo(MixFeedsPlayerViewHolder.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFollowUpdateEvent", FollowUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFollowEvent", FollowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateLikeCount", LikeCountUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLikeUpdateEvent", LikeUpdateEvent.class, ThreadMode.MAIN),
        }));

        // Like ProductPanelFragment, this fragment receives ProductRefreshEvent, but only this one
        // also listens for AccountChangeEvent.
        putIndex(new SimpleSubscriberInfo(ProductListFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshProduct", ProductRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAccountChangedEvent", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // EventBus finds the method by exact name and parameter type, so onFollowCloudEvent must
        // keep taking FollowEvent. If the method is renamed in the class without the same change
        // here, registering this class fails with an EventBusException.
        putIndex(new SimpleSubscriberInfo(FollowCloudCardViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFollowCloudEvent", FollowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFollowUpdateEvent", FollowUpdateEvent.class, ThreadMode.MAIN),
        }));

        // RedDotInfoEvent goes to eight classes in this table, each through
        // onRedDotInfoUpdateEvent. Each post hands the same event object to every registered
        // receiver, one after another.
        putIndex(new SimpleSubscriberInfo(RedDotMenuViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRedDotInfoUpdateEvent", RedDotInfoEvent.class, ThreadMode.MAIN),
        }));

        // Shares HomeMenuViewUpdateEvent and StyleSheetEvent with MenuTabViewModel, under the same
        // method names, onHomeMenuViewUpdateEvent and onStyleUpdateEvent.
        putIndex(new SimpleSubscriberInfo(HomeMenuController.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHomeMenuViewUpdateEvent", HomeMenuViewUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStyleUpdateEvent", StyleSheetEvent.class, ThreadMode.MAIN),
        }));

        // Here FollowEvent goes to updateFollowEventCloud, the name MenuViewPresenter also uses;
        // other classes map the same type to onFollowEvent or onFollowCloudEvent. Which handler
        // runs depends on the event type, never on the method name.
        putIndex(new SimpleSubscriberInfo(FollowStateViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFollowUpdateEvent", FollowUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateFollowEventCloud", FollowEvent.class, ThreadMode.MAIN),
        }));

        // HistoryFollowInfoUpdateEvent appears only in this entry. HistoryRecordsEvent, by
        // contrast, reaches many history classes listed further down.
        putIndex(new SimpleSubscriberInfo(HistoryFollowCombineLineViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHistoryFollowInfoUpdateEvent", com.tencent.qqlivetv.model.record.HistoryFollowInfoUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateHistoryList", HistoryRecordsEvent.class, ThreadMode.MAIN),
        }));

        // LicenseAccountEvent reaches this class, LicenseVipPanelViewModel and StatusBarViewModel,
        // all through a method named onLicenseAccountEvent.
        putIndex(new SimpleSubscriberInfo(PersonalVipAccountViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLicenseAccountEvent", com.tencent.qqlivetv.model.license.LicenseAccountEvent.class, ThreadMode.MAIN),
        }));

        // Most VipPanelInfoEvent receivers share the method name onVipPannelInfoUpdateEvent,
        // spelled as it stands. VipPanelViewModel uses onVipPanelInfoUpdateEvent instead, so each
        // string must match the spelling declared in its own class.
        putIndex(new SimpleSubscriberInfo(VipInfoPanelViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onVipPannelInfoUpdateEvent", VipPanelInfoEvent.class, ThreadMode.MAIN),
        }));

        // Receives both download progress and the download result. DownloadProgressEvent also
        // reaches AboutUsActivity, while DownloadResultEvent reaches only this class.
        putIndex(new SimpleSubscriberInfo(BaseUpgradeActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDownloadProgress", DownloadProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDownloadResult", com.tencent.qqlivetv.upgrade.download.DownloadResultEvent.class, ThreadMode.MAIN),
        }));

        // The only class here that takes both VipPanelInfoEvent and LicenseAccountEvent, so either
        // kind of update reaches it.
        putIndex(new SimpleSubscriberInfo(LicenseVipPanelViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onVipPannelInfoUpdateEvent", VipPanelInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLicenseAccountEvent", com.tencent.qqlivetv.model.license.LicenseAccountEvent.class, ThreadMode.MAIN),
        }));

        // One of four classes subscribed to both ScrollToNextLineEvent and RequestNextPageEvent;
        // the others are ShortVideoListManager, AutoScrollPageFragment and SelectionActivity. The
        // table routes by event type only, so every registered instance of all four gets each
        // post.
        putIndex(new SimpleSubscriberInfo(com.tencent.qqlivetv.pgc.page.PgcPageFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("autoScrollToNextLine", ScrollToNextLineEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("autoRequestNextPage", RequestNextPageEvent.class, ThreadMode.MAIN),
        }));

        // Combines the red-dot subscription with HomeMenuController's two menu and style
        // subscriptions, so one registration makes it receive all three types.
        putIndex(new SimpleSubscriberInfo(MenuTabViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRedDotInfoUpdateEvent", RedDotInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHomeMenuViewUpdateEvent", HomeMenuViewUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStyleUpdateEvent", StyleSheetEvent.class, ThreadMode.MAIN),
        }));

        // UserInfoUpdateEvent has no other receiver in this table.
        putIndex(new SimpleSubscriberInfo(UserInfoStatusManager.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserInfoUpdate", UserInfoUpdateEvent.class, ThreadMode.MAIN),
        }));

        // All six handler names also appear in HomeActivity's list, including
        // onDestroySplashWindownEvent and onShowWindownEvent, spelled as they stand. The lookup is
        // exact in spelling and case, so these strings must equal the declared names.
        putIndex(new SimpleSubscriberInfo(ElderMainActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCloseMultiModeChooserEvent", com.tencent.qqlivetv.arch.viewmodels.event.CloseMultiModeChooserEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDestroySplashWindownEvent", DestroySplashWindowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHomeLoadFinishedEvent", HomeLoadFinishedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onShowWindownEvent", ShowWindowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onShowMultiModelSelect", ShowMultiModeSelectEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAccountStatusChanged", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // MatchScoreUpdateEvent reaches this class, MatchHeaderViewModel and DetailPageViewModel.
        // DetailPageViewModel names its handler onPageMatchUpdateEvent, but it is still called
        // because the event type alone decides delivery.
        putIndex(new SimpleSubscriberInfo(com.tencent.qqlivetv.arch.viewmodels.sportmatch.score.MatchScoreViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMatchScoreUpdate", com.tencent.qqlivetv.detail.module.match.score.MatchScoreUpdateEvent.class, ThreadMode.MAIN),
        }));

        // More than thirty classes in this table take AccountChangeEvent, so each account change
        // calls this handler along with all of theirs.
        putIndex(new SimpleSubscriberInfo(VideoPreloadModule.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountChangedEvent", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // Takes only AccountChangeEvent, via the common onAccountChangedEvent name. It receives
        // each post of that type only while an instance is registered with the bus.
        putIndex(new SimpleSubscriberInfo(AccountInfoViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountChangedEvent", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // Declares the same three handlers as UserSettingActivity, so a CacheSizeEvent,
        // ClearCacheSuccessEvent or VipInfoUpdateEvent reaches both whenever both are registered.
        putIndex(new SimpleSubscriberInfo(ChildVideoSettingFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetCacheSizeCallback", com.tencent.qqlivetv.detail.event.CacheSizeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onClearCacheSuccess", com.tencent.qqlivetv.detail.event.ClearCacheSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onVipInfoUpdate", VipInfoUpdateEvent.class, ThreadMode.MAIN),
        }));

        // Ten handlers, the largest set after HomeActivity. StyleSheetEvent goes to
        // onStyleSheetUpdate here, while the menu classes use onStyleUpdateEvent.
        // HomeChannelSwitchEvent also reaches SoundOffManager, and HomeSplashEndEvent also reaches
        // ChildFragment, AutoScrollPageFragment and HomeTabFragment.
        putIndex(new SimpleSubscriberInfo(HomeChannelContainer.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHomeChannelSwitchEvent", HomeChannelSwitchEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHomeChannelColorBgChanged", HomeChannelColorBgEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHomeDataUpdateEvent", HomeDataUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHomeChannelListUpdateEvent", HomeChannelListUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHomeSplashEnd", HomeSplashEndEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginGuideEnd", LoginGuideEndEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogicInit", LogicInitEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChildInfoChangedEvent", ChildInfoChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAccountChangedEvent", AccountChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStyleSheetUpdate", StyleSheetEvent.class, ThreadMode.MAIN),
        }));

        // Four unrelated event types meet in this one class. SkeyUpdateEvent and RedDotUpdateEvent
        // appear only here, and RedDotUpdateEvent is a different type from RedDotInfoEvent, so the
        // red-dot view models never get it through this table.
        putIndex(new SimpleSubscriberInfo(com.tencent.qqlivetv.arch.observer.GlobalEventObserver.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTvSkeyUpdateEvent", com.TvTicketTool.SkeyUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReddotMsgSendEvent", com.tencent.qqlivetv.model.redrot.RedDotUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAccountChangedEvent", AccountChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGetUpgradeNewVersion", UpgradeNewVersionEvent.class, ThreadMode.MAIN),
        }));

        // No ThreadMode is given, so EventBus uses its default, POSTING. updateChildClockTime then
        // runs synchronously on whichever thread posts ChildClockTimeEvent, which need not be the
        // main thread.
        putIndex(new SimpleSubscriberInfo(ChildClock.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateChildClockTime", ChildClockTimeEvent.class),
        }));

        // One post of HistoryRecordsEvent reaches this class and every other registered
        // HistoryRecordsEvent receiver below. Each gets it in its own method, such as
        // updateHistoryList, updateVideoList or onHistoryUpdateEvent.
        putIndex(new SimpleSubscriberInfo(HistoryLineViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHistoryUpdateEvent", HistoryRecordsEvent.class, ThreadMode.MAIN),
        }));

        // A VipPanelInfoEvent receiver using the onVipPannelInfoUpdateEvent spelling, as most
        // receivers of that type do.
        putIndex(new SimpleSubscriberInfo(ChildPersonalAccountViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onVipPannelInfoUpdateEvent", VipPanelInfoEvent.class, ThreadMode.MAIN),
        }));

        // Takes FollowUpdateEvent only, not FollowEvent, unlike most follow entries here.
        putIndex(new SimpleSubscriberInfo(SportDetailActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFollowUpdateEvent", FollowUpdateEvent.class, ThreadMode.MAIN),
        }));

        // The key is the nested type DialogShower itself. ShowDialogEvent also reaches
        // ChildSettingsActivity and DialogHostFragment.
        putIndex(new SimpleSubscriberInfo(ShowDialogEvent.DialogShower.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onShowDialogEvent", ShowDialogEvent.class, ThreadMode.MAIN),
        }));

        // Has the same two follow handlers, with the same names, as CPFollowButtonW408H72ViewModel
        // and FollowButtonViewModel.
        putIndex(new SimpleSubscriberInfo(CPFollowButtonW406H56ViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFollowEvent", FollowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFollowUpdateEvent", FollowUpdateEvent.class, ThreadMode.MAIN),
        }));

        // MovieRankGuideShowEvent reaches this helper, HomeActivity and MovieRankGuideViewModel,
        // all through onMovieRankGuideShow.
        putIndex(new SimpleSubscriberInfo(MovieRankGuideAdHelper.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMovieRankGuideShow", MovieRankGuideShowEvent.class, ThreadMode.MAIN),
        }));

        // HomePageSelectedChangeEvent has three receivers: this helper and HomePageSelectViewModel
        // through onHomePageSelectedChange, and ShortVideoPlayerPresenter through a method named
        // onHomeChannelSwitchEvent.
        putIndex(new SimpleSubscriberInfo(HomePageSelectHelper.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHomePageSelectedChange", com.tencent.qqlivetv.arch.viewmodels.event.HomePageSelectedChangeEvent.class, ThreadMode.MAIN),
        }));

        // Its only subscription is VipPanelInfoEvent, so this table gives it no AccountChangeEvent
        // delivery.
        putIndex(new SimpleSubscriberInfo(VipCardViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onVipPannelInfoUpdateEvent", VipPanelInfoEvent.class, ThreadMode.MAIN),
        }));

        // Takes only AccountChangeEvent, via the common onAccountChangedEvent name.
        putIndex(new SimpleSubscriberInfo(com.tencent.qqlivetv.statusbarmanager.account.AccountStatusBarManager.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountChangedEvent", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // Covers both like types and both follow types. Only this class and
        // MixFeedsPlayerViewHolder receive LikeUpdateEvent.
        putIndex(new SimpleSubscriberInfo(LikeFollowViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLikeUpdateEvent", LikeUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFollowCloudEvent", FollowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFollowUpdateEvent", FollowUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateLikeCount", LikeCountUpdateEvent.class, ThreadMode.MAIN),
        }));

        // Same four handlers, with the same names, as HistoryEntryViewModel and
        // HistoryItemViewModel; only these three classes receive TraceHistoryUpdateEvent. In all
        // three, FollowUpdateEvent goes to onFollowHistoryUpdateEvent rather than
        // onFollowUpdateEvent.
        putIndex(new SimpleSubscriberInfo(com.tencent.qqlivetv.arch.viewmodels.HomeHistoryW408H230MultiTabViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHistoryUpdateEvent", HistoryRecordsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFollowHistoryUpdateEvent", FollowUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onTraceHistoryUpdateEvent", TraceHistoryUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAccountChangedEvent", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // One of the eight RedDotInfoEvent receivers.
        putIndex(new SimpleSubscriberInfo(com.tencent.qqlivetv.arch.viewmodels.RedDotItemViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRedDotInfoUpdateEvent", RedDotInfoEvent.class, ThreadMode.MAIN),
        }));

        // Takes the same scroll and paging events as the page classes, but its scroll handler is
        // autoScrollToLine rather than autoScrollToNextLine. It is also the only receiver of
        // OpenPlayEvent.
        putIndex(new SimpleSubscriberInfo(com.tencent.qqlivetv.model.shortvideo.ShortVideoListManager.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("autoScrollToLine", ScrollToNextLineEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onOpenPlayEvent", OpenPlayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("autoRequestNextPage", RequestNextPageEvent.class, ThreadMode.MAIN),
        }));

        // Takes only AccountChangeEvent. A helper class subscribes the same way UI classes do and
        // gets events only between its register and unregister calls.
        putIndex(new SimpleSubscriberInfo(com.tencent.qqlivetv.model.user.AccountInfoHelper.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountChangedEvent", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // LanguageSwitchEvent has no other receiver here.
        putIndex(new SimpleSubscriberInfo(DetailCoverPageFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLanguageSwitch", com.tencent.qqlivetv.detail.event.LanguageSwitchEvent.class, ThreadMode.MAIN),
        }));

        // Gets DownloadProgressEvent through onGetUpgradeProgress, while BaseUpgradeActivity uses
        // onDownloadProgress for the same type. GlobalEventObserver also takes
        // UpgradeNewVersionEvent.
        putIndex(new SimpleSubscriberInfo(AboutUsActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetUpgradeNewVersion", UpgradeNewVersionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGetUpgradeProgress", DownloadProgressEvent.class, ThreadMode.MAIN),
        }));

        // Same entry as for CPFollowButtonW406H56ViewModel, with both follow handlers under the
        // same names.
        putIndex(new SimpleSubscriberInfo(CPFollowButtonW408H72ViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFollowEvent", FollowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFollowUpdateEvent", FollowUpdateEvent.class, ThreadMode.MAIN),
        }));

        // ForbidScreenShotEvent reaches this activity, TVPlayerActivity and DetailCoverActivity,
        // all through onForbidScreenShotAndRecordEvent.
        putIndex(new SimpleSubscriberInfo(RotatePlayActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onForbidScreenShotAndRecordEvent", ForbidScreenShotEvent.class, ThreadMode.MAIN),
        }));

        // updateFollowList is listed twice with different parameter types. EventBus finds a method
        // by name and parameter type together, so these are two overloads, and both
        // FollowUpdateEvent and FollowEvent reach the activity. A PreAuthData object is posted as
        // the event itself.
        putIndex(new SimpleSubscriberInfo(YoungMvActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceivePreAuthEvent", PreAuthData.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateFollowList", FollowUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateFollowList", FollowEvent.class, ThreadMode.MAIN),
        }));

        // Takes VideoStatusUpdateEvent without sticky, so it sees only posts made while it is
        // registered. DetailPageViewModel takes the same type as sticky and so also gets the last
        // one posted before it registered.
        putIndex(new SimpleSubscriberInfo(com.tencent.qqlivetv.detail.header.MatchHeaderViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onVideoStatusUpdate", com.tencent.qqlivetv.detail.fragment.VideoStatusUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMatchScoreUpdate", com.tencent.qqlivetv.detail.module.match.score.MatchScoreUpdateEvent.class, ThreadMode.MAIN),
        }));

        // A ShowDialogEvent receiver, like DialogShower and DialogHostFragment; each registered
        // one gets every post of that type.
        putIndex(new SimpleSubscriberInfo(ChildSettingsActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onShowDialogEvent", ShowDialogEvent.class, ThreadMode.MAIN),
        }));

        // Takes only AccountChangeEvent. AccountStatusCardViewModel takes the same type under
        // onAccountStatusChanged.
        putIndex(new SimpleSubscriberInfo(AccountCardViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountChangedEvent", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // Takes FollowEvent but not FollowUpdateEvent.
        putIndex(new SimpleSubscriberInfo(FollowStateHelper.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFollowEvent", FollowEvent.class, ThreadMode.MAIN),
        }));

        // Same three handlers as ChildVideoSettingFragment. VipInfoUpdateEvent reaches these two
        // classes and VipAccountViewModel.
        putIndex(new SimpleSubscriberInfo(UserSettingActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetCacheSizeCallback", com.tencent.qqlivetv.detail.event.CacheSizeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onClearCacheSuccess", com.tencent.qqlivetv.detail.event.ClearCacheSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onVipInfoUpdate", VipInfoUpdateEvent.class, ThreadMode.MAIN),
        }));

        // Takes only AccountChangeEvent, through onAccountChangedEvent on the main thread.
        putIndex(new SimpleSubscriberInfo(RecordAccountObserver.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountChangedEvent", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // The five-argument form sets priority 0 and sticky true for onStickyRefreshPageEvent.
        // When an instance registers, EventBus at once hands it the last StickyRefreshPageEvent
        // posted with postSticky, if the bus still holds one. onRefreshPageEvent is not sticky and
        // sees only posts made while the instance is registered.
        putIndex(new SimpleSubscriberInfo(RefreshablePageFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshPageEvent", RefreshPageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStickyRefreshPageEvent", StickyRefreshPageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Has follow and like-count handlers only; unlike MixFeedsPlayerViewHolder, it does not
        // take LikeUpdateEvent.
        putIndex(new SimpleSubscriberInfo(YoungMvItemHolder.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFollowUpdateEvent", FollowUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFollowEvent", FollowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateLikeCount", LikeCountUpdateEvent.class, ThreadMode.MAIN),
        }));

        // RankDataEvent and HorizontalScrollEvent have no other receivers in this table.
        putIndex(new SimpleSubscriberInfo(MovieRankActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveRankData", RankDataEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHorizontalScroll", HorizontalScrollEvent.class, ThreadMode.MAIN),
        }));

        // Shares its HomeSplashEndEvent, ChildInfoChangedEvent and AccountChangeEvent handlers, by
        // the same names, with HomeChannelContainer.
        putIndex(new SimpleSubscriberInfo(ChildFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHomeSplashEnd", HomeSplashEndEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChildInfoChangedEvent", ChildInfoChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAccountChangedEvent", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // BarRefreshEvent appears only here. Its HomePageChangeNoDelayEvent handler is
        // onHomePageChangeEventNoDelay, while PlaySpeeding uses onHomePageChangeEventNoDelayEvent
        // for the same type.
        putIndex(new SimpleSubscriberInfo(SvipHistoryTipsViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountStatusChanged", AccountChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onShowSvipHistoryAccountTipsBarEvent", BarRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHomePageChangeEventNoDelay", HomePageChangeNoDelayEvent.class, ThreadMode.MAIN),
        }));

        // A VipPanelInfoEvent receiver using the shared onVipPannelInfoUpdateEvent name.
        putIndex(new SimpleSubscriberInfo(NbaVipPanelViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onVipPannelInfoUpdateEvent", VipPanelInfoEvent.class, ThreadMode.MAIN),
        }));

        // Despite the method name, the event type here is HomePageSelectedChangeEvent, not
        // HomeChannelSwitchEvent. A posted HomeChannelSwitchEvent therefore never calls this
        // presenter.
        putIndex(new SimpleSubscriberInfo(ShortVideoPlayerPresenter.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHomeChannelSwitchEvent", com.tencent.qqlivetv.arch.viewmodels.event.HomePageSelectedChangeEvent.class, ThreadMode.MAIN),
        }));

        // Has the same scroll and paging handlers as PgcPageFragment, plus onHomeSplashEnd.
        putIndex(new SimpleSubscriberInfo(AutoScrollPageFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHomeSplashEnd", HomeSplashEndEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("autoScrollToNextLine", ScrollToNextLineEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("autoRequestNextPage", RequestNextPageEvent.class, ThreadMode.MAIN),
        }));

        // onVoiceConfigUpdateEvent runs on the main thread. onGetVoicePosEvent gives no
        // ThreadMode, so it defaults to POSTING and runs synchronously on the poster's thread.
        putIndex(new SimpleSubscriberInfo(VoiceEntryViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onVoiceConfigUpdateEvent", ConfigUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGetVoicePosEvent", VoicePosEvent.class),
        }));

        // One of the eight RedDotInfoEvent receivers.
        putIndex(new SimpleSubscriberInfo(MeEntryViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRedDotInfoUpdateEvent", RedDotInfoEvent.class, ThreadMode.MAIN),
        }));

        // Takes only AccountChangeEvent, via onAccountChangedEvent on the main thread.
        putIndex(new SimpleSubscriberInfo(com.tencent.qqlivetv.model.user.AccountStateHelper.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountChangedEvent", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // AdShowEvent is sticky here. An instance that registers after the event was posted with
        // postSticky still receives the latest one at registration, on the main thread.
        putIndex(new SimpleSubscriberInfo(StatusBarAdBannerViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAdShowEvent", AdShowEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Same four-handler history set as HomeHistoryW408H230MultiTabViewModel and
        // HistoryItemViewModel.
        putIndex(new SimpleSubscriberInfo(HistoryEntryViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHistoryUpdateEvent", HistoryRecordsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFollowHistoryUpdateEvent", FollowUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onTraceHistoryUpdateEvent", TraceHistoryUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAccountChangedEvent", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // Takes only LicenseAccountEvent.
        putIndex(new SimpleSubscriberInfo(StatusBarViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLicenseAccountEvent", com.tencent.qqlivetv.model.license.LicenseAccountEvent.class, ThreadMode.MAIN),
        }));

        // No ThreadMode is given, so onAccountChange uses POSTING and runs on the posting thread,
        // unlike the other AccountChangeEvent receivers here, which all use MAIN. When the event
        // is posted from a background thread, this handler runs at once while the main-thread
        // handlers wait in the queue.
        putIndex(new SimpleSubscriberInfo(SvipDegreeManager.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountChange", AccountChangeEvent.class),
        }));

        // ChargePushMessage reaches this presenter, ChargeQrCodePresenter and ChargeDialog.
        // OttChargeListViewManager's onGetChargePush takes ChargePushEvent instead, which is a
        // separate type.
        putIndex(new SimpleSubscriberInfo(ChargeToastViewPresenter.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetChargePush", com.tencent.qqlivetv.model.charge.ChargePushMessage.class, ThreadMode.MAIN),
        }));

        // GuideMsgChangeEvent has only this receiver.
        putIndex(new SimpleSubscriberInfo(LoginPageActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveGuideMsgChangeEvent", GuideMsgChangeEvent.class, ThreadMode.MAIN),
        }));

        // The third ShowDialogEvent receiver.
        putIndex(new SimpleSubscriberInfo(DialogHostFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onShowDialogEvent", ShowDialogEvent.class, ThreadMode.MAIN),
        }));

        // The second OpenPlayerEvent receiver, after PlayerOpenViewModel, under a different method
        // name.
        putIndex(new SimpleSubscriberInfo(HeroPlayerManager.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onOpenPlayer", OpenPlayerEvent.class, ThreadMode.MAIN),
        }));

        // SearchMoreViewShowEvent has only this receiver.
        putIndex(new SimpleSubscriberInfo(SearchResultFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSearchMoreViewShowEvent", SearchMoreViewShowEvent.class, ThreadMode.MAIN),
        }));

        // Here onAdResponse takes DetailAdResponse. CoverAdSubscriber and BannerAdEventSubscriber
        // use the same method name for CoverAdResponse and BannerAdResponse, and since delivery
        // goes by type, each gets only its own response type.
        putIndex(new SimpleSubscriberInfo(AdResponseSubscriber.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAdResponse", DetailAdResponse.class, ThreadMode.MAIN),
        }));

        // RemoveGuideEvent has only this receiver.
        putIndex(new SimpleSubscriberInfo(GuideManager.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRemoveGuide", RemoveGuideEvent.class, ThreadMode.MAIN),
        }));

        // One of the eight RedDotInfoEvent receivers.
        putIndex(new SimpleSubscriberInfo(RedDotPosterViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRedDotInfoUpdateEvent", RedDotInfoEvent.class, ThreadMode.MAIN),
        }));

        // Four handlers: the account change plus three small-bar events. LoginSmallBarEvent,
        // VipLoginSmallBarEvent and CloseVipLoginSmallBarEvent appear only here.
        putIndex(new SimpleSubscriberInfo(LoginBarViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountStatusChanged", AccountChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onShowLoginSmallBarEvent", LoginSmallBarEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onShowVipLoginSmallBarEvent", VipLoginSmallBarEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCloseVipLoginSmallBarEvent", com.tencent.qqlivetv.arch.viewmodels.event.CloseVipLoginSmallBarEvent.class, ThreadMode.MAIN),
        }));

        // Receives CoverAdResponse. The same-named onAdResponse handlers in the other ad
        // subscribers stay apart because each takes a different type.
        putIndex(new SimpleSubscriberInfo(CoverAdSubscriber.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAdResponse", com.tencent.qqlivetv.model.advertisement.CoverAdResponse.class, ThreadMode.MAIN),
        }));

        // Gets HistoryRecordsEvent through updateHistoryList, the same name
        // HistoryFollowCombineLineViewModel uses.
        putIndex(new SimpleSubscriberInfo(KidsHistoryAndMoreLineViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateHistoryList", HistoryRecordsEvent.class, ThreadMode.MAIN),
        }));

        // Subscribes to ViewModelEvent by type. With EventBus's default event inheritance, posts
        // of any subclass of ViewModelEvent also reach onEvent.
        putIndex(new SimpleSubscriberInfo(CommonEventViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", ViewModelEvent.class, ThreadMode.MAIN),
        }));

        // Takes VipPanelInfoEvent and AccountChangeEvent, both on the main thread.
        putIndex(new SimpleSubscriberInfo(OpenVipInfoManager.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onVipPannelInfoUpdateEvent", VipPanelInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAccountChangedEvent", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // One of the eight RedDotInfoEvent receivers.
        putIndex(new SimpleSubscriberInfo(RedDotButtonViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRedDotInfoUpdateEvent", RedDotInfoEvent.class, ThreadMode.MAIN),
        }));

        // onHomeSplashEnd and onAccountChangedEvent match two of HomeChannelContainer's handler
        // names.
        putIndex(new SimpleSubscriberInfo(HomeTabFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHomeSplashEnd", HomeSplashEndEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAccountChangedEvent", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // Same pair of follow handlers as both CPFollowButton view models.
        putIndex(new SimpleSubscriberInfo(com.tencent.qqlivetv.arch.cards.FollowButtonViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFollowEvent", FollowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFollowUpdateEvent", FollowUpdateEvent.class, ThreadMode.MAIN),
        }));

        // Its VipInfoUpdateEvent handler is onVipInfoUpdateEvent, while the two settings screens
        // use onVipInfoUpdate for the same type.
        putIndex(new SimpleSubscriberInfo(VipAccountViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountChangedEvent", AccountChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onVipInfoUpdateEvent", VipInfoUpdateEvent.class, ThreadMode.MAIN),
        }));

        // The second ForbidScreenShotEvent receiver.
        putIndex(new SimpleSubscriberInfo(TVPlayerActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onForbidScreenShotAndRecordEvent", ForbidScreenShotEvent.class, ThreadMode.MAIN),
        }));

        // MultiModeShowEvent has only this receiver; MultiModeChangedEvent goes to TimeViewModel
        // instead.
        putIndex(new SimpleSubscriberInfo(MultiModeViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMultiModeShow", MultiModeShowEvent.class, ThreadMode.MAIN),
        }));

        // HomePageUpdateResultEvent and FollowListSwitchEvent appear only here. The follow pair
        // uses onFollowCloudEvent and onFollowUpdateEvent.
        putIndex(new SimpleSubscriberInfo(FollowListViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHomePageUpdateResult", HomePageUpdateResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFollowListSwitchEvent", com.tencent.qqlivetv.arch.viewmodels.event.FollowListSwitchEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFollowCloudEvent", FollowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFollowUpdateEvent", FollowUpdateEvent.class, ThreadMode.MAIN),
        }));

        // VipChangeBgEvent has only this receiver.
        putIndex(new SimpleSubscriberInfo(VipHeadPosterViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onVipChangeBgEvent", com.tencent.qqlivetv.arch.viewmodels.event.VipChangeBgEvent.class, ThreadMode.MAIN),
        }));

        // The key is the nested StyleSheetListener type. StyleSheetEvent also reaches
        // HomeMenuController, MenuTabViewModel and HomeChannelContainer.
        putIndex(new SimpleSubscriberInfo(StyleViewModel.StyleSheetListener.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onStyleSheetUpdate", StyleSheetEvent.class, ThreadMode.MAIN),
        }));

        // One of the eight RedDotInfoEvent receivers.
        putIndex(new SimpleSubscriberInfo(PosterW260H260ViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRedDotInfoUpdateEvent", RedDotInfoEvent.class, ThreadMode.MAIN),
        }));

        // Takes ChargePushMessage and AccountChangeEvent, the same pair as ChargeDialog, under the
        // same names.
        putIndex(new SimpleSubscriberInfo(ChargeQrCodePresenter.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetChargePush", com.tencent.qqlivetv.model.charge.ChargePushMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAccountChangedEvent", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // The second HomeChannelSwitchEvent receiver, after HomeChannelContainer.
        putIndex(new SimpleSubscriberInfo(SoundOffManager.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHomeChannelSwitchEvent", HomeChannelSwitchEvent.class, ThreadMode.MAIN),
        }));

        // ShowBgEvent appears only here. The scroll and paging pair matches PgcPageFragment's.
        putIndex(new SimpleSubscriberInfo(SelectionActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showBg", com.tencent.qqlivetv.arch.viewmodels.event.ShowBgEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("autoScrollToNextLine", ScrollToNextLineEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("autoRequestNextPage", RequestNextPageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAccountStatusChanged", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // BlacklistUpdateEvent reaches this activity and ParentSettingsViewManager, both through
        // onBlackListUpdateEvent.
        putIndex(new SimpleSubscriberInfo(ChildrenBlackListActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onBlackListUpdateEvent", BlacklistUpdateEvent.class, ThreadMode.MAIN),
        }));

        // Takes AccountChangeEvent through onAccountStatusChanged.
        putIndex(new SimpleSubscriberInfo(AccountStatusCardViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountStatusChanged", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // updateLikeCount gives no ThreadMode, so it runs on the posting thread, while the two
        // follow handlers run on the main thread. The other LikeCountUpdateEvent receivers here
        // all use MAIN.
        putIndex(new SimpleSubscriberInfo(FirstMenuViewPresenter.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateLikeCount", LikeCountUpdateEvent.class),
            new SubscriberMethodInfo("onFollowEvent", FollowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFollowUpdateEvent", FollowUpdateEvent.class, ThreadMode.MAIN),
        }));

        // Eighteen handlers, the largest set in this table. The last four use MAIN_ORDERED: their
        // events are always queued to the main thread, even when posted from it. The poster
        // therefore returns first, and the show and hide calls run later in the order they were
        // posted. MAIN handlers, by contrast, run inline when posted on the main thread.
        putIndex(new SimpleSubscriberInfo(HomeActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetChangeModeCallback", com.tencent.qqlivetv.detail.event.ChangeModeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCloseMultiModeChooserEvent", com.tencent.qqlivetv.arch.viewmodels.event.CloseMultiModeChooserEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDestroySplashWindownEvent", DestroySplashWindowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("showChosenAD", com.tencent.qqlivetv.arch.viewmodels.event.ShowChosenAdEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHomeLoadFinishedEvent", HomeLoadFinishedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHomeDataError", HomeDataErrorEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDetailTabInfoUpdate", com.tencent.qqlivetv.arch.viewmodels.event.DetailTabInfoUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMovieRankGuideShow", MovieRankGuideShowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onShowWindownEvent", ShowWindowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onShowMultiModelSelect", ShowMultiModeSelectEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAccountStatusChanged", AccountChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChangeMultiModeEvent", com.tencent.qqlivetv.arch.viewmodels.event.ChangeMultiModeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onShowNavigationTipsEvent", ShowNavigationTipsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHideNavigationTipsEvent", HideNavigationTipsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onShowVoiceTipsEvent", ShowVoiceTipsEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onHideVoiceTipsEvent", com.tencent.qqlivetv.arch.viewmodels.event.HideVoiceTipsEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onShowVoiceGuideFloatLayerEvent", ShowVoiceGuideFloatLayerEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onHideVoiceGuideFloatLayerEvent", HideVoiceGuideFloatLayerEvent.class, ThreadMode.MAIN_ORDERED),
        }));

        // One of four ConfigUpdateEvent receivers. It runs at priority 0, after
        // GoHomeTipsViewModel's priority-1 handler.
        putIndex(new SimpleSubscriberInfo(ConfigEntryViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onConfigUpdateEvent", ConfigUpdateEvent.class, ThreadMode.MAIN),
        }));

        // Takes only HistoryRecordsEvent.
        putIndex(new SimpleSubscriberInfo(HomeChildHistoryLatestItemViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHistoryUpdateEvent", HistoryRecordsEvent.class, ThreadMode.MAIN),
        }));

        // FollowListUpdateEvent appears only here, next to the usual follow pair.
        putIndex(new SimpleSubscriberInfo(FollowListLineViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFollowListUpdateEvent", FollowListUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFollowCloudEvent", FollowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFollowUpdateEvent", FollowUpdateEvent.class, ThreadMode.MAIN),
        }));

        // Takes the follow pair through onFollowUpdateEvent and onFollowCloudEvent.
        putIndex(new SimpleSubscriberInfo(FollowCardViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFollowUpdateEvent", FollowUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFollowCloudEvent", FollowEvent.class, ThreadMode.MAIN),
        }));

        // A red-dot receiver that also takes UpgradeInfoEvent, which has no other receiver here.
        putIndex(new SimpleSubscriberInfo(UpgradeRedDotViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRedDotInfoUpdateEvent", RedDotInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUpgradeInfoReceive", UpgradeInfoEvent.class, ThreadMode.MAIN),
        }));

        // Receives BannerAdResponse through the shared onAdResponse name.
        putIndex(new SimpleSubscriberInfo(BannerAdEventSubscriber.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAdResponse", com.tencent.qqlivetv.model.advertisement.BannerAdResponse.class, ThreadMode.MAIN),
        }));

        // The third ForbidScreenShotEvent receiver.
        putIndex(new SimpleSubscriberInfo(DetailCoverActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onForbidScreenShotAndRecordEvent", ForbidScreenShotEvent.class, ThreadMode.MAIN),
        }));

        // SafeNotifyEvent has only this receiver.
        putIndex(new SimpleSubscriberInfo(com.tencent.qqlivetv.safestrategy.SafeStrategyManager.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSafeNotifyEvent", com.lanvenex.utils.safe.SafeNotifyEvent.class, ThreadMode.MAIN),
        }));

        // Takes only AccountChangeEvent.
        putIndex(new SimpleSubscriberInfo(AccountDetailFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountChangedEvent", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // Five handlers over history and follow types; HistoryCloudEvent also reaches
        // ChildHistoryFragment.
        putIndex(new SimpleSubscriberInfo(HistoryFollowActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateChildHistoryRecords", HistoryRecordsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateFollowRecords", FollowUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFollowCloudEvent", FollowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHistoryCloudEvent", HistoryCloudEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAccountStatusChanged", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // Takes only AccountChangeEvent.
        putIndex(new SimpleSubscriberInfo(EcommerceLiveFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountChangedEvent", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // Takes only AccountChangeEvent.
        putIndex(new SimpleSubscriberInfo(AccountViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountChangedEvent", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // HomeLoadedEvent is a different type from HomeLoadFinishedEvent and has only this
        // receiver.
        putIndex(new SimpleSubscriberInfo(MultiModeUserGuide.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHomeLoaded", com.tencent.qqlivetv.model.guide.HomeLoadedEvent.class, ThreadMode.MAIN),
        }));

        // BackToTopEvent is sticky here, as in both detail header view models. A registering
        // instance gets the last one held from postSticky.
        putIndex(new SimpleSubscriberInfo(BaseDetailInfo.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onBackToTopEvent", com.tencent.qqlivetv.detail.utils.BackToTopEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // History handlers named updateHistoryRecords and onHistoryCloudEvent, plus an account
        // status handler.
        putIndex(new SimpleSubscriberInfo(ChildHistoryFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHistoryCloudEvent", HistoryCloudEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateHistoryRecords", HistoryRecordsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAccountStatusChanged", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // A HomePageSelectedChangeEvent receiver using the same method name as
        // HomePageSelectHelper.
        putIndex(new SimpleSubscriberInfo(HomePageSelectViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHomePageSelectedChange", com.tencent.qqlivetv.arch.viewmodels.event.HomePageSelectedChangeEvent.class, ThreadMode.MAIN),
        }));

        // Here onGetChargePush takes ChargePushEvent, so posts of ChargePushMessage never reach
        // it.
        putIndex(new SimpleSubscriberInfo(OttChargeListViewManager.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetChargePush", ChargePushEvent.class, ThreadMode.MAIN),
        }));

        // The third MovieRankGuideShowEvent receiver.
        putIndex(new SimpleSubscriberInfo(com.tencent.qqlivetv.arch.cards.MovieRankGuideViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMovieRankGuideShow", MovieRankGuideShowEvent.class, ThreadMode.MAIN),
        }));

        // Its account handler is named onAccountChange, as in SvipDegreeManager, but this one runs
        // on the main thread.
        putIndex(new SimpleSubscriberInfo(HomeChildHistoryW408H230ViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHistoryUpdateEvent", HistoryRecordsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAccountChange", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // Same two handlers as ChargeQrCodePresenter.
        putIndex(new SimpleSubscriberInfo(com.tencent.qqlivetv.detail.dialog.ChargeDialog.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetChargePush", com.tencent.qqlivetv.model.charge.ChargePushMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAccountChangedEvent", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // A VipPanelInfoEvent receiver.
        putIndex(new SimpleSubscriberInfo(VipButtonViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onVipPannelInfoUpdateEvent", VipPanelInfoEvent.class, ThreadMode.MAIN),
        }));

        // The third class with the four-handler history set.
        putIndex(new SimpleSubscriberInfo(HistoryItemViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHistoryUpdateEvent", HistoryRecordsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFollowHistoryUpdateEvent", FollowUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onTraceHistoryUpdateEvent", TraceHistoryUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAccountChangedEvent", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // The handler string here is onVipPanelInfoUpdateEvent, not the onVipPannelInfoUpdateEvent
        // used by the other VipPanelInfoEvent receivers. It must match the method this class
        // declares.
        putIndex(new SimpleSubscriberInfo(VipPanelViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onVipPanelInfoUpdateEvent", VipPanelInfoEvent.class, ThreadMode.MAIN),
        }));

        // A PreAuthData receiver, along with YoungMvActivity and PreviewViewPresenter.
        putIndex(new SimpleSubscriberInfo(TipsViewPresenter.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceivePreAuthEvent", PreAuthData.class, ThreadMode.MAIN),
        }));

        // Takes AccountChangeEvent through onAccountStatusChanged.
        putIndex(new SimpleSubscriberInfo(AccountEntryViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountStatusChanged", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // Takes PreAuthData plus AccountChangeEvent.
        putIndex(new SimpleSubscriberInfo(PreviewViewPresenter.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceivePreAuthEvent", PreAuthData.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAccountChangedEvent", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // The second BlacklistUpdateEvent receiver.
        putIndex(new SimpleSubscriberInfo(ParentSettingsViewManager.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onBlackListUpdateEvent", BlacklistUpdateEvent.class, ThreadMode.MAIN),
        }));

        // DokiHitRankEvent appears only here; FollowEvent goes to onFollowEvent.
        putIndex(new SimpleSubscriberInfo(DokiHeaderViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFollowEvent", FollowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDokiHitRankEvent", com.tencent.qqlivetv.detail.utils.DokiHitRankEvent.class, ThreadMode.MAIN),
        }));

        // A ConfigUpdateEvent receiver at priority 0.
        putIndex(new SimpleSubscriberInfo(ConfigButtonViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onConfigUpdateEvent", ConfigUpdateEvent.class, ThreadMode.MAIN),
        }));

        // The five-argument form sets priority 1 and sticky false for onConfigUpdateEvent; every
        // other ConfigUpdateEvent receiver has priority 0. Suppose VoiceEntryViewModel,
        // ConfigEntryViewModel, ConfigButtonViewModel and this class are all registered: one post
        // runs this handler first, then the other three in their registration order.
        putIndex(new SimpleSubscriberInfo(GoHomeTipsViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onShowGoHomeTipsBarEvent", GoHomeTipsBarEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onConfigUpdateEvent", ConfigUpdateEvent.class, ThreadMode.MAIN, 1, false),
        }));

        // A VipPanelInfoEvent receiver.
        putIndex(new SimpleSubscriberInfo(VipBannerViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onVipPannelInfoUpdateEvent", VipPanelInfoEvent.class, ThreadMode.MAIN),
        }));

        // Takes only ProductRefreshEvent.
        putIndex(new SimpleSubscriberInfo(ProductPanelFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshProduct", ProductRefreshEvent.class, ThreadMode.MAIN),
        }));

        // OnPlayFullClicked starts with a capital letter, and the lookup is case-sensitive, so the
        // string must keep that exact form. PollingStatusChangedEvent also reaches
        // PollingStatusFragment.
        putIndex(new SimpleSubscriberInfo(PollingPlayFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPollingStatusChanged", PollingStatusChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("OnPlayFullClicked", com.tencent.qqlivetv.detail.event.PlayFullClickedEvent.class, ThreadMode.MAIN),
        }));

        // UnlockAdEvent has only this receiver.
        putIndex(new SimpleSubscriberInfo(IncentiveAdPresenter.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUnlocked", UnlockAdEvent.class, ThreadMode.MAIN),
        }));

        // Takes only PollingStatusChangedEvent.
        putIndex(new SimpleSubscriberInfo(PollingStatusFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPollingStatusChanged", PollingStatusChangedEvent.class, ThreadMode.MAIN),
        }));

        // ShowChannelFilterEvent has only this receiver.
        putIndex(new SimpleSubscriberInfo(ChannelActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onShowChannelFilterEvent", ShowChannelFilterEvent.class, ThreadMode.MAIN),
        }));

        // Gets FollowEvent through updateFollowEventCloud and does not take FollowUpdateEvent.
        putIndex(new SimpleSubscriberInfo(MenuViewPresenter.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateFollowEventCloud", FollowEvent.class, ThreadMode.MAIN),
        }));

        // MultiModeChangedEvent and TimeChangeEvent appear only here.
        putIndex(new SimpleSubscriberInfo(TimeViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMultiModeChanged", MultiModeChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onTimeChangeEvent", TimeChangeEvent.class, ThreadMode.MAIN),
        }));

        // onVideoStatusUpdateEvent is sticky: an instance that registers after the last
        // VideoStatusUpdateEvent was posted with postSticky still receives it at registration. The
        // match score handler is not sticky.
        putIndex(new SimpleSubscriberInfo(DetailPageViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onVideoStatusUpdateEvent", com.tencent.qqlivetv.detail.fragment.VideoStatusUpdateEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onPageMatchUpdateEvent", com.tencent.qqlivetv.detail.module.match.score.MatchScoreUpdateEvent.class, ThreadMode.MAIN),
        }));

        // PayStatusChangedEvent, via onOnPayStatusChanged as spelled, has only this receiver.
        // Account changes arrive through onAccountChanged.
        putIndex(new SimpleSubscriberInfo(CmsStatusBar.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountChanged", AccountChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onOnPayStatusChanged", PayStatusChangedEvent.class, ThreadMode.MAIN),
        }));

        // Two sticky handlers: on registration it gets the last BackToTopEvent and the last
        // NoDataToPlayEvent held from postSticky, even if they were posted before it registered.
        // The follow pair is not sticky.
        putIndex(new SimpleSubscriberInfo(DetailHeaderTinyPlayViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFollowUpdateEvent", FollowUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFollowEvent", FollowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onBackToTopEvent", com.tencent.qqlivetv.detail.utils.BackToTopEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onNoDataToPlay", com.tencent.qqlivetv.detail.event.NoDataToPlayEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Takes only FollowEvent, through updateFollowList; YoungMvActivity uses that name for
        // both follow types.
        putIndex(new SimpleSubscriberInfo(DokiRankActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateFollowList", FollowEvent.class, ThreadMode.MAIN),
        }));

        // PostponedEnterTransitionEvent has only this receiver.
        putIndex(new SimpleSubscriberInfo(DetailBaseActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPostponedEnterTransitionEvent", com.tencent.qqlivetv.detail.event.PostponedEnterTransitionEvent.class, ThreadMode.MAIN),
        }));

        // onAccountLogin is called for every AccountChangeEvent, since this table has no separate
        // login event type.
        putIndex(new SimpleSubscriberInfo(AccountLoginViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountLogin", AccountChangeEvent.class, ThreadMode.MAIN),
        }));

        // Same sticky BackToTopEvent and NoDataToPlayEvent handlers as
        // DetailHeaderTinyPlayViewModel. Its only follow handler, though, is onFollowEvent, with
        // no FollowUpdateEvent.
        putIndex(new SimpleSubscriberInfo(DetailHeaderViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFollowEvent", FollowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onBackToTopEvent", com.tencent.qqlivetv.detail.utils.BackToTopEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onNoDataToPlay", com.tencent.qqlivetv.detail.event.NoDataToPlayEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Gets HistoryRecordsEvent through updateVideoList.
        putIndex(new SimpleSubscriberInfo(VideoListViewModel.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateVideoList", HistoryRecordsEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Keys each entry by the class its SimpleSubscriberInfo was built with. Two entries for one
     * class would not merge: the later put would overwrite the earlier one, and the earlier
     * handlers would drop out of the index. Only the static initializer calls this method.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this for the registered object's class and, while walking up the class
     * hierarchy, for each superclass in turn. So a listed superclass adds its handlers even for a
     * subclass that has no entry of its own.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class missing from the map yields null; for that class, EventBus then searches for
        // @Subscribe methods by reflection instead of using this table.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
