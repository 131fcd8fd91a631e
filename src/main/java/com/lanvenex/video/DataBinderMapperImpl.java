/*
 * Turns a layout resource id plus an inflated root view into the generated binding object for that
 * layout, and turns a layout tag string back into its id. getDataBinder() first converts the id
 * into a dense index through layoutIds, requires the root view to carry a tag, and sends the index
 * in blocks of 50 to one of five bindLayoutsGroup methods. In those methods each case compares the
 * tag with one expected layout string before it constructs the binding. getLayoutId() reads the
 * LayoutTags map the other way, from tag to id, so the two static tables must agree entry for
 * entry. collectDependencies() supplies three further mappers, and this code only reads both
 * tables after their static initializers fill them.
 */
package com.lanvenex.video;

import android.databinding.ViewDataBinding;
import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.databinding.ActivityHistoryFollowBinding2;
import com.lanvenex.video.databinding.ActivityLabRiskPromptBinding;
import com.lanvenex.video.databinding.ActivityMenuSortBinding;
import com.lanvenex.video.databinding.ActivityMovieRankBinding;
import com.lanvenex.video.databinding.ActivityMusicstarlistBinding;
import com.lanvenex.video.databinding.ActivityPgcDetailNewBinding;
import com.lanvenex.video.databinding.ActivityPrivacyAgreementBinding;
import com.lanvenex.video.databinding.ActivityRankImmerseBinding;
import com.lanvenex.video.databinding.ActivitySearchBinding;
import com.lanvenex.video.databinding.ActivitySoftwareInfoBinding;
import com.lanvenex.video.databinding.ActivitySportDetailBinding;
import com.lanvenex.video.databinding.ActivitySportlistBinding;
import com.lanvenex.video.databinding.ActivitySportlivenorightBinding;
import com.lanvenex.video.databinding.ActivityAnimeStarListBinding;
import com.lanvenex.video.databinding.AreaBottomLineBinding;
import com.lanvenex.video.databinding.AreaHeaderLineBinding;
import com.lanvenex.video.databinding.ChildSettingPersonAccountViewBinding;
import com.lanvenex.video.databinding.DialogDetailSvipBinding;
import com.lanvenex.video.databinding.DialogHomepageDownloadappBinding;
import com.lanvenex.video.databinding.DialogNetworkErrorBinding;
import com.lanvenex.video.databinding.DialogSvipDegreeBinding;
import com.lanvenex.video.databinding.FragAutoSignInDialogBinding;
import com.lanvenex.video.databinding.FragDetailLanguageSwitchDialogBinding;
import com.lanvenex.video.databinding.FragDetailProfileCoverLayoutBinding;
import com.lanvenex.video.databinding.FragDetailProfileDialogBinding;
import com.lanvenex.video.databinding.FragDetailStarProflieDialogBinding;
import com.lanvenex.video.databinding.ImageOverlayBinding;
import com.lanvenex.video.databinding.VisibilityRowBinding;
import com.lanvenex.video.databinding.ScrollContentImplBinding;
import com.lanvenex.video.databinding.GridContentImplBinding;
import com.lanvenex.video.databinding.FragmentDetailChargeQrcodeScanBinding;
import com.lanvenex.video.databinding.FragmentDetailGameSpaceDetectionBinding;
import com.lanvenex.video.databinding.FragmentEcommerceLiveBinding;
import com.lanvenex.video.databinding.FragmentPgcFeedsMainBinding;
import com.lanvenex.video.databinding.FragmentPrivacySettingBinding;
import com.lanvenex.video.databinding.FragmentSearchKeywordBinding;
import com.lanvenex.video.databinding.FragmentSearchResultBinding;
import com.lanvenex.video.databinding.ItemDokiMenuBinding;
import com.lanvenex.video.databinding.ItemDokiRankBinding;
import com.lanvenex.video.databinding.ItemHomeAsyncLineMenuBinding;
import com.lanvenex.video.databinding.ActivityChannelBinding;
import com.lanvenex.video.databinding.ItemHotTeamMenuBinding;
import com.lanvenex.video.databinding.LayoutChargeToastViewBinding;
import com.lanvenex.video.databinding.LayoutCommonErrorViewBinding;
import com.lanvenex.video.databinding.LayoutSafeHitDialogBinding;
import com.lanvenex.video.databinding.LayoutTimelineVideoItemDrawBinding;
import com.lanvenex.video.databinding.LayoutTopicEmptyBinding;
import com.lanvenex.video.databinding.LoginExpiredActivityBinding;
import com.lanvenex.video.databinding.MenuLayoutParentSettingsBinding;
import com.lanvenex.video.databinding.QrCodeDialogBinding;
import com.lanvenex.video.databinding.SearchResultBannerBinding;
import com.lanvenex.video.databinding.StatusbarItemAdbannerBinding;
import com.lanvenex.video.databinding.StatusbarItemCloudGameBinding;
import com.lanvenex.video.databinding.StatusbarItemEldermainTitleBinding;
import com.lanvenex.video.databinding.StatusbarItemMeBinding;
import com.lanvenex.video.databinding.StatusbarItemMultimodeBinding;
import com.lanvenex.video.databinding.StatusbarItemSmallsvipBinding;
import com.lanvenex.video.databinding.StatusbarItemSvipBinding;
import com.lanvenex.video.databinding.StatusbarItemTianqiBinding;
import com.lanvenex.video.databinding.StatusbarItemTimeandlogoBinding;
import com.lanvenex.video.databinding.StatusbarItemVcoinBinding;
import com.lanvenex.video.databinding.StatusbarItemVoiceBinding;
import com.lanvenex.video.databinding.StatusbarItemVoiceTipsBinding;
import com.lanvenex.video.databinding.StatusbarItemVoiceTipsLauncherBinding;
import com.lanvenex.video.databinding.TvAccountChangeDialogBinding;
import com.lanvenex.video.databinding.TvCancelAccountDialogBinding;
import com.lanvenex.video.databinding.TvHistoryNoticeDialogBinding;
import com.lanvenex.video.databinding.ActivityChildClockListSettingBinding;
import com.lanvenex.video.databinding.TvLockedAccountLayoutBinding;
import com.lanvenex.video.databinding.TvLoginExitDialogBinding;
import com.lanvenex.video.databinding.TvMultiModeSwitchDialogBinding;
import com.lanvenex.video.databinding.TvPersonalInfoDownloadDialogBinding;
import com.lanvenex.video.databinding.TvPrivacyNoticeDialogBinding;
import com.lanvenex.video.databinding.ViewAreaBannerHorizontalBgBinding;
import com.lanvenex.video.databinding.ViewAreaBannerTitleBinding;
import com.lanvenex.video.databinding.ViewAreaBannerViewModelBinding;
import com.lanvenex.video.databinding.ViewAsyncDataLineBinding;
import com.lanvenex.video.databinding.ViewAsyncDataLinePicMenuBinding;
import com.lanvenex.video.databinding.ViewAsyncMixFeedsBinding;
import com.lanvenex.video.databinding.ViewAsyncMovieRankLineBinding;
import com.lanvenex.video.databinding.ViewBottomLineBinding;
import com.lanvenex.video.databinding.ViewBottomMovieRankBinding;
import com.lanvenex.video.databinding.ViewCarBigVBinding;
import com.lanvenex.video.databinding.ViewCartoonHpicBinding;
import com.lanvenex.video.databinding.ViewCenterInLineBinding;
import com.lanvenex.video.databinding.ViewChannelCarouselPlayerBinding;
import com.lanvenex.video.databinding.ViewChannelVipBinding;
import com.lanvenex.video.databinding.ViewChildListEntryBinding;
import com.lanvenex.video.databinding.ViewChildListEntryItemBinding;
import com.lanvenex.video.databinding.ViewChildListEntryItemWithLogoBinding;
import com.lanvenex.video.databinding.ViewChildmodelPersonalAccountBinding;
import com.lanvenex.video.databinding.ViewCircleImageHotStarsBinding;
import com.lanvenex.video.databinding.ViewCircleImageW100h100Binding;
import com.lanvenex.video.databinding.ViewCommonMenuItemBinding;
import com.lanvenex.video.databinding.ActivityChildClockSettingBinding;
import com.lanvenex.video.databinding.ViewCpButtonW262h56Binding;
import com.lanvenex.video.databinding.ViewCpFollowButtonW406h56Binding;
import com.lanvenex.video.databinding.ViewCpFollowButtonW408h72Binding;
import com.lanvenex.video.databinding.ViewDetailHeaderGameBinding;
import com.lanvenex.video.databinding.ViewDetailHeaderSportBinding;
import com.lanvenex.video.databinding.ViewDetailHeaderTinyplayBinding;
import com.lanvenex.video.databinding.ViewDetailKnowledgeHeaderBinding;
import com.lanvenex.video.databinding.ViewErrorBinding;
import com.lanvenex.video.databinding.ViewFamilyCidEmptyBinding;
import com.lanvenex.video.databinding.ViewFamilyCidLineBinding;
import com.lanvenex.video.databinding.ViewFamilyCidLoadingErrorBinding;
import com.lanvenex.video.databinding.ViewFamilyCidQrCodeBinding;
import com.lanvenex.video.databinding.ViewFanHzBinding;
import com.lanvenex.video.databinding.ViewFanMenuitemBinding;
import com.lanvenex.video.databinding.ViewFanMenuitemTipsBinding;
import com.lanvenex.video.databinding.ViewFeedsCardBinding;
import com.lanvenex.video.databinding.ViewFilterLayoutBinding;
import com.lanvenex.video.databinding.ViewFollowPgcUperLineBinding;
import com.lanvenex.video.databinding.ViewFollowVarietyListPicBinding;
import com.lanvenex.video.databinding.ViewFreeMovieBinding;
import com.lanvenex.video.databinding.ViewGridDailyRecommendBinding;
import com.lanvenex.video.databinding.ViewGridDoubleHorizontalBinding;
import com.lanvenex.video.databinding.ViewGridDoubleVerticalBinding;
import com.lanvenex.video.databinding.ViewGridLoginSwitchBinding;
import com.lanvenex.video.databinding.ViewGridOrderSelectBinding;
import com.lanvenex.video.databinding.ViewGridTwoItemsHorizontalBinding;
import com.lanvenex.video.databinding.ActivityChildParentVideoSettingsBinding;
import com.lanvenex.video.databinding.ViewGridVipCinemaBinding;
import com.lanvenex.video.databinding.ViewGridVipCommingBinding;
import com.lanvenex.video.databinding.ViewHistoryFollowCombineLineBinding;
import com.lanvenex.video.databinding.ViewHistoryListLineBinding;
import com.lanvenex.video.databinding.ViewHomeAsyncLineBinding;
import com.lanvenex.video.databinding.ViewHomeChildHistoryLatestItemBinding;
import com.lanvenex.video.databinding.ViewHomeChildHistoryW408h230Binding;
import com.lanvenex.video.databinding.ViewHomeCommonHistoryEntranceW408h230MultitabBinding;
import com.lanvenex.video.databinding.ViewHomeCommonHistoryEntranceW408h362Binding;
import com.lanvenex.video.databinding.ViewHomeCommonHistoryEntranceW408h480Binding;
import com.lanvenex.video.databinding.ViewHomeFollowVarietyLineBinding;
import com.lanvenex.video.databinding.ViewHomeHistoryItemW408h120Binding;
import com.lanvenex.video.databinding.ViewHomeHistoryItemW408h76Binding;
import com.lanvenex.video.databinding.ViewHomeHistoryW408h230Binding;
import com.lanvenex.video.databinding.ViewHomeHistoryW408h230MultitabBinding;
import com.lanvenex.video.databinding.ViewHomeHistoryW408h480362Binding;
import com.lanvenex.video.databinding.ViewKidsHistoryAndMoreLineBinding;
import com.lanvenex.video.databinding.ViewKidsVipPanelBinding;
import com.lanvenex.video.databinding.ViewLocalLogoTextCurveH56Binding;
import com.lanvenex.video.databinding.ViewLogoOnlineTextCurveH56Binding;
import com.lanvenex.video.databinding.ViewLogoTextCircleW100h100Binding;
import com.lanvenex.video.databinding.ViewLogoTextCircleW56h56Binding;
import com.lanvenex.video.databinding.ViewLogoTextCurveH56Binding;
import com.lanvenex.video.databinding.ViewLogoTextCurveW180h72Binding;
import com.lanvenex.video.databinding.ViewLogoTextCurveW244h56Binding;
import com.lanvenex.video.databinding.ViewLogoTextCurveW260h72Binding;
import com.lanvenex.video.databinding.ActivityChildTopicSettingBinding;
import com.lanvenex.video.databinding.ViewLogoTextCurveW360h72Binding;
import com.lanvenex.video.databinding.ViewLogoTextCurveW360h72VipPanelBtnBinding;
import com.lanvenex.video.databinding.ViewLogoTextOutsideLeftTextCurveW260h72Binding;
import com.lanvenex.video.databinding.ViewLogoTextRectW130h130Binding;
import com.lanvenex.video.databinding.ViewLogoTextRectW174h174Binding;
import com.lanvenex.video.databinding.ViewLogoTextRectW174h74Binding;
import com.lanvenex.video.databinding.ViewLogoTextRectW186h80Binding;
import com.lanvenex.video.databinding.ViewLogoTextRectW1920h36Binding;
import com.lanvenex.video.databinding.ViewLogoTextRectW240h180Binding;
import com.lanvenex.video.databinding.ViewLogoTextRectW260h136Binding;
import com.lanvenex.video.databinding.ViewLogoTextRectW260h96Binding;
import com.lanvenex.video.databinding.ViewLogoTextRectW358h180Binding;
import com.lanvenex.video.databinding.ViewLogoTextRectW408h80Binding;
import com.lanvenex.video.databinding.ViewLogoTextRectW526h180Binding;
import com.lanvenex.video.databinding.ViewLogoTextRectW556h180Binding;
import com.lanvenex.video.databinding.ViewLogoTextRectW55h55Binding;
import com.lanvenex.video.databinding.ViewLogoTextRectW852h100Binding;
import com.lanvenex.video.databinding.ViewLogoTextRectW852h96Binding;
import com.lanvenex.video.databinding.ViewLoopPlayerBinding;
import com.lanvenex.video.databinding.ViewLoopPosterBinding;
import com.lanvenex.video.databinding.ViewMatchAgainstW1130h200Binding;
import com.lanvenex.video.databinding.ViewMatchAgainstW852h200Binding;
import com.lanvenex.video.databinding.ViewMatchNotAgainstW1130h200Binding;
import com.lanvenex.video.databinding.ViewMatchNotAgainstW852h200Binding;
import com.lanvenex.video.databinding.ViewMatchScoreListDrawBinding;
import com.lanvenex.video.databinding.ViewMixfeedsPlayerItemBinding;
import com.lanvenex.video.databinding.ActivityChildmodesettingBinding;
import com.lanvenex.video.databinding.ViewMovieRankMainPlayerBinding;
import com.lanvenex.video.databinding.ViewMovieRankPlayerHolderBinding;
import com.lanvenex.video.databinding.ViewMultiFrameBinding;
import com.lanvenex.video.databinding.ViewMultiNewsBinding;
import com.lanvenex.video.databinding.ViewMusicMenusLayoutBinding;
import com.lanvenex.video.databinding.ViewMvListPicBinding;
import com.lanvenex.video.databinding.ViewMyAccountInfoCombineBinding;
import com.lanvenex.video.databinding.ViewNavigableListBinding;
import com.lanvenex.video.databinding.ViewNbaChannelH480HeaderBinding;
import com.lanvenex.video.databinding.ViewNbaPayPanelBinding;
import com.lanvenex.video.databinding.ViewNewChannelCarouselPlayerBinding;
import com.lanvenex.video.databinding.ViewNewHomeCommonHistoryEntranceW408h230Binding;
import com.lanvenex.video.databinding.ViewNewLoopPosterBinding;
import com.lanvenex.video.databinding.ViewNewsPlayerBinding;
import com.lanvenex.video.databinding.ViewNewsPlayerPosterBinding;
import com.lanvenex.video.databinding.ViewNewsPlayerTitleBinding;
import com.lanvenex.video.databinding.ViewPersonalAccountBinding;
import com.lanvenex.video.databinding.ViewPersonalAccountKidsBinding;
import com.lanvenex.video.databinding.ViewPersonalAccountVipBinding;
import com.lanvenex.video.databinding.ViewPersonalVipBinding;
import com.lanvenex.video.databinding.ViewPersonalVipButtonsBinding;
import com.lanvenex.video.databinding.ViewPosterScalePicBinding;
import com.lanvenex.video.databinding.ViewPosterSingerEmbedBinding;
import com.lanvenex.video.databinding.ViewPosterSliderBinding;
import com.lanvenex.video.databinding.ViewPosterSongListBinding;
import com.lanvenex.video.databinding.ViewPosterSonglistEmbedBinding;
import com.lanvenex.video.databinding.ActivityChildrenblacklistBinding;
import com.lanvenex.video.databinding.ViewPosterStarsEmbedW408h230Binding;
import com.lanvenex.video.databinding.ViewPosterTopNewsBinding;
import com.lanvenex.video.databinding.ViewPreviewBinding;
import com.lanvenex.video.databinding.ViewRectImageW350h556Binding;
import com.lanvenex.video.databinding.ViewSearchEmbedPosterW556h364PersonLayoutBinding;
import com.lanvenex.video.databinding.ViewSearchKeyboardBinding;
import com.lanvenex.video.databinding.ViewSearchMoreBinding;
import com.lanvenex.video.databinding.ViewSearchSuggestionBinding;
import com.lanvenex.video.databinding.ViewShortVideoW852h540Binding;
import com.lanvenex.video.databinding.ViewSingleLinePlayerModelBinding;
import com.lanvenex.video.databinding.ViewSinglePlayerHolderBinding;
import com.lanvenex.video.databinding.ViewStarDetailHeaderBinding;
import com.lanvenex.video.databinding.ViewStarDetailProfileBinding;
import com.lanvenex.video.databinding.ViewStarDetailTipsBinding;
import com.lanvenex.video.databinding.ViewStoryTreeMenuBinding;
import com.lanvenex.video.databinding.ViewTitleDoubleLineBinding;
import com.lanvenex.video.databinding.ViewVarietybillListPicBinding;
import com.lanvenex.video.databinding.ViewVideoFeedsLineBinding;
import com.lanvenex.video.databinding.ViewVideoFeedsPosterLineBinding;
import com.lanvenex.video.databinding.ViewVipAccountBinding;
import com.lanvenex.video.databinding.ViewVipChannelH424HeaderBinding;
import com.lanvenex.video.databinding.ViewVipChannelH580HeaderBinding;
import com.lanvenex.video.databinding.ViewVipChannelHeaderBinding;
import com.lanvenex.video.databinding.ViewVipCinemaBinding;
import com.lanvenex.video.databinding.ViewVipPanelBinding;
import com.lanvenex.video.databinding.ViewYoungMvPlayerItemBinding;
import com.lanvenex.video.databinding.ActivityCloudGameHomeBinding;
import com.lanvenex.video.databinding.VoiceGuideHomeFloatLayerBinding;
import com.lanvenex.video.databinding.ActivityCoversetDetailBinding;
import com.lanvenex.video.databinding.ActivityDokiRankBinding;
import com.lanvenex.video.databinding.ActivityDownloadappBinding;
import com.lanvenex.video.databinding.ActivityFanBinding;

import com.lanvenex.msg.lib.MsgDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields: every call reads the two static tables, so all instances answer alike
 * and the tables are built once, when the class initializes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
   // Maps layout resource ids to internal layout indices (1..235).
   private static final SparseIntArray layoutIds = new SparseIntArray(235);

   static {
      // Keys are put in ascending order, so SparseIntArray, which keeps its keys sorted and finds
      // them by binary search, appends each one at the end, and a capacity of 235 holds them all
      // without growing. No key is given index 0, because get() returns 0 for an absent key and
      // getDataBinder() reads 0 as unknown.
      layoutIds.put(2131361821, 1);
      layoutIds.put(2131361824, 2);
      layoutIds.put(2131361826, 3);
      layoutIds.put(2131361828, 4);
      layoutIds.put(2131361830, 5);
      layoutIds.put(2131361831, 6);
      layoutIds.put(2131361833, 7);
      layoutIds.put(2131361836, 8);
      layoutIds.put(2131361838, 9);
      layoutIds.put(2131361841, 10);
      layoutIds.put(2131361845, 11);
      layoutIds.put(2131361846, 12);
      layoutIds.put(2131361851, 13);
      layoutIds.put(2131361856, 14);
      layoutIds.put(2131361859, 15);
      layoutIds.put(2131361861, 16);
      layoutIds.put(2131361863, 17);
      layoutIds.put(2131361865, 18);
      layoutIds.put(2131361872, 19);
      layoutIds.put(2131361876, 20);
      layoutIds.put(2131361880, 21);
      layoutIds.put(2131361881, 22);
      layoutIds.put(2131361884, 23);
      layoutIds.put(2131361885, 24);
      layoutIds.put(2131361886, 25);
      layoutIds.put(2131361888, 26);
      layoutIds.put(2131361900, 27);
      layoutIds.put(2131361901, 28);
      layoutIds.put(2131361909, 29);
      layoutIds.put(2131361921, 30);
      layoutIds.put(2131361924, 31);
      layoutIds.put(2131361927, 32);
      layoutIds.put(2131361929, 33);
      layoutIds.put(2131361932, 34);
      layoutIds.put(2131361934, 35);
      layoutIds.put(2131361939, 36);
      layoutIds.put(2131361940, 37);
      layoutIds.put(2131361941, 38);
      layoutIds.put(2131361942, 39);
      layoutIds.put(2131361958, 40);
      layoutIds.put(2131361959, 41);
      layoutIds.put(2131361960, 42);
      layoutIds.put(2131361961, 43);
      layoutIds.put(2131361962, 44);
      layoutIds.put(2131361963, 45);
      layoutIds.put(2131361965, 46);
      layoutIds.put(2131361966, 47);
      layoutIds.put(2131361969, 48);
      layoutIds.put(2131361970, 49);
      layoutIds.put(2131361979, 50);
      layoutIds.put(2131361980, 51);
      layoutIds.put(2131361982, 52);
      layoutIds.put(2131361983, 53);
      layoutIds.put(2131362004, 54);
      // Id of layout/layout_common_error_view_0 in LayoutTags. Index 55 is also the only index the
      // View array form of getDataBinder() accepts.
      layoutIds.put(2131362005, 55);
      layoutIds.put(2131362048, 56);
      layoutIds.put(2131362050, 57);
      layoutIds.put(2131362051, 58);
      layoutIds.put(2131362053, 59);
      layoutIds.put(2131362133, 60);
      layoutIds.put(2131362163, 61);
      layoutIds.put(2131362165, 62);
      layoutIds.put(2131362174, 63);
      layoutIds.put(2131362175, 64);
      layoutIds.put(2131362176, 65);
      layoutIds.put(2131362177, 66);
      layoutIds.put(2131362178, 67);
      layoutIds.put(2131362179, 68);
      layoutIds.put(2131362180, 69);
      layoutIds.put(2131362181, 70);
      layoutIds.put(2131362182, 71);
      layoutIds.put(2131362183, 72);
      layoutIds.put(2131362184, 73);
      layoutIds.put(2131362185, 74);
      layoutIds.put(2131362186, 75);
      layoutIds.put(2131362192, 76);
      layoutIds.put(2131362193, 77);
      layoutIds.put(2131362202, 78);
      layoutIds.put(2131362203, 79);
      layoutIds.put(2131362204, 80);
      layoutIds.put(2131362205, 81);
      layoutIds.put(2131362206, 82);
      layoutIds.put(2131362207, 83);
      layoutIds.put(2131362220, 84);
      layoutIds.put(2131362221, 85);
      layoutIds.put(2131362222, 86);
      layoutIds.put(2131362224, 87);
      layoutIds.put(2131362225, 88);
      layoutIds.put(2131362226, 89);
      layoutIds.put(2131362227, 90);
      layoutIds.put(2131362228, 91);
      layoutIds.put(2131362229, 92);
      layoutIds.put(2131362232, 93);
      layoutIds.put(2131362233, 94);
      layoutIds.put(2131362234, 95);
      layoutIds.put(2131362235, 96);
      layoutIds.put(2131362236, 97);
      layoutIds.put(2131362237, 98);
      layoutIds.put(2131362238, 99);
      layoutIds.put(2131362239, 100);
      layoutIds.put(2131362240, 101);
      layoutIds.put(2131362241, 102);
      layoutIds.put(2131362242, 103);
      layoutIds.put(2131362243, 104);
      layoutIds.put(2131362244, 105);
      layoutIds.put(2131362245, 106);
      layoutIds.put(2131362246, 107);
      layoutIds.put(2131362248, 108);
      layoutIds.put(2131362249, 109);
      layoutIds.put(2131362250, 110);
      layoutIds.put(2131362251, 111);
      layoutIds.put(2131362252, 112);
      layoutIds.put(2131362253, 113);
      layoutIds.put(2131362254, 114);
      layoutIds.put(2131362255, 115);
      layoutIds.put(2131362256, 116);
      layoutIds.put(2131362257, 117);
      layoutIds.put(2131362258, 118);
      layoutIds.put(2131362259, 119);
      layoutIds.put(2131362260, 120);
      layoutIds.put(2131362261, 121);
      layoutIds.put(2131362262, 122);
      layoutIds.put(2131362263, 123);
      layoutIds.put(2131362264, 124);
      layoutIds.put(2131362265, 125);
      layoutIds.put(2131362266, 126);
      layoutIds.put(2131362267, 127);
      layoutIds.put(2131362268, 128);
      layoutIds.put(2131362269, 129);
      layoutIds.put(2131362270, 130);
      layoutIds.put(2131362271, 131);
      layoutIds.put(2131362272, 132);
      layoutIds.put(2131362274, 133);
      layoutIds.put(2131362275, 134);
      layoutIds.put(2131362276, 135);
      layoutIds.put(2131362277, 136);
      layoutIds.put(2131362278, 137);
      layoutIds.put(2131362279, 138);
      layoutIds.put(2131362280, 139);
      layoutIds.put(2131362281, 140);
      layoutIds.put(2131362282, 141);
      layoutIds.put(2131362283, 142);
      layoutIds.put(2131362284, 143);
      layoutIds.put(2131362285, 144);
      layoutIds.put(2131362286, 145);
      layoutIds.put(2131362287, 146);
      layoutIds.put(2131362288, 147);
      layoutIds.put(2131362289, 148);
      layoutIds.put(2131362290, 149);
      layoutIds.put(2131362291, 150);
      layoutIds.put(2131362292, 151);
      layoutIds.put(2131362293, 152);
      layoutIds.put(2131362294, 153);
      layoutIds.put(2131362295, 154);
      layoutIds.put(2131362296, 155);
      layoutIds.put(2131362297, 156);
      layoutIds.put(2131362298, 157);
      layoutIds.put(2131362299, 158);
      layoutIds.put(2131362300, 159);
      layoutIds.put(2131362301, 160);
      layoutIds.put(2131362302, 161);
      layoutIds.put(2131362303, 162);
      layoutIds.put(2131362304, 163);
      layoutIds.put(2131362305, 164);
      layoutIds.put(2131362306, 165);
      layoutIds.put(2131362307, 166);
      layoutIds.put(2131362308, 167);
      layoutIds.put(2131362309, 168);
      layoutIds.put(2131362310, 169);
      layoutIds.put(2131362311, 170);
      layoutIds.put(2131362312, 171);
      layoutIds.put(2131362313, 172);
      layoutIds.put(2131362314, 173);
      layoutIds.put(2131362315, 174);
      layoutIds.put(2131362316, 175);
      layoutIds.put(2131362317, 176);
      layoutIds.put(2131362318, 177);
      layoutIds.put(2131362319, 178);
      layoutIds.put(2131362320, 179);
      layoutIds.put(2131362321, 180);
      layoutIds.put(2131362322, 181);
      layoutIds.put(2131362323, 182);
      layoutIds.put(2131362325, 183);
      layoutIds.put(2131362326, 184);
      layoutIds.put(2131362327, 185);
      layoutIds.put(2131362328, 186);
      layoutIds.put(2131362329, 187);
      layoutIds.put(2131362330, 188);
      layoutIds.put(2131362331, 189);
      layoutIds.put(2131362332, 190);
      layoutIds.put(2131362333, 191);
      layoutIds.put(2131362334, 192);
      layoutIds.put(2131362335, 193);
      layoutIds.put(2131362336, 194);
      layoutIds.put(2131362337, 195);
      layoutIds.put(2131362338, 196);
      layoutIds.put(2131362339, 197);
      layoutIds.put(2131362340, 198);
      layoutIds.put(2131362343, 199);
      layoutIds.put(2131362344, 200);
      layoutIds.put(2131362345, 201);
      layoutIds.put(2131362346, 202);
      layoutIds.put(2131362347, 203);
      layoutIds.put(2131362349, 204);
      layoutIds.put(2131362350, 205);
      layoutIds.put(2131362351, 206);
      layoutIds.put(2131362352, 207);
      layoutIds.put(2131362353, 208);
      layoutIds.put(2131362354, 209);
      layoutIds.put(2131362355, 210);
      layoutIds.put(2131362356, 211);
      layoutIds.put(2131362369, 212);
      layoutIds.put(2131362370, 213);
      layoutIds.put(2131362371, 214);
      layoutIds.put(2131362372, 215);
      layoutIds.put(2131362373, 216);
      layoutIds.put(2131362374, 217);
      layoutIds.put(2131362375, 218);
      layoutIds.put(2131362376, 219);
      layoutIds.put(2131362377, 220);
      layoutIds.put(2131362378, 221);
      layoutIds.put(2131362379, 222);
      layoutIds.put(2131362380, 223);
      layoutIds.put(2131362381, 224);
      layoutIds.put(2131362382, 225);
      layoutIds.put(2131362384, 226);
      layoutIds.put(2131362385, 227);
      layoutIds.put(2131362386, 228);
      layoutIds.put(2131362387, 229);
      layoutIds.put(2131362388, 230);
      layoutIds.put(2131362389, 231);
      layoutIds.put(2131362390, 232);
      layoutIds.put(2131362391, 233);
      layoutIds.put(2131362393, 234);
      // Id of layout/voice_guide_home_float_layer_0 in LayoutTags. This is the highest index: (235
      // - 1) / 50 = 4, which is group 4. Index 251 or higher would give group 5, which getDataBinder() does
      // not route, so such a layout would return null without any tag check.
      layoutIds.put(2131362395, 235);
   }

   /**
    * Builds the binding for indices 1 to 50. Each case requires the view tag to equal that
    * layout's tag string exactly. Any other tag throws IllegalArgumentException naming the layout
    * and the tag received, including the same name with a different suffix. A tag that is not a
    * String never equals the expected string, so it always throws; append prints it through
    * String.valueOf. The tag is never null here because getDataBinder() rejects null before dispatching. The
    * cases test either the match or the mismatch first, with the same result either way.
    */
   private final ViewDataBinding bindLayoutsGroup1(DataBindingComponent component, View view, int index, Object tag) {
      ViewDataBinding binding;
      switch(index) {
      // Id 2131361821 maps to index 1, and (1 - 1) / 50 = 0 routes it here. Only the tag
      // "layout/activity_anime_star_list_0" builds ActivityAnimeStarListBinding;
      // "layout/activity_anime_star_list_1" would throw with that text after "Received: ".
      case 1:
         binding = null;
         if("layout/activity_anime_star_list_0".equals(tag)) {
            binding = new ActivityAnimeStarListBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_anime_star_list is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // getLayoutId("layout/activity_channel_0") returns 2131361824, which layoutIds turns into
      // index 2, and (2 - 1) / 50 = 0 picks this method. The tag must be that exact string, and
      // only then is ActivityChannelBinding built.
      case 2:
         binding = null;
         if(!"layout/activity_channel_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_channel is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ActivityChannelBinding(component, view);
         break;
      // Index 3 comes from id 2131361826. (3 - 1) / 50 = 0, so group 0 handles it, and only
      // "layout/activity_child_clock_list_setting_0" builds ActivityChildClockListSettingBinding.
      case 3:
         binding = null;
         if("layout/activity_child_clock_list_setting_0".equals(tag)) {
            binding = new ActivityChildClockListSettingBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_child_clock_list_setting is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131361828 gives index 4 and group (4 - 1) / 50 = 0. The tag check runs first and
      // throws for anything but "layout/activity_child_clock_setting_0", so
      // ActivityChildClockSettingBinding is built only for a match.
      case 4:
         binding = null;
         if(!"layout/activity_child_clock_setting_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_child_clock_setting is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ActivityChildClockSettingBinding(component, view);
         break;
      // Index 5, from id 2131361830. Both lookups agree: LayoutTags maps
      // "layout/activity_child_parent_video_settings_0" to that id, so a tag looked up through
      // getLayoutId() lands back on this case.
      case 5:
         binding = null;
         if(!"layout/activity_child_parent_video_settings_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_child_parent_video_settings is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ActivityChildParentVideoSettingsBinding(component, view);
         break;
      // Id 2131361831 maps to index 6, which sits next to index 5 because layoutIds numbers
      // registered ids consecutively, here ids that are themselves adjacent. Only
      // "layout/activity_child_topic_setting_0" builds ActivityChildTopicSettingBinding.
      case 6:
         binding = null;
         if("layout/activity_child_topic_setting_0".equals(tag)) {
            binding = new ActivityChildTopicSettingBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_child_topic_setting is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 7 comes from id 2131361833, after a gap of two ids that layoutIds closes. (7 - 1) /
      // 50 = 0; the tag "layout/activity_childmodesetting_0" builds
      // ActivityChildmodesettingBinding.
      case 7:
         binding = null;
         if("layout/activity_childmodesetting_0".equals(tag)) {
            binding = new ActivityChildmodesettingBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_childmodesetting is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131361836 becomes index 8, group 0. A view tagged with any other string, including
      // another layout's valid tag, throws here rather than being rerouted to the right case.
      case 8:
         binding = null;
         if(!"layout/activity_childrenblacklist_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_childrenblacklist is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ActivityChildrenblacklistBinding(component, view);
         break;
      // Index 9 from id 2131361838. The message for a wrong tag names activity_cloud_game_home,
      // the layout part of the expected "layout/activity_cloud_game_home_0", followed by the
      // received tag.
      case 9:
         binding = null;
         if("layout/activity_cloud_game_home_0".equals(tag)) {
            binding = new ActivityCloudGameHomeBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_cloud_game_home is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131361841 maps to index 10; (10 - 1) / 50 = 0. The mismatch test comes first, so
      // ActivityCoversetDetailBinding is constructed only after
      // "layout/activity_coverset_detail_0" has matched.
      case 10:
         binding = null;
         if(!"layout/activity_coverset_detail_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_coverset_detail is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ActivityCoversetDetailBinding(component, view);
         break;
      // Index 11, id 2131361845. getLayoutId("layout/activity_doki_rank_0") returns this id, and
      // only that tag builds ActivityDokiRankBinding.
      case 11:
         binding = null;
         if("layout/activity_doki_rank_0".equals(tag)) {
            binding = new ActivityDokiRankBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_doki_rank is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131361846 gives index 12 in group 0. The comparison is a case-sensitive String.equals,
      // so "Layout/activity_downloadapp_0" would throw just as an unrelated tag would.
      case 12:
         binding = null;
         if("layout/activity_downloadapp_0".equals(tag)) {
            binding = new ActivityDownloadappBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_downloadapp is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 13 from id 2131361851; (13 - 1) / 50 = 0. Only "layout/activity_fan_0" builds
      // ActivityFanBinding.
      case 13:
         binding = null;
         if("layout/activity_fan_0".equals(tag)) {
            binding = new ActivityFanBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_fan is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131361856 maps to index 14. The tag "layout/activity_history_follow_0" builds
      // ActivityHistoryFollowBinding2, and the error text names activity_history_follow.
      case 14:
         binding = null;
         if("layout/activity_history_follow_0".equals(tag)) {
            binding = new ActivityHistoryFollowBinding2(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_history_follow is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 15, from id 2131361859, group 0. The tag must be exactly
      // "layout/activity_lab_risk_prompt_0" for ActivityLabRiskPromptBinding to be built.
      case 15:
         binding = null;
         if("layout/activity_lab_risk_prompt_0".equals(tag)) {
            binding = new ActivityLabRiskPromptBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_lab_risk_prompt is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131361861 becomes index 16. LayoutTags holds the same pairing, so getLayoutId() on
      // this tag followed by getDataBinder() reaches this case.
      case 16:
         binding = null;
         if("layout/activity_menu_sort_0".equals(tag)) {
            binding = new ActivityMenuSortBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_menu_sort is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 17, id 2131361863; (17 - 1) / 50 = 0. Only "layout/activity_movie_rank_0" builds
      // ActivityMovieRankBinding.
      case 17:
         binding = null;
         if("layout/activity_movie_rank_0".equals(tag)) {
            binding = new ActivityMovieRankBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_movie_rank is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131361865 gives index 18. A wrong tag produces, for instance, "The tag for
      // activity_musicstarlist is invalid. Received: layout/activity_fan_0".
      case 18:
         binding = null;
         if("layout/activity_musicstarlist_0".equals(tag)) {
            binding = new ActivityMusicstarlistBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_musicstarlist is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 19 from id 2131361872, after a gap that layoutIds closes by numbering entries
      // consecutively. The tag "layout/activity_pgc_detail_new_0" builds
      // ActivityPgcDetailNewBinding.
      case 19:
         binding = null;
         if("layout/activity_pgc_detail_new_0".equals(tag)) {
            binding = new ActivityPgcDetailNewBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_pgc_detail_new is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131361876 maps to index 20; (20 - 1) / 50 = 0. Only
      // "layout/activity_privacy_agreement_0" builds ActivityPrivacyAgreementBinding.
      case 20:
         binding = null;
         if("layout/activity_privacy_agreement_0".equals(tag)) {
            binding = new ActivityPrivacyAgreementBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_privacy_agreement is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 21, id 2131361880. The tag check allows exactly "layout/activity_rank_immerse_0";
      // any other value throws IllegalArgumentException.
      case 21:
         binding = null;
         if("layout/activity_rank_immerse_0".equals(tag)) {
            binding = new ActivityRankImmerseBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_rank_immerse is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131361881 gives index 22 in group 0. Only "layout/activity_search_0" builds
      // ActivitySearchBinding; "layout/activity_search_result_0" would still throw.
      case 22:
         binding = null;
         if("layout/activity_search_0".equals(tag)) {
            binding = new ActivitySearchBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_search is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 23 from id 2131361884. getLayoutId("layout/activity_software_info_0") returns that
      // id, which routes back to this case.
      case 23:
         binding = null;
         if("layout/activity_software_info_0".equals(tag)) {
            binding = new ActivitySoftwareInfoBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_software_info is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131361885 maps to index 24; (24 - 1) / 50 = 0. Only "layout/activity_sport_detail_0"
      // builds ActivitySportDetailBinding.
      case 24:
         binding = null;
         if("layout/activity_sport_detail_0".equals(tag)) {
            binding = new ActivitySportDetailBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_sport_detail is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 25 from id 2131361886. The tag "layout/activity_sportlist_0" is distinct from
      // "layout/activity_sport_detail_0" of index 24, and each throws in the other's case.
      case 25:
         binding = null;
         if("layout/activity_sportlist_0".equals(tag)) {
            binding = new ActivitySportlistBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_sportlist is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131361888 gives index 26. The mismatch is tested first, so
      // ActivitySportlivenorightBinding is built only for "layout/activity_sportlivenoright_0".
      case 26:
         binding = null;
         if(!"layout/activity_sportlivenoright_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_sportlivenoright is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ActivitySportlivenorightBinding(component, view);
         break;
      // Index 27, id 2131361900; (27 - 1) / 50 = 0. Only "layout/area_bottom_line_0" builds
      // AreaBottomLineBinding.
      case 27:
         binding = null;
         if("layout/area_bottom_line_0".equals(tag)) {
            binding = new AreaBottomLineBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for area_bottom_line is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131361901 maps to index 28. The error message for a wrong tag names area_header_line
      // and then prints the tag received.
      case 28:
         binding = null;
         if("layout/area_header_line_0".equals(tag)) {
            binding = new AreaHeaderLineBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for area_header_line is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 29 from id 2131361909, group 0. Only "layout/child_setting_person_account_view_0"
      // builds ChildSettingPersonAccountViewBinding.
      case 29:
         binding = null;
         if("layout/child_setting_person_account_view_0".equals(tag)) {
            binding = new ChildSettingPersonAccountViewBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for child_setting_person_account_view is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131361921 becomes index 30; (30 - 1) / 50 = 0. The tag must be
      // "layout/dialog_detail_svip_0".
      case 30:
         binding = null;
         if("layout/dialog_detail_svip_0".equals(tag)) {
            binding = new DialogDetailSvipBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for dialog_detail_svip is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 31, id 2131361924. LayoutTags maps "layout/dialog_homepage_downloadapp_0" to that
      // id, so the round trip through getLayoutId() ends here.
      case 31:
         binding = null;
         if("layout/dialog_homepage_downloadapp_0".equals(tag)) {
            binding = new DialogHomepageDownloadappBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for dialog_homepage_downloadapp is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131361927 gives index 32. Only "layout/dialog_network_error_0" builds
      // DialogNetworkErrorBinding; "layout/view_error_0" belongs to index 112 and throws here.
      case 32:
         binding = null;
         if("layout/dialog_network_error_0".equals(tag)) {
            binding = new DialogNetworkErrorBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for dialog_network_error is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 33 from id 2131361929; (33 - 1) / 50 = 0. The tag "layout/dialog_svip_degree_0"
      // builds DialogSvipDegreeBinding.
      case 33:
         binding = null;
         if("layout/dialog_svip_degree_0".equals(tag)) {
            binding = new DialogSvipDegreeBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for dialog_svip_degree is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131361932 maps to index 34. Only "layout/frag_auto_sign_in_dialog_0" builds
      // FragAutoSignInDialogBinding.
      case 34:
         binding = null;
         if("layout/frag_auto_sign_in_dialog_0".equals(tag)) {
            binding = new FragAutoSignInDialogBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for frag_auto_sign_in_dialog is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 35, id 2131361934, group 0. A tag that is not a String, such as an Integer, fails
      // the equals test and throws with its String.valueOf form in the message.
      case 35:
         binding = null;
         if("layout/frag_detail_language_switch_dialog_0".equals(tag)) {
            binding = new FragDetailLanguageSwitchDialogBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for frag_detail_language_switch_dialog is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131361939 gives index 36; (36 - 1) / 50 = 0. The mismatch branch comes first, and
      // FragDetailProfileCoverLayoutBinding is built only for
      // "layout/frag_detail_profile_cover_layout_0".
      case 36:
         binding = null;
         if(!"layout/frag_detail_profile_cover_layout_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for frag_detail_profile_cover_layout is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new FragDetailProfileCoverLayoutBinding(component, view);
         break;
      // Index 37 from id 2131361940. Only "layout/frag_detail_profile_dialog_0" builds
      // FragDetailProfileDialogBinding.
      case 37:
         binding = null;
         if("layout/frag_detail_profile_dialog_0".equals(tag)) {
            binding = new FragDetailProfileDialogBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for frag_detail_profile_dialog is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131361941 maps to index 38. The expected tag is spelled
      // "layout/frag_detail_star_proflie_dialog_0", and that exact spelling is what LayoutTags
      // stores too.
      case 38:
         binding = null;
         if(!"layout/frag_detail_star_proflie_dialog_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for frag_detail_star_proflie_dialog is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new FragDetailStarProflieDialogBinding(component, view);
         break;
      // Index 39 from id 2131361942; (39 - 1) / 50 = 0. The tag
      // "layout/frag_episode_calendar_dialog_0" builds ImageOverlayBinding, and the error text
      // names frag_episode_calendar_dialog.
      case 39:
         binding = null;
         if(!"layout/frag_episode_calendar_dialog_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for frag_episode_calendar_dialog is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ImageOverlayBinding(component, view);
         break;
      // Id 2131361958 gives index 40. The tag "layout/fragment_child_history_0" builds
      // VisibilityRowBinding.
      case 40:
         binding = null;
         if(!"layout/fragment_child_history_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for fragment_child_history is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new VisibilityRowBinding(component, view);
         break;
      // Index 41, id 2131361959. The tag "layout/fragment_child_parent_setting_0" builds
      // ScrollContentImplBinding; any other tag throws.
      case 41:
         binding = null;
         if("layout/fragment_child_parent_setting_0".equals(tag)) {
            binding = new ScrollContentImplBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for fragment_child_parent_setting is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131361960 maps to index 42; (42 - 1) / 50 = 0. The tag
      // "layout/fragment_child_video_setting_0" builds GridContentImplBinding.
      case 42:
         binding = null;
         if(!"layout/fragment_child_video_setting_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for fragment_child_video_setting is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new GridContentImplBinding(component, view);
         break;
      // Index 43 from id 2131361961. Only "layout/fragment_detail_charge_qrcode_scan_0" builds
      // FragmentDetailChargeQrcodeScanBinding.
      case 43:
         binding = null;
         if(!"layout/fragment_detail_charge_qrcode_scan_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for fragment_detail_charge_qrcode_scan is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new FragmentDetailChargeQrcodeScanBinding(component, view);
         break;
      // Id 2131361962 gives index 44 in group 0. The tag
      // "layout/fragment_detail_game_space_detection_0" builds
      // FragmentDetailGameSpaceDetectionBinding.
      case 44:
         binding = null;
         if("layout/fragment_detail_game_space_detection_0".equals(tag)) {
            binding = new FragmentDetailGameSpaceDetectionBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for fragment_detail_game_space_detection is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 45, id 2131361963. Only "layout/fragment_ecommerce_live_0" builds
      // FragmentEcommerceLiveBinding.
      case 45:
         binding = null;
         if("layout/fragment_ecommerce_live_0".equals(tag)) {
            binding = new FragmentEcommerceLiveBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for fragment_ecommerce_live is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131361965 maps to index 46; (46 - 1) / 50 = 0. The mismatch is checked first for
      // "layout/fragment_pgc_feeds_main_0".
      case 46:
         binding = null;
         if(!"layout/fragment_pgc_feeds_main_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for fragment_pgc_feeds_main is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new FragmentPgcFeedsMainBinding(component, view);
         break;
      // Index 47 from id 2131361966. Only "layout/fragment_privacy_setting_0" builds
      // FragmentPrivacySettingBinding.
      case 47:
         binding = null;
         if(!"layout/fragment_privacy_setting_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for fragment_privacy_setting is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new FragmentPrivacySettingBinding(component, view);
         break;
      // Id 2131361969 gives index 48. The tag must be "layout/fragment_search_keyword_0"; the
      // neighbouring "layout/fragment_search_result_0" throws here.
      case 48:
         binding = null;
         if(!"layout/fragment_search_keyword_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for fragment_search_keyword is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new FragmentSearchKeywordBinding(component, view);
         break;
      // Index 49, id 2131361970; (49 - 1) / 50 = 0. Only "layout/fragment_search_result_0" builds
      // FragmentSearchResultBinding.
      case 49:
         binding = null;
         if("layout/fragment_search_result_0".equals(tag)) {
            binding = new FragmentSearchResultBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for fragment_search_result is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131361979 maps to index 50, the last index of group 0, since (50 - 1) / 50 = 0 while
      // index 51 gives 1. Only "layout/item_doki_menu_0" builds ItemDokiMenuBinding.
      case 50:
         binding = null;
         if("layout/item_doki_menu_0".equals(tag)) {
            binding = new ItemDokiMenuBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for item_doki_menu is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Only an index outside 1 to 50 reaches this, and getDataBinder() never passes one, since it routes by
      // (index - 1) / 50.
      default:
         binding = null;
      }

      // A mismatched tag leaves through a throw, so the value returned is either the binding just
      // built or the null from the default branch.
      return binding;
   }

   /**
    * Applies the same tag rules as bindLayoutsGroup1 to indices 51 to 100, which getDataBinder()
    * sends here when (index - 1) / 50 = 1. It receives the already non-null tag and returns a new
    * binding or throws, and case 55 alone hands its constructor a one-element View array.
    */
   private final ViewDataBinding bindLayoutsGroup2(DataBindingComponent component, View view, int index, Object tag) {
      ViewDataBinding binding;
      switch(index) {
      // Id 2131361980 maps to index 51, the first of group 1: (51 - 1) / 50 = 1. Only
      // "layout/item_doki_rank_0" builds ItemDokiRankBinding.
      case 51:
         binding = null;
         if(!"layout/item_doki_rank_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for item_doki_rank is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ItemDokiRankBinding(component, view);
         break;
      // Index 52 from id 2131361982. The mismatch is tested first, and only
      // "layout/item_home_async_line_menu_0" builds ItemHomeAsyncLineMenuBinding.
      case 52:
         binding = null;
         if(!"layout/item_home_async_line_menu_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for item_home_async_line_menu is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ItemHomeAsyncLineMenuBinding(component, view);
         break;
      // Id 2131361983 gives index 53; (53 - 1) / 50 = 1. Only "layout/item_hot_team_menu_0" builds
      // ItemHotTeamMenuBinding.
      case 53:
         binding = null;
         if("layout/item_hot_team_menu_0".equals(tag)) {
            binding = new ItemHotTeamMenuBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for item_hot_team_menu is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 54, id 2131362004, after a wide gap in ids that layoutIds closes. The tag
      // "layout/layout_charge_toast_view_0" builds LayoutChargeToastViewBinding.
      case 54:
         binding = null;
         if(!"layout/layout_charge_toast_view_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for layout_charge_toast_view is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new LayoutChargeToastViewBinding(component, view);
         break;
      // Id 2131362005 maps to index 55; (55 - 1) / 50 = 1. A single view tagged
      // "layout/layout_common_error_view_0" is wrapped in an array of length one before
      // construction.
      case 55:
         binding = null;
         if("layout/layout_common_error_view_0".equals(tag)) {
            // This binding is built from a View array even for a single root view. The array form
            // of getDataBinder() builds the same class from the caller's full array, and 55 is the only index
            // that form accepts.
            binding = new LayoutCommonErrorViewBinding(component, new View[]{view});
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for layout_common_error_view is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 56 from id 2131362048. Only "layout/layout_safe_hit_dialog_0" builds
      // LayoutSafeHitDialogBinding, and only through the single-view form; the array form returns
      // null for this index.
      case 56:
         binding = null;
         if("layout/layout_safe_hit_dialog_0".equals(tag)) {
            binding = new LayoutSafeHitDialogBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for layout_safe_hit_dialog is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362050 gives index 57. The tag "layout/layout_timeline_video_item_draw_0" builds
      // LayoutTimelineVideoItemDrawBinding after the mismatch test is passed.
      case 57:
         binding = null;
         if(!"layout/layout_timeline_video_item_draw_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for layout_timeline_video_item_draw is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new LayoutTimelineVideoItemDrawBinding(component, view);
         break;
      // Index 58, id 2131362051; (58 - 1) / 50 = 1. Only "layout/layout_topic_empty_0" builds
      // LayoutTopicEmptyBinding.
      case 58:
         binding = null;
         if("layout/layout_topic_empty_0".equals(tag)) {
            binding = new LayoutTopicEmptyBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for layout_topic_empty is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362053 maps to index 59. Only "layout/login_expired_activity_0" builds
      // LoginExpiredActivityBinding.
      case 59:
         binding = null;
         if("layout/login_expired_activity_0".equals(tag)) {
            binding = new LoginExpiredActivityBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for login_expired_activity is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 60 from id 2131362133. The tag must be "layout/menu_layout_parent_settings_0" for
      // MenuLayoutParentSettingsBinding.
      case 60:
         binding = null;
         if(!"layout/menu_layout_parent_settings_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for menu_layout_parent_settings is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new MenuLayoutParentSettingsBinding(component, view);
         break;
      // Id 2131362163 gives index 61 in group 1. Only "layout/qr_code_dialog_0" builds
      // QrCodeDialogBinding.
      case 61:
         binding = null;
         if("layout/qr_code_dialog_0".equals(tag)) {
            binding = new QrCodeDialogBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for qr_code_dialog is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 62, id 2131362165; (62 - 1) / 50 = 1. Only "layout/search_result_banner_0" builds
      // SearchResultBannerBinding.
      case 62:
         binding = null;
         if("layout/search_result_banner_0".equals(tag)) {
            binding = new SearchResultBannerBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for search_result_banner is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362174 maps to index 63, the first of thirteen consecutive ids whose indices also
      // run consecutively, 63 to 75. Only "layout/statusbar_item_adbanner_0" builds
      // StatusbarItemAdbannerBinding.
      case 63:
         binding = null;
         if("layout/statusbar_item_adbanner_0".equals(tag)) {
            binding = new StatusbarItemAdbannerBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for statusbar_item_adbanner is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 64 from id 2131362175. Only "layout/statusbar_item_cloud_game_0" builds
      // StatusbarItemCloudGameBinding.
      case 64:
         binding = null;
         if("layout/statusbar_item_cloud_game_0".equals(tag)) {
            binding = new StatusbarItemCloudGameBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for statusbar_item_cloud_game is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362176 gives index 65; (65 - 1) / 50 = 1. The tag
      // "layout/statusbar_item_eldermain_title_0" builds StatusbarItemEldermainTitleBinding.
      case 65:
         binding = null;
         if("layout/statusbar_item_eldermain_title_0".equals(tag)) {
            binding = new StatusbarItemEldermainTitleBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for statusbar_item_eldermain_title is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 66, id 2131362177. Only "layout/statusbar_item_me_0" builds StatusbarItemMeBinding.
      case 66:
         binding = null;
         if("layout/statusbar_item_me_0".equals(tag)) {
            binding = new StatusbarItemMeBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for statusbar_item_me is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362178 maps to index 67. Only "layout/statusbar_item_multimode_0" builds
      // StatusbarItemMultimodeBinding.
      case 67:
         binding = null;
         if("layout/statusbar_item_multimode_0".equals(tag)) {
            binding = new StatusbarItemMultimodeBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for statusbar_item_multimode is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 68 from id 2131362179. The tag "layout/statusbar_item_smallsvip_0" builds
      // StatusbarItemSmallsvipBinding, and "layout/statusbar_item_svip_0" of index 69 throws here.
      case 68:
         binding = null;
         if("layout/statusbar_item_smallsvip_0".equals(tag)) {
            binding = new StatusbarItemSmallsvipBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for statusbar_item_smallsvip is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362180 gives index 69; (69 - 1) / 50 = 1. Only "layout/statusbar_item_svip_0"
      // builds StatusbarItemSvipBinding.
      case 69:
         binding = null;
         if("layout/statusbar_item_svip_0".equals(tag)) {
            binding = new StatusbarItemSvipBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for statusbar_item_svip is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 70, id 2131362181. Only "layout/statusbar_item_tianqi_0" builds
      // StatusbarItemTianqiBinding.
      case 70:
         binding = null;
         if("layout/statusbar_item_tianqi_0".equals(tag)) {
            binding = new StatusbarItemTianqiBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for statusbar_item_tianqi is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362182 maps to index 71. Only "layout/statusbar_item_timeandlogo_0" builds
      // StatusbarItemTimeandlogoBinding.
      case 71:
         binding = null;
         if("layout/statusbar_item_timeandlogo_0".equals(tag)) {
            binding = new StatusbarItemTimeandlogoBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for statusbar_item_timeandlogo is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 72 from id 2131362183. Only "layout/statusbar_item_vcoin_0" builds
      // StatusbarItemVcoinBinding.
      case 72:
         binding = null;
         if("layout/statusbar_item_vcoin_0".equals(tag)) {
            binding = new StatusbarItemVcoinBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for statusbar_item_vcoin is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362184 gives index 73; (73 - 1) / 50 = 1. Only "layout/statusbar_item_voice_0"
      // builds StatusbarItemVoiceBinding, and the longer tags of indices 74 and 75 do not equal
      // it.
      case 73:
         binding = null;
         if("layout/statusbar_item_voice_0".equals(tag)) {
            binding = new StatusbarItemVoiceBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for statusbar_item_voice is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 74, id 2131362185. The mismatch is tested first for
      // "layout/statusbar_item_voice_tips_0".
      case 74:
         binding = null;
         if(!"layout/statusbar_item_voice_tips_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for statusbar_item_voice_tips is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new StatusbarItemVoiceTipsBinding(component, view);
         break;
      // Id 2131362186 maps to index 75, the last of the consecutive statusbar ids. Only
      // "layout/statusbar_item_voice_tips_launcher_0" builds
      // StatusbarItemVoiceTipsLauncherBinding.
      case 75:
         binding = null;
         if(!"layout/statusbar_item_voice_tips_launcher_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for statusbar_item_voice_tips_launcher is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new StatusbarItemVoiceTipsLauncherBinding(component, view);
         break;
      // Index 76 from id 2131362192. Only "layout/tv_account_change_dialog_0" builds
      // TvAccountChangeDialogBinding.
      case 76:
         binding = null;
         if("layout/tv_account_change_dialog_0".equals(tag)) {
            binding = new TvAccountChangeDialogBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for tv_account_change_dialog is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362193 gives index 77; (77 - 1) / 50 = 1. The tag
      // "layout/tv_cancel_account_dialog_0" builds TvCancelAccountDialogBinding.
      case 77:
         binding = null;
         if(!"layout/tv_cancel_account_dialog_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for tv_cancel_account_dialog is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new TvCancelAccountDialogBinding(component, view);
         break;
      // Index 78, id 2131362202. Only "layout/tv_history_notice_dialog_0" builds
      // TvHistoryNoticeDialogBinding.
      case 78:
         binding = null;
         if("layout/tv_history_notice_dialog_0".equals(tag)) {
            binding = new TvHistoryNoticeDialogBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for tv_history_notice_dialog is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362203 maps to index 79. Only "layout/tv_locked_account_layout_0" builds
      // TvLockedAccountLayoutBinding.
      case 79:
         binding = null;
         if("layout/tv_locked_account_layout_0".equals(tag)) {
            binding = new TvLockedAccountLayoutBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for tv_locked_account_layout is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 80 from id 2131362204. Only "layout/tv_login_exit_dialog_0" builds
      // TvLoginExitDialogBinding.
      case 80:
         binding = null;
         if("layout/tv_login_exit_dialog_0".equals(tag)) {
            binding = new TvLoginExitDialogBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for tv_login_exit_dialog is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362205 gives index 81; (81 - 1) / 50 = 1. Only
      // "layout/tv_multi_mode_switch_dialog_0" builds TvMultiModeSwitchDialogBinding.
      case 81:
         binding = null;
         if("layout/tv_multi_mode_switch_dialog_0".equals(tag)) {
            binding = new TvMultiModeSwitchDialogBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for tv_multi_mode_switch_dialog is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 82, id 2131362206. The tag "layout/tv_personal_info_download_dialog_0" builds
      // TvPersonalInfoDownloadDialogBinding after the mismatch test.
      case 82:
         binding = null;
         if(!"layout/tv_personal_info_download_dialog_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for tv_personal_info_download_dialog is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new TvPersonalInfoDownloadDialogBinding(component, view);
         break;
      // Id 2131362207 maps to index 83. Only "layout/tv_privacy_notice_dialog_0" builds
      // TvPrivacyNoticeDialogBinding.
      case 83:
         binding = null;
         if(!"layout/tv_privacy_notice_dialog_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for tv_privacy_notice_dialog is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new TvPrivacyNoticeDialogBinding(component, view);
         break;
      // Index 84 from id 2131362220. Only "layout/view_area_banner_horizontal_bg_0" builds
      // ViewAreaBannerHorizontalBgBinding.
      case 84:
         binding = null;
         if("layout/view_area_banner_horizontal_bg_0".equals(tag)) {
            binding = new ViewAreaBannerHorizontalBgBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_area_banner_horizontal_bg is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362221 gives index 85; (85 - 1) / 50 = 1. The tag "layout/view_area_banner_title_0"
      // builds ViewAreaBannerTitleBinding.
      case 85:
         binding = null;
         if(!"layout/view_area_banner_title_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_area_banner_title is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewAreaBannerTitleBinding(component, view);
         break;
      // Index 86, id 2131362222. Only "layout/view_area_banner_view_model_0" builds
      // ViewAreaBannerViewModelBinding.
      case 86:
         binding = null;
         if("layout/view_area_banner_view_model_0".equals(tag)) {
            binding = new ViewAreaBannerViewModelBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_area_banner_view_model is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362224 maps to index 87. The tag must be "layout/view_async_data_line_0";
      // "layout/view_async_data_line_pic_menu_0" of index 88 throws here.
      case 87:
         binding = null;
         if(!"layout/view_async_data_line_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_async_data_line is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewAsyncDataLineBinding(component, view);
         break;
      // Index 88 from id 2131362225. Only "layout/view_async_data_line_pic_menu_0" builds
      // ViewAsyncDataLinePicMenuBinding.
      case 88:
         binding = null;
         if(!"layout/view_async_data_line_pic_menu_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_async_data_line_pic_menu is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewAsyncDataLinePicMenuBinding(component, view);
         break;
      // Id 2131362226 gives index 89; (89 - 1) / 50 = 1. Only "layout/view_async_mix_feeds_0"
      // builds ViewAsyncMixFeedsBinding.
      case 89:
         binding = null;
         if("layout/view_async_mix_feeds_0".equals(tag)) {
            binding = new ViewAsyncMixFeedsBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_async_mix_feeds is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 90, id 2131362227. The tag "layout/view_async_movie_rank_line_0" builds
      // ViewAsyncMovieRankLineBinding.
      case 90:
         binding = null;
         if(!"layout/view_async_movie_rank_line_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_async_movie_rank_line is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewAsyncMovieRankLineBinding(component, view);
         break;
      // Id 2131362228 maps to index 91. Only "layout/view_bottom_line_0" builds
      // ViewBottomLineBinding; "layout/area_bottom_line_0" belongs to index 27.
      case 91:
         binding = null;
         if("layout/view_bottom_line_0".equals(tag)) {
            binding = new ViewBottomLineBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_bottom_line is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 92 from id 2131362229. Only "layout/view_bottom_movie_rank_0" builds
      // ViewBottomMovieRankBinding.
      case 92:
         binding = null;
         if(!"layout/view_bottom_movie_rank_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_bottom_movie_rank is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewBottomMovieRankBinding(component, view);
         break;
      // Id 2131362232 gives index 93; (93 - 1) / 50 = 1. Only "layout/view_car_big_v_0" builds
      // ViewCarBigVBinding.
      case 93:
         binding = null;
         if("layout/view_car_big_v_0".equals(tag)) {
            binding = new ViewCarBigVBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_car_big_v is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 94, id 2131362233. The tag "layout/view_cartoon_hpic_0" builds
      // ViewCartoonHpicBinding.
      case 94:
         binding = null;
         if(!"layout/view_cartoon_hpic_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_cartoon_hpic is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewCartoonHpicBinding(component, view);
         break;
      // Id 2131362234 maps to index 95. Only "layout/view_center_in_line_0" builds
      // ViewCenterInLineBinding.
      case 95:
         binding = null;
         if("layout/view_center_in_line_0".equals(tag)) {
            binding = new ViewCenterInLineBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_center_in_line is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 96 from id 2131362235. Only "layout/view_channel_carousel_player_0" builds
      // ViewChannelCarouselPlayerBinding; the "view_new_" variant is index 193.
      case 96:
         binding = null;
         if(!"layout/view_channel_carousel_player_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_channel_carousel_player is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewChannelCarouselPlayerBinding(component, view);
         break;
      // Id 2131362236 gives index 97; (97 - 1) / 50 = 1. Only "layout/view_channel_vip_0" builds
      // ViewChannelVipBinding.
      case 97:
         binding = null;
         if(!"layout/view_channel_vip_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_channel_vip is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewChannelVipBinding(component, view);
         break;
      // Index 98, id 2131362237. Only "layout/view_child_list_entry_0" builds
      // ViewChildListEntryBinding.
      case 98:
         binding = null;
         if("layout/view_child_list_entry_0".equals(tag)) {
            binding = new ViewChildListEntryBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_child_list_entry is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362238 maps to index 99. Only "layout/view_child_list_entry_item_0" builds
      // ViewChildListEntryItemBinding.
      case 99:
         binding = null;
         if("layout/view_child_list_entry_item_0".equals(tag)) {
            binding = new ViewChildListEntryItemBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_child_list_entry_item is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 100 from id 2131362239 is the last of group 1, since (100 - 1) / 50 = 1 and 101
      // gives 2. Only "layout/view_child_list_entry_item_with_logo_0" builds
      // ViewChildListEntryItemWithLogoBinding.
      case 100:
         binding = null;
         if("layout/view_child_list_entry_item_with_logo_0".equals(tag)) {
            binding = new ViewChildListEntryItemWithLogoBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_child_list_entry_item_with_logo is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Only an index outside 51 to 100 reaches this, and getDataBinder() never passes one.
      default:
         binding = null;
      }

      return binding;
   }

   /**
    * Applies the same tag rules to indices 101 to 150, reached when (index - 1) / 50 = 2. It
    * returns a new binding on a match, throws IllegalArgumentException on a mismatch, and returns
    * null only from default.
    */
   private final ViewDataBinding bindLayoutsGroup3(DataBindingComponent component, View view, int index, Object tag) {
      ViewDataBinding binding;
      switch(index) {
      // Id 2131362240 maps to index 101, the first of group 2: (101 - 1) / 50 = 2. Only
      // "layout/view_childmodel_personal_account_0" builds ViewChildmodelPersonalAccountBinding.
      case 101:
         binding = null;
         if("layout/view_childmodel_personal_account_0".equals(tag)) {
            binding = new ViewChildmodelPersonalAccountBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_childmodel_personal_account is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 102 from id 2131362241. Only "layout/view_circle_image_hot_stars_0" builds
      // ViewCircleImageHotStarsBinding.
      case 102:
         binding = null;
         if("layout/view_circle_image_hot_stars_0".equals(tag)) {
            binding = new ViewCircleImageHotStarsBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_circle_image_hot_stars is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362242 gives index 103. Only "layout/view_circle_image_w100h100_0" builds
      // ViewCircleImageW100h100Binding.
      case 103:
         binding = null;
         if("layout/view_circle_image_w100h100_0".equals(tag)) {
            binding = new ViewCircleImageW100h100Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_circle_image_w100h100 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 104, id 2131362243; (104 - 1) / 50 = 2. The tag "layout/view_common_menu_item_0"
      // builds ViewCommonMenuItemBinding.
      case 104:
         binding = null;
         if(!"layout/view_common_menu_item_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_common_menu_item is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewCommonMenuItemBinding(component, view);
         break;
      // Id 2131362244 maps to index 105. Only "layout/view_cp_button_w262h56_0" builds
      // ViewCpButtonW262h56Binding.
      case 105:
         binding = null;
         if(!"layout/view_cp_button_w262h56_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_cp_button_w262h56 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewCpButtonW262h56Binding(component, view);
         break;
      // Index 106 from id 2131362245. The tag "layout/view_cp_follow_button_w406h56_0" builds
      // ViewCpFollowButtonW406h56Binding.
      case 106:
         binding = null;
         if(!"layout/view_cp_follow_button_w406h56_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_cp_follow_button_w406h56 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewCpFollowButtonW406h56Binding(component, view);
         break;
      // Id 2131362246 gives index 107. Only "layout/view_cp_follow_button_w408h72_0" builds
      // ViewCpFollowButtonW408h72Binding; the w406h56 tag of index 106 throws here.
      case 107:
         binding = null;
         if(!"layout/view_cp_follow_button_w408h72_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_cp_follow_button_w408h72 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewCpFollowButtonW408h72Binding(component, view);
         break;
      // Index 108, id 2131362248; (108 - 1) / 50 = 2. The tag "layout/view_detail_header_game_0"
      // builds ViewDetailHeaderGameBinding.
      case 108:
         binding = null;
         if(!"layout/view_detail_header_game_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_detail_header_game is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewDetailHeaderGameBinding(component, view);
         break;
      // Id 2131362249 maps to index 109. Only "layout/view_detail_header_sport_0" builds
      // ViewDetailHeaderSportBinding.
      case 109:
         binding = null;
         if("layout/view_detail_header_sport_0".equals(tag)) {
            binding = new ViewDetailHeaderSportBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_detail_header_sport is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 110 from id 2131362250. The tag "layout/view_detail_header_tinyplay_0" builds
      // ViewDetailHeaderTinyplayBinding.
      case 110:
         binding = null;
         if(!"layout/view_detail_header_tinyplay_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_detail_header_tinyplay is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewDetailHeaderTinyplayBinding(component, view);
         break;
      // Id 2131362251 gives index 111. Only "layout/view_detail_knowledge_header_0" builds
      // ViewDetailKnowledgeHeaderBinding.
      case 111:
         binding = null;
         if("layout/view_detail_knowledge_header_0".equals(tag)) {
            binding = new ViewDetailKnowledgeHeaderBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_detail_knowledge_header is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 112, id 2131362252; (112 - 1) / 50 = 2. Only "layout/view_error_0" builds
      // ViewErrorBinding; "layout/layout_common_error_view_0" belongs to index 55.
      case 112:
         binding = null;
         if(!"layout/view_error_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_error is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewErrorBinding(component, view);
         break;
      // Id 2131362253 maps to index 113. The tag "layout/view_family_cid_empty_0" builds
      // ViewFamilyCidEmptyBinding.
      case 113:
         binding = null;
         if(!"layout/view_family_cid_empty_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_family_cid_empty is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewFamilyCidEmptyBinding(component, view);
         break;
      // Index 114 from id 2131362254. Only "layout/view_family_cid_line_0" builds
      // ViewFamilyCidLineBinding.
      case 114:
         binding = null;
         if("layout/view_family_cid_line_0".equals(tag)) {
            binding = new ViewFamilyCidLineBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_family_cid_line is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362255 gives index 115. The tag "layout/view_family_cid_loading_error_0" builds
      // ViewFamilyCidLoadingErrorBinding.
      case 115:
         binding = null;
         if(!"layout/view_family_cid_loading_error_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_family_cid_loading_error is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewFamilyCidLoadingErrorBinding(component, view);
         break;
      // Index 116, id 2131362256; (116 - 1) / 50 = 2. Only "layout/view_family_cid_qr_code_0"
      // builds ViewFamilyCidQrCodeBinding; "layout/qr_code_dialog_0" is index 61.
      case 116:
         binding = null;
         if("layout/view_family_cid_qr_code_0".equals(tag)) {
            binding = new ViewFamilyCidQrCodeBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_family_cid_qr_code is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362257 maps to index 117. Only "layout/view_fan_hz_0" builds ViewFanHzBinding.
      case 117:
         binding = null;
         if("layout/view_fan_hz_0".equals(tag)) {
            binding = new ViewFanHzBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_fan_hz is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 118 from id 2131362258. The tag "layout/view_fan_menuitem_0" builds
      // ViewFanMenuitemBinding, and "layout/view_fan_menuitem_tips_0" throws here.
      case 118:
         binding = null;
         if(!"layout/view_fan_menuitem_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_fan_menuitem is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewFanMenuitemBinding(component, view);
         break;
      // Id 2131362259 gives index 119. Only "layout/view_fan_menuitem_tips_0" builds
      // ViewFanMenuitemTipsBinding.
      case 119:
         binding = null;
         if("layout/view_fan_menuitem_tips_0".equals(tag)) {
            binding = new ViewFanMenuitemTipsBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_fan_menuitem_tips is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 120, id 2131362260; (120 - 1) / 50 = 2. Only "layout/view_feeds_card_0" builds
      // ViewFeedsCardBinding.
      case 120:
         binding = null;
         if("layout/view_feeds_card_0".equals(tag)) {
            binding = new ViewFeedsCardBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_feeds_card is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362261 maps to index 121. Only "layout/view_filter_layout_0" builds
      // ViewFilterLayoutBinding.
      case 121:
         binding = null;
         if("layout/view_filter_layout_0".equals(tag)) {
            binding = new ViewFilterLayoutBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_filter_layout is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 122 from id 2131362262. The tag "layout/view_follow_pgc_uper_line_0" builds
      // ViewFollowPgcUperLineBinding.
      case 122:
         binding = null;
         if(!"layout/view_follow_pgc_uper_line_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_follow_pgc_uper_line is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewFollowPgcUperLineBinding(component, view);
         break;
      // Id 2131362263 gives index 123. Only "layout/view_follow_variety_list_pic_0" builds
      // ViewFollowVarietyListPicBinding.
      case 123:
         binding = null;
         if("layout/view_follow_variety_list_pic_0".equals(tag)) {
            binding = new ViewFollowVarietyListPicBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_follow_variety_list_pic is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 124, id 2131362264; (124 - 1) / 50 = 2. The tag "layout/view_free_movie_0" builds
      // ViewFreeMovieBinding.
      case 124:
         binding = null;
         if(!"layout/view_free_movie_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_free_movie is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewFreeMovieBinding(component, view);
         break;
      // Id 2131362265 maps to index 125. Only "layout/view_grid_daily_recommend_0" builds
      // ViewGridDailyRecommendBinding.
      case 125:
         binding = null;
         if("layout/view_grid_daily_recommend_0".equals(tag)) {
            binding = new ViewGridDailyRecommendBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_grid_daily_recommend is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 126 from id 2131362266. The tag "layout/view_grid_double_horizontal_0" builds
      // ViewGridDoubleHorizontalBinding, and the vertical tag of index 127 throws here.
      case 126:
         binding = null;
         if(!"layout/view_grid_double_horizontal_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_grid_double_horizontal is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewGridDoubleHorizontalBinding(component, view);
         break;
      // Id 2131362267 gives index 127. The tag "layout/view_grid_double_vertical_0" builds
      // ViewGridDoubleVerticalBinding.
      case 127:
         binding = null;
         if(!"layout/view_grid_double_vertical_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_grid_double_vertical is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewGridDoubleVerticalBinding(component, view);
         break;
      // Index 128, id 2131362268; (128 - 1) / 50 = 2. The tag "layout/view_grid_login_switch_0"
      // builds ViewGridLoginSwitchBinding.
      case 128:
         binding = null;
         if(!"layout/view_grid_login_switch_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_grid_login_switch is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewGridLoginSwitchBinding(component, view);
         break;
      // Id 2131362269 maps to index 129. The tag "layout/view_grid_order_select_0" builds
      // ViewGridOrderSelectBinding.
      case 129:
         binding = null;
         if(!"layout/view_grid_order_select_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_grid_order_select is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewGridOrderSelectBinding(component, view);
         break;
      // Index 130 from id 2131362270. The tag "layout/view_grid_two_items_horizontal_0" builds
      // ViewGridTwoItemsHorizontalBinding.
      case 130:
         binding = null;
         if(!"layout/view_grid_two_items_horizontal_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_grid_two_items_horizontal is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewGridTwoItemsHorizontalBinding(component, view);
         break;
      // Id 2131362271 gives index 131. The tag "layout/view_grid_vip_cinema_0" builds
      // ViewGridVipCinemaBinding; "layout/view_vip_cinema_0" is index 232.
      case 131:
         binding = null;
         if(!"layout/view_grid_vip_cinema_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_grid_vip_cinema is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewGridVipCinemaBinding(component, view);
         break;
      // Index 132, id 2131362272; (132 - 1) / 50 = 2. Only "layout/view_grid_vip_comming_0" builds
      // ViewGridVipCommingBinding.
      case 132:
         binding = null;
         if("layout/view_grid_vip_comming_0".equals(tag)) {
            binding = new ViewGridVipCommingBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_grid_vip_comming is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362274 maps to index 133. The tag "layout/view_history_follow_combine_line_0"
      // builds ViewHistoryFollowCombineLineBinding.
      case 133:
         binding = null;
         if(!"layout/view_history_follow_combine_line_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_history_follow_combine_line is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewHistoryFollowCombineLineBinding(component, view);
         break;
      // Index 134 from id 2131362275. Only "layout/view_history_list_line_0" builds
      // ViewHistoryListLineBinding.
      case 134:
         binding = null;
         if("layout/view_history_list_line_0".equals(tag)) {
            binding = new ViewHistoryListLineBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_history_list_line is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362276 gives index 135. Only "layout/view_home_async_line_0" builds
      // ViewHomeAsyncLineBinding; "layout/item_home_async_line_menu_0" is index 52.
      case 135:
         binding = null;
         if("layout/view_home_async_line_0".equals(tag)) {
            binding = new ViewHomeAsyncLineBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_home_async_line is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 136, id 2131362277; (136 - 1) / 50 = 2. The tag
      // "layout/view_home_child_history_latest_item_0" builds
      // ViewHomeChildHistoryLatestItemBinding.
      case 136:
         binding = null;
         if(!"layout/view_home_child_history_latest_item_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_home_child_history_latest_item is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewHomeChildHistoryLatestItemBinding(component, view);
         break;
      // Id 2131362278 maps to index 137. The tag "layout/view_home_child_history_w408h230_0"
      // builds ViewHomeChildHistoryW408h230Binding.
      case 137:
         binding = null;
         if(!"layout/view_home_child_history_w408h230_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_home_child_history_w408h230 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewHomeChildHistoryW408h230Binding(component, view);
         break;
      // Index 138 from id 2131362279. Only
      // "layout/view_home_common_history_entrance_w408h230_multitab_0" builds
      // ViewHomeCommonHistoryEntranceW408h230MultitabBinding.
      case 138:
         binding = null;
         if("layout/view_home_common_history_entrance_w408h230_multitab_0".equals(tag)) {
            binding = new ViewHomeCommonHistoryEntranceW408h230MultitabBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_home_common_history_entrance_w408h230_multitab is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362280 gives index 139. The tag
      // "layout/view_home_common_history_entrance_w408h362_0" builds
      // ViewHomeCommonHistoryEntranceW408h362Binding.
      case 139:
         binding = null;
         if(!"layout/view_home_common_history_entrance_w408h362_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_home_common_history_entrance_w408h362 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewHomeCommonHistoryEntranceW408h362Binding(component, view);
         break;
      // Index 140, id 2131362281; (140 - 1) / 50 = 2. Only
      // "layout/view_home_common_history_entrance_w408h480_0" builds
      // ViewHomeCommonHistoryEntranceW408h480Binding.
      case 140:
         binding = null;
         if("layout/view_home_common_history_entrance_w408h480_0".equals(tag)) {
            binding = new ViewHomeCommonHistoryEntranceW408h480Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_home_common_history_entrance_w408h480 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362282 maps to index 141. Only "layout/view_home_follow_variety_line_0" builds
      // ViewHomeFollowVarietyLineBinding.
      case 141:
         binding = null;
         if("layout/view_home_follow_variety_line_0".equals(tag)) {
            binding = new ViewHomeFollowVarietyLineBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_home_follow_variety_line is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 142 from id 2131362283. Only "layout/view_home_history_item_w408h120_0" builds
      // ViewHomeHistoryItemW408h120Binding.
      case 142:
         binding = null;
         if("layout/view_home_history_item_w408h120_0".equals(tag)) {
            binding = new ViewHomeHistoryItemW408h120Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_home_history_item_w408h120 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362284 gives index 143. Only "layout/view_home_history_item_w408h76_0" builds
      // ViewHomeHistoryItemW408h76Binding.
      case 143:
         binding = null;
         if("layout/view_home_history_item_w408h76_0".equals(tag)) {
            binding = new ViewHomeHistoryItemW408h76Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_home_history_item_w408h76 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 144, id 2131362285; (144 - 1) / 50 = 2. Only "layout/view_home_history_w408h230_0"
      // builds ViewHomeHistoryW408h230Binding, and the "_multitab" tag of index 145 throws here.
      case 144:
         binding = null;
         if("layout/view_home_history_w408h230_0".equals(tag)) {
            binding = new ViewHomeHistoryW408h230Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_home_history_w408h230 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362286 maps to index 145. The tag "layout/view_home_history_w408h230_multitab_0"
      // builds ViewHomeHistoryW408h230MultitabBinding.
      case 145:
         binding = null;
         if(!"layout/view_home_history_w408h230_multitab_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_home_history_w408h230_multitab is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewHomeHistoryW408h230MultitabBinding(component, view);
         break;
      // Index 146 from id 2131362287. The tag "layout/view_home_history_w408h480_362_0" builds
      // ViewHomeHistoryW408h480362Binding.
      case 146:
         binding = null;
         if(!"layout/view_home_history_w408h480_362_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_home_history_w408h480_362 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewHomeHistoryW408h480362Binding(component, view);
         break;
      // Id 2131362288 gives index 147. Only "layout/view_kids_history_and_more_line_0" builds
      // ViewKidsHistoryAndMoreLineBinding.
      case 147:
         binding = null;
         if("layout/view_kids_history_and_more_line_0".equals(tag)) {
            binding = new ViewKidsHistoryAndMoreLineBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_kids_history_and_more_line is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 148, id 2131362289; (148 - 1) / 50 = 2. The tag "layout/view_kids_vip_panel_0"
      // builds ViewKidsVipPanelBinding.
      case 148:
         binding = null;
         if(!"layout/view_kids_vip_panel_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_kids_vip_panel is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewKidsVipPanelBinding(component, view);
         break;
      // Id 2131362290 maps to index 149. Only "layout/view_local_logo_text_curve_h56_0" builds
      // ViewLocalLogoTextCurveH56Binding.
      case 149:
         binding = null;
         if("layout/view_local_logo_text_curve_h56_0".equals(tag)) {
            binding = new ViewLocalLogoTextCurveH56Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_local_logo_text_curve_h56 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 150 from id 2131362291 is the last of group 2, as (150 - 1) / 50 = 2 and 151 gives
      // 3. The tag "layout/view_logo_online_text_curve_h56_0" builds
      // ViewLogoOnlineTextCurveH56Binding.
      case 150:
         binding = null;
         if(!"layout/view_logo_online_text_curve_h56_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_logo_online_text_curve_h56 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewLogoOnlineTextCurveH56Binding(component, view);
         break;
      // Only an index outside 101 to 150 reaches this, and getDataBinder() never passes one.
      default:
         binding = null;
      }

      return binding;
   }

   /**
    * Applies the same tag rules to indices 151 to 200, reached when (index - 1) / 50 = 3. Every
    * case builds from the single view that getDataBinder() passes, and any tag other than the
    * expected string throws.
    */
   private final ViewDataBinding bindLayoutsGroup4(DataBindingComponent component, View view, int index, Object tag) {
      ViewDataBinding binding;
      switch(index) {
      // Id 2131362292 maps to index 151, the first of group 3: (151 - 1) / 50 = 3. Only
      // "layout/view_logo_text_circle_w100h100_0" builds ViewLogoTextCircleW100h100Binding;
      // "layout/view_circle_image_w100h100_0" is index 103.
      case 151:
         binding = null;
         if("layout/view_logo_text_circle_w100h100_0".equals(tag)) {
            binding = new ViewLogoTextCircleW100h100Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_logo_text_circle_w100h100 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 152 from id 2131362293. Only "layout/view_logo_text_circle_w56h56_0" builds
      // ViewLogoTextCircleW56h56Binding.
      case 152:
         binding = null;
         if("layout/view_logo_text_circle_w56h56_0".equals(tag)) {
            binding = new ViewLogoTextCircleW56h56Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_logo_text_circle_w56h56 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362294 gives index 153. The tag "layout/view_logo_text_curve_h56_0" builds
      // ViewLogoTextCurveH56Binding; the "local" and "online" variants are indices 149 and 150.
      case 153:
         binding = null;
         if(!"layout/view_logo_text_curve_h56_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_logo_text_curve_h56 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewLogoTextCurveH56Binding(component, view);
         break;
      // Index 154, id 2131362295; (154 - 1) / 50 = 3. Only "layout/view_logo_text_curve_w180h72_0"
      // builds ViewLogoTextCurveW180h72Binding.
      case 154:
         binding = null;
         if("layout/view_logo_text_curve_w180h72_0".equals(tag)) {
            binding = new ViewLogoTextCurveW180h72Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_logo_text_curve_w180h72 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362296 maps to index 155. Only "layout/view_logo_text_curve_w244h56_0" builds
      // ViewLogoTextCurveW244h56Binding.
      case 155:
         binding = null;
         if("layout/view_logo_text_curve_w244h56_0".equals(tag)) {
            binding = new ViewLogoTextCurveW244h56Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_logo_text_curve_w244h56 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 156 from id 2131362297. The tag "layout/view_logo_text_curve_w260h72_0" builds
      // ViewLogoTextCurveW260h72Binding.
      case 156:
         binding = null;
         if(!"layout/view_logo_text_curve_w260h72_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_logo_text_curve_w260h72 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewLogoTextCurveW260h72Binding(component, view);
         break;
      // Id 2131362298 gives index 157. The tag "layout/view_logo_text_curve_w360h72_0" builds
      // ViewLogoTextCurveW360h72Binding, and the "_vip_panel_btn" tag of index 158 throws here.
      case 157:
         binding = null;
         if(!"layout/view_logo_text_curve_w360h72_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_logo_text_curve_w360h72 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewLogoTextCurveW360h72Binding(component, view);
         break;
      // Index 158, id 2131362299; (158 - 1) / 50 = 3. Only
      // "layout/view_logo_text_curve_w360h72_vip_panel_btn_0" builds
      // ViewLogoTextCurveW360h72VipPanelBtnBinding.
      case 158:
         binding = null;
         if("layout/view_logo_text_curve_w360h72_vip_panel_btn_0".equals(tag)) {
            binding = new ViewLogoTextCurveW360h72VipPanelBtnBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_logo_text_curve_w360h72_vip_panel_btn is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362300 maps to index 159. Only
      // "layout/view_logo_text_outside_left_text_curve_w260h72_0" builds
      // ViewLogoTextOutsideLeftTextCurveW260h72Binding.
      case 159:
         binding = null;
         if("layout/view_logo_text_outside_left_text_curve_w260h72_0".equals(tag)) {
            binding = new ViewLogoTextOutsideLeftTextCurveW260h72Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_logo_text_outside_left_text_curve_w260h72 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 160 from id 2131362301, the first of fifteen rect tags at indices 160 to 174. Only
      // "layout/view_logo_text_rect_w130h130_0" builds ViewLogoTextRectW130h130Binding.
      case 160:
         binding = null;
         if("layout/view_logo_text_rect_w130h130_0".equals(tag)) {
            binding = new ViewLogoTextRectW130h130Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_logo_text_rect_w130h130 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362302 gives index 161. Only "layout/view_logo_text_rect_w174h174_0" builds
      // ViewLogoTextRectW174h174Binding.
      case 161:
         binding = null;
         if("layout/view_logo_text_rect_w174h174_0".equals(tag)) {
            binding = new ViewLogoTextRectW174h174Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_logo_text_rect_w174h174 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 162, id 2131362303; (162 - 1) / 50 = 3. Only "layout/view_logo_text_rect_w174h74_0"
      // builds ViewLogoTextRectW174h74Binding, and the w174h174 tag of index 161 throws here.
      case 162:
         binding = null;
         if("layout/view_logo_text_rect_w174h74_0".equals(tag)) {
            binding = new ViewLogoTextRectW174h74Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_logo_text_rect_w174h74 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362304 maps to index 163. Only "layout/view_logo_text_rect_w186h80_0" builds
      // ViewLogoTextRectW186h80Binding.
      case 163:
         binding = null;
         if("layout/view_logo_text_rect_w186h80_0".equals(tag)) {
            binding = new ViewLogoTextRectW186h80Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_logo_text_rect_w186h80 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 164 from id 2131362305. Only "layout/view_logo_text_rect_w1920h36_0" builds
      // ViewLogoTextRectW1920h36Binding.
      case 164:
         binding = null;
         if("layout/view_logo_text_rect_w1920h36_0".equals(tag)) {
            binding = new ViewLogoTextRectW1920h36Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_logo_text_rect_w1920h36 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362306 gives index 165. Only "layout/view_logo_text_rect_w240h180_0" builds
      // ViewLogoTextRectW240h180Binding.
      case 165:
         binding = null;
         if("layout/view_logo_text_rect_w240h180_0".equals(tag)) {
            binding = new ViewLogoTextRectW240h180Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_logo_text_rect_w240h180 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 166, id 2131362307; (166 - 1) / 50 = 3. Only "layout/view_logo_text_rect_w260h136_0"
      // builds ViewLogoTextRectW260h136Binding.
      case 166:
         binding = null;
         if("layout/view_logo_text_rect_w260h136_0".equals(tag)) {
            binding = new ViewLogoTextRectW260h136Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_logo_text_rect_w260h136 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362308 maps to index 167. Only "layout/view_logo_text_rect_w260h96_0" builds
      // ViewLogoTextRectW260h96Binding.
      case 167:
         binding = null;
         if("layout/view_logo_text_rect_w260h96_0".equals(tag)) {
            binding = new ViewLogoTextRectW260h96Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_logo_text_rect_w260h96 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 168 from id 2131362309. Only "layout/view_logo_text_rect_w358h180_0" builds
      // ViewLogoTextRectW358h180Binding.
      case 168:
         binding = null;
         if("layout/view_logo_text_rect_w358h180_0".equals(tag)) {
            binding = new ViewLogoTextRectW358h180Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_logo_text_rect_w358h180 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362310 gives index 169. The tag "layout/view_logo_text_rect_w408h80_0" builds
      // ViewLogoTextRectW408h80Binding after the mismatch test.
      case 169:
         binding = null;
         if(!"layout/view_logo_text_rect_w408h80_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_logo_text_rect_w408h80 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewLogoTextRectW408h80Binding(component, view);
         break;
      // Index 170, id 2131362311; (170 - 1) / 50 = 3. Only "layout/view_logo_text_rect_w526h180_0"
      // builds ViewLogoTextRectW526h180Binding.
      case 170:
         binding = null;
         if("layout/view_logo_text_rect_w526h180_0".equals(tag)) {
            binding = new ViewLogoTextRectW526h180Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_logo_text_rect_w526h180 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362312 maps to index 171. The tag "layout/view_logo_text_rect_w556h180_0" builds
      // ViewLogoTextRectW556h180Binding.
      case 171:
         binding = null;
         if(!"layout/view_logo_text_rect_w556h180_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_logo_text_rect_w556h180 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewLogoTextRectW556h180Binding(component, view);
         break;
      // Index 172 from id 2131362313. Only "layout/view_logo_text_rect_w55h55_0" builds
      // ViewLogoTextRectW55h55Binding; the w556h180 tag of index 171 is a different string and
      // throws here.
      case 172:
         binding = null;
         if("layout/view_logo_text_rect_w55h55_0".equals(tag)) {
            binding = new ViewLogoTextRectW55h55Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_logo_text_rect_w55h55 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362314 gives index 173. The tag "layout/view_logo_text_rect_w852h100_0" builds
      // ViewLogoTextRectW852h100Binding.
      case 173:
         binding = null;
         if(!"layout/view_logo_text_rect_w852h100_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_logo_text_rect_w852h100 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewLogoTextRectW852h100Binding(component, view);
         break;
      // Index 174, id 2131362315; (174 - 1) / 50 = 3. The tag
      // "layout/view_logo_text_rect_w852h96_0" builds ViewLogoTextRectW852h96Binding, the last of
      // the rect tags.
      case 174:
         binding = null;
         if(!"layout/view_logo_text_rect_w852h96_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_logo_text_rect_w852h96 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewLogoTextRectW852h96Binding(component, view);
         break;
      // Id 2131362316 maps to index 175. Only "layout/view_loop_player_0" builds
      // ViewLoopPlayerBinding.
      case 175:
         binding = null;
         if("layout/view_loop_player_0".equals(tag)) {
            binding = new ViewLoopPlayerBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_loop_player is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 176 from id 2131362317. Only "layout/view_loop_poster_0" builds
      // ViewLoopPosterBinding; "layout/view_new_loop_poster_0" is index 195.
      case 176:
         binding = null;
         if("layout/view_loop_poster_0".equals(tag)) {
            binding = new ViewLoopPosterBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_loop_poster is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362318 gives index 177. Only "layout/view_match_against_w1130h200_0" builds
      // ViewMatchAgainstW1130h200Binding.
      case 177:
         binding = null;
         if("layout/view_match_against_w1130h200_0".equals(tag)) {
            binding = new ViewMatchAgainstW1130h200Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_match_against_w1130h200 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 178, id 2131362319; (178 - 1) / 50 = 3. Only "layout/view_match_against_w852h200_0"
      // builds ViewMatchAgainstW852h200Binding.
      case 178:
         binding = null;
         if("layout/view_match_against_w852h200_0".equals(tag)) {
            binding = new ViewMatchAgainstW852h200Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_match_against_w852h200 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362320 maps to index 179. Only "layout/view_match_not_against_w1130h200_0" builds
      // ViewMatchNotAgainstW1130h200Binding.
      case 179:
         binding = null;
         if("layout/view_match_not_against_w1130h200_0".equals(tag)) {
            binding = new ViewMatchNotAgainstW1130h200Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_match_not_against_w1130h200 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 180 from id 2131362321. Only "layout/view_match_not_against_w852h200_0" builds
      // ViewMatchNotAgainstW852h200Binding.
      case 180:
         binding = null;
         if("layout/view_match_not_against_w852h200_0".equals(tag)) {
            binding = new ViewMatchNotAgainstW852h200Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_match_not_against_w852h200 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362322 gives index 181. Only "layout/view_match_score_list_draw_0" builds
      // ViewMatchScoreListDrawBinding.
      case 181:
         binding = null;
         if("layout/view_match_score_list_draw_0".equals(tag)) {
            binding = new ViewMatchScoreListDrawBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_match_score_list_draw is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 182, id 2131362323; (182 - 1) / 50 = 3. The tag "layout/view_mixfeeds_player_item_0"
      // builds ViewMixfeedsPlayerItemBinding.
      case 182:
         binding = null;
         if(!"layout/view_mixfeeds_player_item_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_mixfeeds_player_item is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewMixfeedsPlayerItemBinding(component, view);
         break;
      // Id 2131362325 maps to index 183; the skipped id between 182 and 183 has no entry, so it
      // reads as 0 and getDataBinder() returns null for it. The tag
      // "layout/view_movie_rank_main_player_0" builds ViewMovieRankMainPlayerBinding.
      case 183:
         binding = null;
         if(!"layout/view_movie_rank_main_player_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_movie_rank_main_player is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewMovieRankMainPlayerBinding(component, view);
         break;
      // Index 184 from id 2131362326. The tag "layout/view_movie_rank_player_holder_0" builds
      // ViewMovieRankPlayerHolderBinding.
      case 184:
         binding = null;
         if(!"layout/view_movie_rank_player_holder_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_movie_rank_player_holder is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewMovieRankPlayerHolderBinding(component, view);
         break;
      // Id 2131362327 gives index 185. Only "layout/view_multi_frame_0" builds
      // ViewMultiFrameBinding.
      case 185:
         binding = null;
         if("layout/view_multi_frame_0".equals(tag)) {
            binding = new ViewMultiFrameBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_multi_frame is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 186, id 2131362328; (186 - 1) / 50 = 3. The tag "layout/view_multi_news_0" builds
      // ViewMultiNewsBinding.
      case 186:
         binding = null;
         if(!"layout/view_multi_news_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_multi_news is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewMultiNewsBinding(component, view);
         break;
      // Id 2131362329 maps to index 187. The tag "layout/view_music_menus_layout_0" builds
      // ViewMusicMenusLayoutBinding.
      case 187:
         binding = null;
         if(!"layout/view_music_menus_layout_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_music_menus_layout is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewMusicMenusLayoutBinding(component, view);
         break;
      // Index 188 from id 2131362330. The tag "layout/view_mv_list_pic_0" builds
      // ViewMvListPicBinding.
      case 188:
         binding = null;
         if(!"layout/view_mv_list_pic_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_mv_list_pic is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewMvListPicBinding(component, view);
         break;
      // Id 2131362331 gives index 189. Only "layout/view_my_account_info_combine_0" builds
      // ViewMyAccountInfoCombineBinding.
      case 189:
         binding = null;
         if("layout/view_my_account_info_combine_0".equals(tag)) {
            binding = new ViewMyAccountInfoCombineBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_my_account_info_combine is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 190, id 2131362332; (190 - 1) / 50 = 3. The tag "layout/view_navigable_list_0"
      // builds ViewNavigableListBinding.
      case 190:
         binding = null;
         if(!"layout/view_navigable_list_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_navigable_list is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewNavigableListBinding(component, view);
         break;
      // Id 2131362333 maps to index 191. Only "layout/view_nba_channel_h480_header_0" builds
      // ViewNbaChannelH480HeaderBinding.
      case 191:
         binding = null;
         if("layout/view_nba_channel_h480_header_0".equals(tag)) {
            binding = new ViewNbaChannelH480HeaderBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_nba_channel_h480_header is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 192 from id 2131362334. The tag "layout/view_nba_pay_panel_0" builds
      // ViewNbaPayPanelBinding.
      case 192:
         binding = null;
         if(!"layout/view_nba_pay_panel_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_nba_pay_panel is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewNbaPayPanelBinding(component, view);
         break;
      // Id 2131362335 gives index 193. Only "layout/view_new_channel_carousel_player_0" builds
      // ViewNewChannelCarouselPlayerBinding; the tag without "new_" is index 96.
      case 193:
         binding = null;
         if("layout/view_new_channel_carousel_player_0".equals(tag)) {
            binding = new ViewNewChannelCarouselPlayerBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_new_channel_carousel_player is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 194, id 2131362336; (194 - 1) / 50 = 3. The tag
      // "layout/view_new_home_common_history_entrance_w408h230_0" builds
      // ViewNewHomeCommonHistoryEntranceW408h230Binding.
      case 194:
         binding = null;
         if(!"layout/view_new_home_common_history_entrance_w408h230_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_new_home_common_history_entrance_w408h230 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewNewHomeCommonHistoryEntranceW408h230Binding(component, view);
         break;
      // Id 2131362337 maps to index 195. The tag "layout/view_new_loop_poster_0" builds
      // ViewNewLoopPosterBinding.
      case 195:
         binding = null;
         if(!"layout/view_new_loop_poster_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_new_loop_poster is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewNewLoopPosterBinding(component, view);
         break;
      // Index 196 from id 2131362338. Only "layout/view_news_player_0" builds
      // ViewNewsPlayerBinding; the "_poster" and "_title" tags of 197 and 198 throw here.
      case 196:
         binding = null;
         if("layout/view_news_player_0".equals(tag)) {
            binding = new ViewNewsPlayerBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_news_player is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362339 gives index 197. Only "layout/view_news_player_poster_0" builds
      // ViewNewsPlayerPosterBinding.
      case 197:
         binding = null;
         if("layout/view_news_player_poster_0".equals(tag)) {
            binding = new ViewNewsPlayerPosterBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_news_player_poster is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 198, id 2131362340; (198 - 1) / 50 = 3. The tag "layout/view_news_player_title_0"
      // builds ViewNewsPlayerTitleBinding.
      case 198:
         binding = null;
         if(!"layout/view_news_player_title_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_news_player_title is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewNewsPlayerTitleBinding(component, view);
         break;
      // Id 2131362343 maps to index 199. Only "layout/view_personal_account_0" builds
      // ViewPersonalAccountBinding.
      case 199:
         binding = null;
         if("layout/view_personal_account_0".equals(tag)) {
            binding = new ViewPersonalAccountBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_personal_account is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 200 from id 2131362344 is the last of group 3, since (200 - 1) / 50 = 3 and 201
      // gives 4. The tag "layout/view_personal_account_kids_0" builds
      // ViewPersonalAccountKidsBinding.
      case 200:
         binding = null;
         if(!"layout/view_personal_account_kids_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_personal_account_kids is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewPersonalAccountKidsBinding(component, view);
         break;
      // Only an index outside 151 to 200 reaches this, and getDataBinder() never passes one.
      default:
         binding = null;
      }

      return binding;
   }

   /**
    * Applies the same tag rules to indices 201 to 235, the highest registered index, reached when
    * (index - 1) / 50 = 4. The group spans up to 250, and the cases end at 235.
    */
   private final ViewDataBinding bindLayoutsGroup5(DataBindingComponent component, View view, int index, Object tag) {
      ViewDataBinding binding;
      switch(index) {
      // Id 2131362345 maps to index 201, the first of group 4: (201 - 1) / 50 = 4. Only
      // "layout/view_personal_account_vip_0" builds ViewPersonalAccountVipBinding.
      case 201:
         binding = null;
         if("layout/view_personal_account_vip_0".equals(tag)) {
            binding = new ViewPersonalAccountVipBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_personal_account_vip is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 202 from id 2131362346. The tag "layout/view_personal_vip_0" builds
      // ViewPersonalVipBinding, and "layout/view_personal_vip_buttons_0" throws here.
      case 202:
         binding = null;
         if(!"layout/view_personal_vip_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_personal_vip is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewPersonalVipBinding(component, view);
         break;
      // Id 2131362347 gives index 203. The tag "layout/view_personal_vip_buttons_0" builds
      // ViewPersonalVipButtonsBinding.
      case 203:
         binding = null;
         if(!"layout/view_personal_vip_buttons_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_personal_vip_buttons is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewPersonalVipButtonsBinding(component, view);
         break;
      // Index 204, id 2131362349; (204 - 1) / 50 = 4. Only "layout/view_poster_scale_pic_0" builds
      // ViewPosterScalePicBinding.
      case 204:
         binding = null;
         if("layout/view_poster_scale_pic_0".equals(tag)) {
            binding = new ViewPosterScalePicBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_poster_scale_pic is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362350 maps to index 205. The tag "layout/view_poster_singer_embed_0" builds
      // ViewPosterSingerEmbedBinding.
      case 205:
         binding = null;
         if(!"layout/view_poster_singer_embed_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_poster_singer_embed is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewPosterSingerEmbedBinding(component, view);
         break;
      // Index 206 from id 2131362351. The tag "layout/view_poster_slider_0" builds
      // ViewPosterSliderBinding.
      case 206:
         binding = null;
         if(!"layout/view_poster_slider_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_poster_slider is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewPosterSliderBinding(component, view);
         break;
      // Id 2131362352 gives index 207. Only "layout/view_poster_song_list_0" builds
      // ViewPosterSongListBinding; "layout/view_poster_songlist_embed_0" of index 208 is a
      // different string.
      case 207:
         binding = null;
         if("layout/view_poster_song_list_0".equals(tag)) {
            binding = new ViewPosterSongListBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_poster_song_list is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 208, id 2131362353; (208 - 1) / 50 = 4. Only "layout/view_poster_songlist_embed_0"
      // builds ViewPosterSonglistEmbedBinding.
      case 208:
         binding = null;
         if("layout/view_poster_songlist_embed_0".equals(tag)) {
            binding = new ViewPosterSonglistEmbedBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_poster_songlist_embed is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362354 maps to index 209. The tag "layout/view_poster_stars_embed_w408h230_0"
      // builds ViewPosterStarsEmbedW408h230Binding.
      case 209:
         binding = null;
         if(!"layout/view_poster_stars_embed_w408h230_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_poster_stars_embed_w408h230 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewPosterStarsEmbedW408h230Binding(component, view);
         break;
      // Index 210 from id 2131362355. Only "layout/view_poster_top_news_0" builds
      // ViewPosterTopNewsBinding.
      case 210:
         binding = null;
         if("layout/view_poster_top_news_0".equals(tag)) {
            binding = new ViewPosterTopNewsBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_poster_top_news is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362356 gives index 211. Only "layout/view_preview_0" builds ViewPreviewBinding.
      case 211:
         binding = null;
         if("layout/view_preview_0".equals(tag)) {
            binding = new ViewPreviewBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_preview is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 212, id 2131362369, after a gap in ids that layoutIds closes; (212 - 1) / 50 = 4.
      // Only "layout/view_rect_image_w350h556_0" builds ViewRectImageW350h556Binding.
      case 212:
         binding = null;
         if("layout/view_rect_image_w350h556_0".equals(tag)) {
            binding = new ViewRectImageW350h556Binding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_rect_image_w350h556 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362370 maps to index 213. Only
      // "layout/view_search_embed_poster_w556h364_person_layout_0" builds
      // ViewSearchEmbedPosterW556h364PersonLayoutBinding.
      case 213:
         binding = null;
         if("layout/view_search_embed_poster_w556h364_person_layout_0".equals(tag)) {
            binding = new ViewSearchEmbedPosterW556h364PersonLayoutBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_search_embed_poster_w556h364_person_layout is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 214 from id 2131362371. Only "layout/view_search_keyboard_0" builds
      // ViewSearchKeyboardBinding.
      case 214:
         binding = null;
         if("layout/view_search_keyboard_0".equals(tag)) {
            binding = new ViewSearchKeyboardBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_search_keyboard is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362372 gives index 215. Only "layout/view_search_more_0" builds
      // ViewSearchMoreBinding.
      case 215:
         binding = null;
         if("layout/view_search_more_0".equals(tag)) {
            binding = new ViewSearchMoreBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_search_more is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 216, id 2131362373; (216 - 1) / 50 = 4. Only "layout/view_search_suggestion_0"
      // builds ViewSearchSuggestionBinding.
      case 216:
         binding = null;
         if("layout/view_search_suggestion_0".equals(tag)) {
            binding = new ViewSearchSuggestionBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_search_suggestion is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362374 maps to index 217. The tag "layout/view_short_video_w852h540_0" builds
      // ViewShortVideoW852h540Binding.
      case 217:
         binding = null;
         if(!"layout/view_short_video_w852h540_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_short_video_w852h540 is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewShortVideoW852h540Binding(component, view);
         break;
      // Index 218 from id 2131362375. Only "layout/view_single_line_player_model_0" builds
      // ViewSingleLinePlayerModelBinding.
      case 218:
         binding = null;
         if("layout/view_single_line_player_model_0".equals(tag)) {
            binding = new ViewSingleLinePlayerModelBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_single_line_player_model is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362376 gives index 219. Only "layout/view_single_player_holder_0" builds
      // ViewSinglePlayerHolderBinding.
      case 219:
         binding = null;
         if("layout/view_single_player_holder_0".equals(tag)) {
            binding = new ViewSinglePlayerHolderBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_single_player_holder is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 220, id 2131362377; (220 - 1) / 50 = 4. Only "layout/view_star_detail_header_0"
      // builds ViewStarDetailHeaderBinding.
      case 220:
         binding = null;
         if("layout/view_star_detail_header_0".equals(tag)) {
            binding = new ViewStarDetailHeaderBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_star_detail_header is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362378 maps to index 221. The tag "layout/view_star_detail_profile_0" builds
      // ViewStarDetailProfileBinding.
      case 221:
         binding = null;
         if(!"layout/view_star_detail_profile_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_star_detail_profile is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewStarDetailProfileBinding(component, view);
         break;
      // Index 222 from id 2131362379. The tag "layout/view_star_detail_tips_0" builds
      // ViewStarDetailTipsBinding.
      case 222:
         binding = null;
         if(!"layout/view_star_detail_tips_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_star_detail_tips is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewStarDetailTipsBinding(component, view);
         break;
      // Id 2131362380 gives index 223. Only "layout/view_story_tree_menu_0" builds
      // ViewStoryTreeMenuBinding.
      case 223:
         binding = null;
         if("layout/view_story_tree_menu_0".equals(tag)) {
            binding = new ViewStoryTreeMenuBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_story_tree_menu is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 224, id 2131362381; (224 - 1) / 50 = 4. The tag "layout/view_title_double_line_0"
      // builds ViewTitleDoubleLineBinding.
      case 224:
         binding = null;
         if(!"layout/view_title_double_line_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_title_double_line is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewTitleDoubleLineBinding(component, view);
         break;
      // Id 2131362382 maps to index 225. The tag "layout/view_varietybill_list_pic_0" builds
      // ViewVarietybillListPicBinding.
      case 225:
         binding = null;
         if(!"layout/view_varietybill_list_pic_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_varietybill_list_pic is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new ViewVarietybillListPicBinding(component, view);
         break;
      // Index 226 from id 2131362384. Only "layout/view_video_feeds_line_0" builds
      // ViewVideoFeedsLineBinding, and the "_poster_line" tag of index 227 throws here.
      case 226:
         binding = null;
         if("layout/view_video_feeds_line_0".equals(tag)) {
            binding = new ViewVideoFeedsLineBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_video_feeds_line is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362385 gives index 227. Only "layout/view_video_feeds_poster_line_0" builds
      // ViewVideoFeedsPosterLineBinding.
      case 227:
         binding = null;
         if("layout/view_video_feeds_poster_line_0".equals(tag)) {
            binding = new ViewVideoFeedsPosterLineBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_video_feeds_poster_line is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 228, id 2131362386; (228 - 1) / 50 = 4. Only "layout/view_vip_account_0" builds
      // ViewVipAccountBinding.
      case 228:
         binding = null;
         if("layout/view_vip_account_0".equals(tag)) {
            binding = new ViewVipAccountBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_vip_account is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362387 maps to index 229. Only "layout/view_vip_channel_h424_header_0" builds
      // ViewVipChannelH424HeaderBinding.
      case 229:
         binding = null;
         if("layout/view_vip_channel_h424_header_0".equals(tag)) {
            binding = new ViewVipChannelH424HeaderBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_vip_channel_h424_header is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 230 from id 2131362388. Only "layout/view_vip_channel_h580_header_0" builds
      // ViewVipChannelH580HeaderBinding.
      case 230:
         binding = null;
         if("layout/view_vip_channel_h580_header_0".equals(tag)) {
            binding = new ViewVipChannelH580HeaderBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_vip_channel_h580_header is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362389 gives index 231. Only "layout/view_vip_channel_header_0" builds
      // ViewVipChannelHeaderBinding; the h424 and h580 tags do not equal it.
      case 231:
         binding = null;
         if("layout/view_vip_channel_header_0".equals(tag)) {
            binding = new ViewVipChannelHeaderBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_vip_channel_header is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 232, id 2131362390; (232 - 1) / 50 = 4. Only "layout/view_vip_cinema_0" builds
      // ViewVipCinemaBinding.
      case 232:
         binding = null;
         if("layout/view_vip_cinema_0".equals(tag)) {
            binding = new ViewVipCinemaBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_vip_cinema is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362391 maps to index 233. Only "layout/view_vip_panel_0" builds
      // ViewVipPanelBinding; "layout/view_kids_vip_panel_0" is index 148.
      case 233:
         binding = null;
         if("layout/view_vip_panel_0".equals(tag)) {
            binding = new ViewVipPanelBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_vip_panel is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Index 234 from id 2131362393. Only "layout/view_young_mv_player_item_0" builds
      // ViewYoungMvPlayerItemBinding.
      case 234:
         binding = null;
         if("layout/view_young_mv_player_item_0".equals(tag)) {
            binding = new ViewYoungMvPlayerItemBinding(component, view);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("The tag for view_young_mv_player_item is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
         break;
      // Id 2131362395 maps to index 235, the highest case of all five methods. The tag
      // "layout/voice_guide_home_float_layer_0" builds VoiceGuideHomeFloatLayerBinding after the
      // mismatch test.
      case 235:
         binding = null;
         if(!"layout/voice_guide_home_float_layer_0".equals(tag)) {
            StringBuilder message = new StringBuilder();
            message.append("The tag for voice_guide_home_float_layer is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }

         binding = new VoiceGuideHomeFloatLayerBinding(component, view);
         break;
      // Only an index outside 201 to 235 reaches this. Group 4 spans 201 to 250, so an index from
      // 236 to 250 added to layoutIds without a case here would return null after passing the
      // non-null tag check.
      default:
         binding = null;
      }

      return binding;
   }

   /**
    * Single-root lookup. An id absent from layoutIds returns null without reading the tag;
    * otherwise the tag must be non-null and the index picks a group. For example, id 2131362290
    * gives index 149 and (149 - 1) / 50 = 2, so bindLayoutsGroup3 checks the tag against
    * "layout/view_local_logo_text_curve_h56_0".
    */
   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      ViewDataBinding binding;
      // SparseIntArray.get() returns 0 for an absent key and every stored index is at least 1, so
      // this test alone separates registered ids from unknown ones.
      if(layoutIds.get(layoutId) <= 0) {
         binding = null;
      } else {
         // The tag is read only after the id is known to be registered, so an untagged view with
         // an unknown id yields null rather than the RuntimeException below. A null view throws
         // NullPointerException here.
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }

         // Layout indices are dispatched in groups of 50.
         int group = (0 + (-1 + layoutIds.get(layoutId))) / 50;
         // The index is read from layoutIds again in each branch instead of being kept in a local.
         // Index 50 gives (50 - 1) / 50 = 0 and index 51 gives 1, so each group boundary falls
         // after a multiple of 50.
         binding = null;
         if(group == 0) {
            // Group 0 covers indices 1 to 50.
            binding = this.bindLayoutsGroup1(component, view, layoutIds.get(layoutId), tag);
         } else if(group == 1) {
            // Group 1 covers indices 51 to 100, including 55, which is also the one index the
            // array form handles.
            binding = this.bindLayoutsGroup2(component, view, layoutIds.get(layoutId), tag);
         } else if(group == 2) {
            // Group 2 covers indices 101 to 150.
            binding = this.bindLayoutsGroup3(component, view, layoutIds.get(layoutId), tag);
         } else if(group == 3) {
            // Group 3 covers indices 151 to 200.
            binding = this.bindLayoutsGroup4(component, view, layoutIds.get(layoutId), tag);
         } else {
            // Group 4 covers indices 201 to 250; any higher group would leave binding null.
            binding = null;
            if(group == 4) {
               binding = this.bindLayoutsGroup5(component, view, layoutIds.get(layoutId), tag);
            }
         }
      }

      // Null here means an unregistered id or an index that no case handles; a registered id with
      // a wrong tag never returns but throws.
      return binding;
   }

   /**
    * Multi-root lookup. A null or empty array returns null without touching layoutIds, only the
    * first view's tag is checked, and index 55 is the only one that builds anything here. Any
    * other registered id passes the tag check and then returns null.
    */
   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // Both the null and the zero-length case are caught before views[0] is read, so neither can
      // throw here.
      boolean noViews = views == null || views.length == 0;
      Object binding = null;
      if(!noViews) {
         if(layoutIds.get(layoutId) <= 0) {
            binding = null;
         } else {
            // Only views[0] supplies the tag; tags on the other views are not examined.
            Object tag = views[0].getTag();
            if(tag == null) {
               throw new RuntimeException("view must have a tag");
            }

            binding = null;
            // For another registered id, such as 2131361824 (index 2), this returns null even
            // though the single-view form would build ActivityChannelBinding for it.
            if(layoutIds.get(layoutId) == 55) {
               if("layout/layout_common_error_view_0".equals(tag)) {
                  // The caller's whole array goes to the constructor, unlike case 55 of
                  // bindLayoutsGroup2, which wraps its one view.
                  binding = new LayoutCommonErrorViewBinding(component, views);
               } else {
                  StringBuilder message = new StringBuilder();
                  message.append("The tag for layout_common_error_view is invalid. Received: ");
                  message.append(tag);
                  throw new IllegalArgumentException(message.toString());
               }
            }
         }
      }

      // binding is declared as Object, and it holds either null or the
      // LayoutCommonErrorViewBinding built above, so the cast cannot fail.
      return (ViewDataBinding)binding;
   }

   /**
    * Reverse lookup from tag string to layout id through LayoutTags. For "layout/view_error_0" it
    * returns 2131362252, which getDataBinder() maps to index 112 and bindLayoutsGroup3.
    */
   @Override
   public int getLayoutId(String tag) {
      int layoutId;
      // Null and unknown tags both give 0, the same value layoutIds gives for an unknown id, so
      // getDataBinder() would treat a 0 from here as unregistered.
      if(tag == null) {
         layoutId = 0;
      } else {
         // The raw HashMap returns Object, so the value is cast. Every value put into LayoutTags
         // is an Integer, so the cast holds.
         Integer id = (Integer)LayoutTags.layoutIdsByTag.get(tag);
         if(id == null) {
            layoutId = 0;
         } else {
            layoutId = id.intValue();
         }
      }

      return layoutId;
   }

   /**
    * Returns a new list of three further mappers, in this fixed order, each created afresh on
    * every call.
    */
   @Override
   public List<DataBinderMapper> collectDependencies() {
      // Sized for exactly the three entries added below.
      ArrayList list = new ArrayList(3);
      list.add(new com.app.lib.ui.binding.AppDataBinderMapper());
      list.add(new MsgDataBinderMapper());
      list.add(new com.tencent.module.binding.ModuleDataBinderMapper());
      return list;
   }

   /**
    * Holds the tag to id map. Each value must equal the layoutIds key for the case that checks the
    * same tag. For example, layout/activity_channel_0 maps to 2131361824, layoutIds maps
    * 2131361824 to index 2, and case 2 in bindLayoutsGroup1 checks layout/activity_channel_0. If
    * these disagree, getLayoutId(String) returns an id that getDataBinder() either rejects as unknown or routes to a
    * case expecting another tag, which then throws.
    */
   private static class LayoutTags {
      /**
       * Tag string to layout id, with 235 entries, one for each key of layoutIds. The field is
       * reachable only from this file because its class is private.
       */
      static final HashMap<String, Integer> layoutIdsByTag;

      static {
         // HashMap(235) rounds its table up to 256 buckets with a resize threshold of 192 at the
         // default load factor, so filling all 235 entries makes the table grow once.
         HashMap map = new HashMap(235);
         // The field is assigned before the fill, so the first put goes through the local map and
         // the rest through the field; both names refer to the same object.
         layoutIdsByTag = map;
         // Pairs with index 1 in layoutIds, the first case of bindLayoutsGroup1.
         map.put("layout/activity_anime_star_list_0", Integer.valueOf(2131361821));
         layoutIdsByTag.put("layout/activity_channel_0", Integer.valueOf(2131361824));
         layoutIdsByTag.put("layout/activity_child_clock_list_setting_0", Integer.valueOf(2131361826));
         layoutIdsByTag.put("layout/activity_child_clock_setting_0", Integer.valueOf(2131361828));
         layoutIdsByTag.put("layout/activity_child_parent_video_settings_0", Integer.valueOf(2131361830));
         layoutIdsByTag.put("layout/activity_child_topic_setting_0", Integer.valueOf(2131361831));
         layoutIdsByTag.put("layout/activity_childmodesetting_0", Integer.valueOf(2131361833));
         layoutIdsByTag.put("layout/activity_childrenblacklist_0", Integer.valueOf(2131361836));
         layoutIdsByTag.put("layout/activity_cloud_game_home_0", Integer.valueOf(2131361838));
         layoutIdsByTag.put("layout/activity_coverset_detail_0", Integer.valueOf(2131361841));
         layoutIdsByTag.put("layout/activity_doki_rank_0", Integer.valueOf(2131361845));
         layoutIdsByTag.put("layout/activity_downloadapp_0", Integer.valueOf(2131361846));
         layoutIdsByTag.put("layout/activity_fan_0", Integer.valueOf(2131361851));
         // Its id maps to index 14, whose case builds ActivityHistoryFollowBinding2.
         layoutIdsByTag.put("layout/activity_history_follow_0", Integer.valueOf(2131361856));
         layoutIdsByTag.put("layout/activity_lab_risk_prompt_0", Integer.valueOf(2131361859));
         layoutIdsByTag.put("layout/activity_menu_sort_0", Integer.valueOf(2131361861));
         layoutIdsByTag.put("layout/activity_movie_rank_0", Integer.valueOf(2131361863));
         layoutIdsByTag.put("layout/activity_musicstarlist_0", Integer.valueOf(2131361865));
         layoutIdsByTag.put("layout/activity_pgc_detail_new_0", Integer.valueOf(2131361872));
         layoutIdsByTag.put("layout/activity_privacy_agreement_0", Integer.valueOf(2131361876));
         layoutIdsByTag.put("layout/activity_rank_immerse_0", Integer.valueOf(2131361880));
         layoutIdsByTag.put("layout/activity_search_0", Integer.valueOf(2131361881));
         layoutIdsByTag.put("layout/activity_software_info_0", Integer.valueOf(2131361884));
         layoutIdsByTag.put("layout/activity_sport_detail_0", Integer.valueOf(2131361885));
         layoutIdsByTag.put("layout/activity_sportlist_0", Integer.valueOf(2131361886));
         layoutIdsByTag.put("layout/activity_sportlivenoright_0", Integer.valueOf(2131361888));
         layoutIdsByTag.put("layout/area_bottom_line_0", Integer.valueOf(2131361900));
         layoutIdsByTag.put("layout/area_header_line_0", Integer.valueOf(2131361901));
         layoutIdsByTag.put("layout/child_setting_person_account_view_0", Integer.valueOf(2131361909));
         layoutIdsByTag.put("layout/dialog_detail_svip_0", Integer.valueOf(2131361921));
         layoutIdsByTag.put("layout/dialog_homepage_downloadapp_0", Integer.valueOf(2131361924));
         layoutIdsByTag.put("layout/dialog_network_error_0", Integer.valueOf(2131361927));
         layoutIdsByTag.put("layout/dialog_svip_degree_0", Integer.valueOf(2131361929));
         layoutIdsByTag.put("layout/frag_auto_sign_in_dialog_0", Integer.valueOf(2131361932));
         layoutIdsByTag.put("layout/frag_detail_language_switch_dialog_0", Integer.valueOf(2131361934));
         layoutIdsByTag.put("layout/frag_detail_profile_cover_layout_0", Integer.valueOf(2131361939));
         layoutIdsByTag.put("layout/frag_detail_profile_dialog_0", Integer.valueOf(2131361940));
         layoutIdsByTag.put("layout/frag_detail_star_proflie_dialog_0", Integer.valueOf(2131361941));
         // Its id maps to index 39, whose case builds ImageOverlayBinding.
         layoutIdsByTag.put("layout/frag_episode_calendar_dialog_0", Integer.valueOf(2131361942));
         // Its id maps to index 40, whose case builds VisibilityRowBinding; the next two tags lead
         // to ScrollContentImplBinding and GridContentImplBinding.
         layoutIdsByTag.put("layout/fragment_child_history_0", Integer.valueOf(2131361958));
         layoutIdsByTag.put("layout/fragment_child_parent_setting_0", Integer.valueOf(2131361959));
         layoutIdsByTag.put("layout/fragment_child_video_setting_0", Integer.valueOf(2131361960));
         layoutIdsByTag.put("layout/fragment_detail_charge_qrcode_scan_0", Integer.valueOf(2131361961));
         layoutIdsByTag.put("layout/fragment_detail_game_space_detection_0", Integer.valueOf(2131361962));
         layoutIdsByTag.put("layout/fragment_ecommerce_live_0", Integer.valueOf(2131361963));
         layoutIdsByTag.put("layout/fragment_pgc_feeds_main_0", Integer.valueOf(2131361965));
         layoutIdsByTag.put("layout/fragment_privacy_setting_0", Integer.valueOf(2131361966));
         layoutIdsByTag.put("layout/fragment_search_keyword_0", Integer.valueOf(2131361969));
         layoutIdsByTag.put("layout/fragment_search_result_0", Integer.valueOf(2131361970));
         // Pairs with index 50, the last index of group 0.
         layoutIdsByTag.put("layout/item_doki_menu_0", Integer.valueOf(2131361979));
         // Pairs with index 51, the first index that getDataBinder() sends to bindLayoutsGroup2.
         layoutIdsByTag.put("layout/item_doki_rank_0", Integer.valueOf(2131361980));
         layoutIdsByTag.put("layout/item_home_async_line_menu_0", Integer.valueOf(2131361982));
         layoutIdsByTag.put("layout/item_hot_team_menu_0", Integer.valueOf(2131361983));
         layoutIdsByTag.put("layout/layout_charge_toast_view_0", Integer.valueOf(2131362004));
         // The one tag that both forms of getDataBinder() accept; its id maps to index 55.
         layoutIdsByTag.put("layout/layout_common_error_view_0", Integer.valueOf(2131362005));
         layoutIdsByTag.put("layout/layout_safe_hit_dialog_0", Integer.valueOf(2131362048));
         layoutIdsByTag.put("layout/layout_timeline_video_item_draw_0", Integer.valueOf(2131362050));
         layoutIdsByTag.put("layout/layout_topic_empty_0", Integer.valueOf(2131362051));
         layoutIdsByTag.put("layout/login_expired_activity_0", Integer.valueOf(2131362053));
         layoutIdsByTag.put("layout/menu_layout_parent_settings_0", Integer.valueOf(2131362133));
         layoutIdsByTag.put("layout/qr_code_dialog_0", Integer.valueOf(2131362163));
         layoutIdsByTag.put("layout/search_result_banner_0", Integer.valueOf(2131362165));
         layoutIdsByTag.put("layout/statusbar_item_adbanner_0", Integer.valueOf(2131362174));
         layoutIdsByTag.put("layout/statusbar_item_cloud_game_0", Integer.valueOf(2131362175));
         layoutIdsByTag.put("layout/statusbar_item_eldermain_title_0", Integer.valueOf(2131362176));
         layoutIdsByTag.put("layout/statusbar_item_me_0", Integer.valueOf(2131362177));
         layoutIdsByTag.put("layout/statusbar_item_multimode_0", Integer.valueOf(2131362178));
         layoutIdsByTag.put("layout/statusbar_item_smallsvip_0", Integer.valueOf(2131362179));
         layoutIdsByTag.put("layout/statusbar_item_svip_0", Integer.valueOf(2131362180));
         layoutIdsByTag.put("layout/statusbar_item_tianqi_0", Integer.valueOf(2131362181));
         layoutIdsByTag.put("layout/statusbar_item_timeandlogo_0", Integer.valueOf(2131362182));
         layoutIdsByTag.put("layout/statusbar_item_vcoin_0", Integer.valueOf(2131362183));
         layoutIdsByTag.put("layout/statusbar_item_voice_0", Integer.valueOf(2131362184));
         layoutIdsByTag.put("layout/statusbar_item_voice_tips_0", Integer.valueOf(2131362185));
         layoutIdsByTag.put("layout/statusbar_item_voice_tips_launcher_0", Integer.valueOf(2131362186));
         layoutIdsByTag.put("layout/tv_account_change_dialog_0", Integer.valueOf(2131362192));
         layoutIdsByTag.put("layout/tv_cancel_account_dialog_0", Integer.valueOf(2131362193));
         layoutIdsByTag.put("layout/tv_history_notice_dialog_0", Integer.valueOf(2131362202));
         layoutIdsByTag.put("layout/tv_locked_account_layout_0", Integer.valueOf(2131362203));
         layoutIdsByTag.put("layout/tv_login_exit_dialog_0", Integer.valueOf(2131362204));
         layoutIdsByTag.put("layout/tv_multi_mode_switch_dialog_0", Integer.valueOf(2131362205));
         layoutIdsByTag.put("layout/tv_personal_info_download_dialog_0", Integer.valueOf(2131362206));
         layoutIdsByTag.put("layout/tv_privacy_notice_dialog_0", Integer.valueOf(2131362207));
         layoutIdsByTag.put("layout/view_area_banner_horizontal_bg_0", Integer.valueOf(2131362220));
         layoutIdsByTag.put("layout/view_area_banner_title_0", Integer.valueOf(2131362221));
         layoutIdsByTag.put("layout/view_area_banner_view_model_0", Integer.valueOf(2131362222));
         layoutIdsByTag.put("layout/view_async_data_line_0", Integer.valueOf(2131362224));
         layoutIdsByTag.put("layout/view_async_data_line_pic_menu_0", Integer.valueOf(2131362225));
         layoutIdsByTag.put("layout/view_async_mix_feeds_0", Integer.valueOf(2131362226));
         layoutIdsByTag.put("layout/view_async_movie_rank_line_0", Integer.valueOf(2131362227));
         layoutIdsByTag.put("layout/view_bottom_line_0", Integer.valueOf(2131362228));
         layoutIdsByTag.put("layout/view_bottom_movie_rank_0", Integer.valueOf(2131362229));
         layoutIdsByTag.put("layout/view_car_big_v_0", Integer.valueOf(2131362232));
         layoutIdsByTag.put("layout/view_cartoon_hpic_0", Integer.valueOf(2131362233));
         layoutIdsByTag.put("layout/view_center_in_line_0", Integer.valueOf(2131362234));
         layoutIdsByTag.put("layout/view_channel_carousel_player_0", Integer.valueOf(2131362235));
         layoutIdsByTag.put("layout/view_channel_vip_0", Integer.valueOf(2131362236));
         layoutIdsByTag.put("layout/view_child_list_entry_0", Integer.valueOf(2131362237));
         layoutIdsByTag.put("layout/view_child_list_entry_item_0", Integer.valueOf(2131362238));
         // Pairs with index 100, the last index of group 1.
         layoutIdsByTag.put("layout/view_child_list_entry_item_with_logo_0", Integer.valueOf(2131362239));
         layoutIdsByTag.put("layout/view_childmodel_personal_account_0", Integer.valueOf(2131362240));
         layoutIdsByTag.put("layout/view_circle_image_hot_stars_0", Integer.valueOf(2131362241));
         layoutIdsByTag.put("layout/view_circle_image_w100h100_0", Integer.valueOf(2131362242));
         layoutIdsByTag.put("layout/view_common_menu_item_0", Integer.valueOf(2131362243));
         layoutIdsByTag.put("layout/view_cp_button_w262h56_0", Integer.valueOf(2131362244));
         layoutIdsByTag.put("layout/view_cp_follow_button_w406h56_0", Integer.valueOf(2131362245));
         layoutIdsByTag.put("layout/view_cp_follow_button_w408h72_0", Integer.valueOf(2131362246));
         layoutIdsByTag.put("layout/view_detail_header_game_0", Integer.valueOf(2131362248));
         layoutIdsByTag.put("layout/view_detail_header_sport_0", Integer.valueOf(2131362249));
         layoutIdsByTag.put("layout/view_detail_header_tinyplay_0", Integer.valueOf(2131362250));
         layoutIdsByTag.put("layout/view_detail_knowledge_header_0", Integer.valueOf(2131362251));
         layoutIdsByTag.put("layout/view_error_0", Integer.valueOf(2131362252));
         layoutIdsByTag.put("layout/view_family_cid_empty_0", Integer.valueOf(2131362253));
         layoutIdsByTag.put("layout/view_family_cid_line_0", Integer.valueOf(2131362254));
         layoutIdsByTag.put("layout/view_family_cid_loading_error_0", Integer.valueOf(2131362255));
         layoutIdsByTag.put("layout/view_family_cid_qr_code_0", Integer.valueOf(2131362256));
         layoutIdsByTag.put("layout/view_fan_hz_0", Integer.valueOf(2131362257));
         layoutIdsByTag.put("layout/view_fan_menuitem_0", Integer.valueOf(2131362258));
         layoutIdsByTag.put("layout/view_fan_menuitem_tips_0", Integer.valueOf(2131362259));
         layoutIdsByTag.put("layout/view_feeds_card_0", Integer.valueOf(2131362260));
         layoutIdsByTag.put("layout/view_filter_layout_0", Integer.valueOf(2131362261));
         layoutIdsByTag.put("layout/view_follow_pgc_uper_line_0", Integer.valueOf(2131362262));
         layoutIdsByTag.put("layout/view_follow_variety_list_pic_0", Integer.valueOf(2131362263));
         layoutIdsByTag.put("layout/view_free_movie_0", Integer.valueOf(2131362264));
         layoutIdsByTag.put("layout/view_grid_daily_recommend_0", Integer.valueOf(2131362265));
         layoutIdsByTag.put("layout/view_grid_double_horizontal_0", Integer.valueOf(2131362266));
         layoutIdsByTag.put("layout/view_grid_double_vertical_0", Integer.valueOf(2131362267));
         layoutIdsByTag.put("layout/view_grid_login_switch_0", Integer.valueOf(2131362268));
         layoutIdsByTag.put("layout/view_grid_order_select_0", Integer.valueOf(2131362269));
         layoutIdsByTag.put("layout/view_grid_two_items_horizontal_0", Integer.valueOf(2131362270));
         layoutIdsByTag.put("layout/view_grid_vip_cinema_0", Integer.valueOf(2131362271));
         layoutIdsByTag.put("layout/view_grid_vip_comming_0", Integer.valueOf(2131362272));
         layoutIdsByTag.put("layout/view_history_follow_combine_line_0", Integer.valueOf(2131362274));
         layoutIdsByTag.put("layout/view_history_list_line_0", Integer.valueOf(2131362275));
         layoutIdsByTag.put("layout/view_home_async_line_0", Integer.valueOf(2131362276));
         layoutIdsByTag.put("layout/view_home_child_history_latest_item_0", Integer.valueOf(2131362277));
         layoutIdsByTag.put("layout/view_home_child_history_w408h230_0", Integer.valueOf(2131362278));
         layoutIdsByTag.put("layout/view_home_common_history_entrance_w408h230_multitab_0", Integer.valueOf(2131362279));
         layoutIdsByTag.put("layout/view_home_common_history_entrance_w408h362_0", Integer.valueOf(2131362280));
         layoutIdsByTag.put("layout/view_home_common_history_entrance_w408h480_0", Integer.valueOf(2131362281));
         layoutIdsByTag.put("layout/view_home_follow_variety_line_0", Integer.valueOf(2131362282));
         layoutIdsByTag.put("layout/view_home_history_item_w408h120_0", Integer.valueOf(2131362283));
         layoutIdsByTag.put("layout/view_home_history_item_w408h76_0", Integer.valueOf(2131362284));
         layoutIdsByTag.put("layout/view_home_history_w408h230_0", Integer.valueOf(2131362285));
         layoutIdsByTag.put("layout/view_home_history_w408h230_multitab_0", Integer.valueOf(2131362286));
         layoutIdsByTag.put("layout/view_home_history_w408h480_362_0", Integer.valueOf(2131362287));
         layoutIdsByTag.put("layout/view_kids_history_and_more_line_0", Integer.valueOf(2131362288));
         layoutIdsByTag.put("layout/view_kids_vip_panel_0", Integer.valueOf(2131362289));
         layoutIdsByTag.put("layout/view_local_logo_text_curve_h56_0", Integer.valueOf(2131362290));
         // Pairs with index 150, the last index of group 2.
         layoutIdsByTag.put("layout/view_logo_online_text_curve_h56_0", Integer.valueOf(2131362291));
         layoutIdsByTag.put("layout/view_logo_text_circle_w100h100_0", Integer.valueOf(2131362292));
         layoutIdsByTag.put("layout/view_logo_text_circle_w56h56_0", Integer.valueOf(2131362293));
         layoutIdsByTag.put("layout/view_logo_text_curve_h56_0", Integer.valueOf(2131362294));
         layoutIdsByTag.put("layout/view_logo_text_curve_w180h72_0", Integer.valueOf(2131362295));
         layoutIdsByTag.put("layout/view_logo_text_curve_w244h56_0", Integer.valueOf(2131362296));
         layoutIdsByTag.put("layout/view_logo_text_curve_w260h72_0", Integer.valueOf(2131362297));
         layoutIdsByTag.put("layout/view_logo_text_curve_w360h72_0", Integer.valueOf(2131362298));
         layoutIdsByTag.put("layout/view_logo_text_curve_w360h72_vip_panel_btn_0", Integer.valueOf(2131362299));
         layoutIdsByTag.put("layout/view_logo_text_outside_left_text_curve_w260h72_0", Integer.valueOf(2131362300));
         layoutIdsByTag.put("layout/view_logo_text_rect_w130h130_0", Integer.valueOf(2131362301));
         layoutIdsByTag.put("layout/view_logo_text_rect_w174h174_0", Integer.valueOf(2131362302));
         layoutIdsByTag.put("layout/view_logo_text_rect_w174h74_0", Integer.valueOf(2131362303));
         layoutIdsByTag.put("layout/view_logo_text_rect_w186h80_0", Integer.valueOf(2131362304));
         layoutIdsByTag.put("layout/view_logo_text_rect_w1920h36_0", Integer.valueOf(2131362305));
         layoutIdsByTag.put("layout/view_logo_text_rect_w240h180_0", Integer.valueOf(2131362306));
         layoutIdsByTag.put("layout/view_logo_text_rect_w260h136_0", Integer.valueOf(2131362307));
         layoutIdsByTag.put("layout/view_logo_text_rect_w260h96_0", Integer.valueOf(2131362308));
         layoutIdsByTag.put("layout/view_logo_text_rect_w358h180_0", Integer.valueOf(2131362309));
         layoutIdsByTag.put("layout/view_logo_text_rect_w408h80_0", Integer.valueOf(2131362310));
         layoutIdsByTag.put("layout/view_logo_text_rect_w526h180_0", Integer.valueOf(2131362311));
         layoutIdsByTag.put("layout/view_logo_text_rect_w556h180_0", Integer.valueOf(2131362312));
         layoutIdsByTag.put("layout/view_logo_text_rect_w55h55_0", Integer.valueOf(2131362313));
         layoutIdsByTag.put("layout/view_logo_text_rect_w852h100_0", Integer.valueOf(2131362314));
         layoutIdsByTag.put("layout/view_logo_text_rect_w852h96_0", Integer.valueOf(2131362315));
         layoutIdsByTag.put("layout/view_loop_player_0", Integer.valueOf(2131362316));
         layoutIdsByTag.put("layout/view_loop_poster_0", Integer.valueOf(2131362317));
         layoutIdsByTag.put("layout/view_match_against_w1130h200_0", Integer.valueOf(2131362318));
         layoutIdsByTag.put("layout/view_match_against_w852h200_0", Integer.valueOf(2131362319));
         layoutIdsByTag.put("layout/view_match_not_against_w1130h200_0", Integer.valueOf(2131362320));
         layoutIdsByTag.put("layout/view_match_not_against_w852h200_0", Integer.valueOf(2131362321));
         layoutIdsByTag.put("layout/view_match_score_list_draw_0", Integer.valueOf(2131362322));
         layoutIdsByTag.put("layout/view_mixfeeds_player_item_0", Integer.valueOf(2131362323));
         layoutIdsByTag.put("layout/view_movie_rank_main_player_0", Integer.valueOf(2131362325));
         layoutIdsByTag.put("layout/view_movie_rank_player_holder_0", Integer.valueOf(2131362326));
         layoutIdsByTag.put("layout/view_multi_frame_0", Integer.valueOf(2131362327));
         layoutIdsByTag.put("layout/view_multi_news_0", Integer.valueOf(2131362328));
         layoutIdsByTag.put("layout/view_music_menus_layout_0", Integer.valueOf(2131362329));
         layoutIdsByTag.put("layout/view_mv_list_pic_0", Integer.valueOf(2131362330));
         layoutIdsByTag.put("layout/view_my_account_info_combine_0", Integer.valueOf(2131362331));
         layoutIdsByTag.put("layout/view_navigable_list_0", Integer.valueOf(2131362332));
         layoutIdsByTag.put("layout/view_nba_channel_h480_header_0", Integer.valueOf(2131362333));
         layoutIdsByTag.put("layout/view_nba_pay_panel_0", Integer.valueOf(2131362334));
         layoutIdsByTag.put("layout/view_new_channel_carousel_player_0", Integer.valueOf(2131362335));
         layoutIdsByTag.put("layout/view_new_home_common_history_entrance_w408h230_0", Integer.valueOf(2131362336));
         layoutIdsByTag.put("layout/view_new_loop_poster_0", Integer.valueOf(2131362337));
         layoutIdsByTag.put("layout/view_news_player_0", Integer.valueOf(2131362338));
         layoutIdsByTag.put("layout/view_news_player_poster_0", Integer.valueOf(2131362339));
         layoutIdsByTag.put("layout/view_news_player_title_0", Integer.valueOf(2131362340));
         layoutIdsByTag.put("layout/view_personal_account_0", Integer.valueOf(2131362343));
         // Pairs with index 200, the last index of group 3.
         layoutIdsByTag.put("layout/view_personal_account_kids_0", Integer.valueOf(2131362344));
         layoutIdsByTag.put("layout/view_personal_account_vip_0", Integer.valueOf(2131362345));
         layoutIdsByTag.put("layout/view_personal_vip_0", Integer.valueOf(2131362346));
         layoutIdsByTag.put("layout/view_personal_vip_buttons_0", Integer.valueOf(2131362347));
         layoutIdsByTag.put("layout/view_poster_scale_pic_0", Integer.valueOf(2131362349));
         layoutIdsByTag.put("layout/view_poster_singer_embed_0", Integer.valueOf(2131362350));
         layoutIdsByTag.put("layout/view_poster_slider_0", Integer.valueOf(2131362351));
         layoutIdsByTag.put("layout/view_poster_song_list_0", Integer.valueOf(2131362352));
         layoutIdsByTag.put("layout/view_poster_songlist_embed_0", Integer.valueOf(2131362353));
         layoutIdsByTag.put("layout/view_poster_stars_embed_w408h230_0", Integer.valueOf(2131362354));
         layoutIdsByTag.put("layout/view_poster_top_news_0", Integer.valueOf(2131362355));
         layoutIdsByTag.put("layout/view_preview_0", Integer.valueOf(2131362356));
         layoutIdsByTag.put("layout/view_rect_image_w350h556_0", Integer.valueOf(2131362369));
         layoutIdsByTag.put("layout/view_search_embed_poster_w556h364_person_layout_0", Integer.valueOf(2131362370));
         layoutIdsByTag.put("layout/view_search_keyboard_0", Integer.valueOf(2131362371));
         layoutIdsByTag.put("layout/view_search_more_0", Integer.valueOf(2131362372));
         layoutIdsByTag.put("layout/view_search_suggestion_0", Integer.valueOf(2131362373));
         layoutIdsByTag.put("layout/view_short_video_w852h540_0", Integer.valueOf(2131362374));
         layoutIdsByTag.put("layout/view_single_line_player_model_0", Integer.valueOf(2131362375));
         layoutIdsByTag.put("layout/view_single_player_holder_0", Integer.valueOf(2131362376));
         layoutIdsByTag.put("layout/view_star_detail_header_0", Integer.valueOf(2131362377));
         layoutIdsByTag.put("layout/view_star_detail_profile_0", Integer.valueOf(2131362378));
         layoutIdsByTag.put("layout/view_star_detail_tips_0", Integer.valueOf(2131362379));
         layoutIdsByTag.put("layout/view_story_tree_menu_0", Integer.valueOf(2131362380));
         layoutIdsByTag.put("layout/view_title_double_line_0", Integer.valueOf(2131362381));
         layoutIdsByTag.put("layout/view_varietybill_list_pic_0", Integer.valueOf(2131362382));
         layoutIdsByTag.put("layout/view_video_feeds_line_0", Integer.valueOf(2131362384));
         layoutIdsByTag.put("layout/view_video_feeds_poster_line_0", Integer.valueOf(2131362385));
         layoutIdsByTag.put("layout/view_vip_account_0", Integer.valueOf(2131362386));
         layoutIdsByTag.put("layout/view_vip_channel_h424_header_0", Integer.valueOf(2131362387));
         layoutIdsByTag.put("layout/view_vip_channel_h580_header_0", Integer.valueOf(2131362388));
         layoutIdsByTag.put("layout/view_vip_channel_header_0", Integer.valueOf(2131362389));
         layoutIdsByTag.put("layout/view_vip_cinema_0", Integer.valueOf(2131362390));
         layoutIdsByTag.put("layout/view_vip_panel_0", Integer.valueOf(2131362391));
         layoutIdsByTag.put("layout/view_young_mv_player_item_0", Integer.valueOf(2131362393));
         // The last entry pairs with index 235, the highest index in layoutIds.
         layoutIdsByTag.put("layout/voice_guide_home_float_layer_0", Integer.valueOf(2131362395));
      }
   }
}
