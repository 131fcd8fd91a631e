/*
 * Drives the player's menu view. It registers handlers for player events and remote-control key
 * codes, decides whether the menu may open and which tab gets focus, and then shows, hides or
 * refreshes the view. attachPlayer resets the per-playback flags, rebinds or inflates the view and
 * registers with the event bus; onExit unregisters and releases the view's references. Three flags
 * carry state between events: menuReady, playingAd, and playSpeedFocusRequested, a one-shot
 * request used by the next menu opening. Openings from the menu key, the D-pad and the kanta event
 * also send statistics through StatUtil.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatConstants;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.tencent.qqlivetv.arch.viewmodels.event.FollowEvent;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.danmaku.DanmakuSettingManager;
import com.tencent.qqlivetv.model.kanta.KantaHelper;
import com.tencent.qqlivetv.model.multiangle.MultiAngleReporter;
import com.tencent.qqlivetv.model.multiangle.MultiAngleUtils;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.personallive.data.PersonalLiveInfo;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.LiveStyleControl;
import com.tencent.qqlivetv.tvplayer.model.VideoCollection;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.base.EventListener;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.livedata.LiveDataUtil;
import com.tencent.qqlivetv.windowplayer.module.business.speed.PlaySpeedConfig;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.PicTextEpisodeListViewAdapter;
import com.tencent.qqlivetv.windowplayer.module.ui.view.MenuView;

import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenuViewPresenter extends BasePresenter<MenuView> implements EventListener {
    private static final String TAG = "MenuViewPresenter";

    /**
     * Set to true once video, videos or multi-angle data arrives; cleared by stop, openPlay and
     * attach. isMultiAngleOrReady falls back to it, so a normal, non-pre-play video keeps the menu
     * closed until data has arrived, unless play speed is enabled.
     */
    private boolean menuReady = false;
    /**
     * Set on prepared and cleared on openPlay and attach. While it is true, the
     * "loading_menu_callup" statistic is skipped. onInitView hands its value to setPlayingVideo.
     */
    private boolean playingAd = false;
    /**
     * A one-shot request set by request_play_speed_focus. The next menu opening that reaches tab
     * selection clears it and tries tab 12.
     */
    private boolean playSpeedFocusRequested = false;

    public MenuViewPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager, TVCommonLog.isDebug());
    }

    @Override
    public void initLayout() {
        setLayout(2131362101);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // The view starts hidden and reset. It gets the current playingAd, so a view inflated
        // after prepared starts in the playing state.
        menuView.setVisibility(View.GONE);
        menuView.bindPlayer(mediaPlayer, playerType);
        menuView.reset();
        menuView.setPlayingVideo(playingAd);
    }

    @Override
    public void attachPlayer(PlayerContext playerContext) {
        super.attachPlayer(playerContext);
        // Flags are reset before rebinding, so readiness or a focus request from the previous
        // playback does not carry over to this player.
        resetFlags();

        // An existing view is reused by rebinding it to the new player; only the first attach
        // inflates it.
        if (menuView != null) {
            menuView.rebindPlayer(mediaPlayer, playerType);
            menuView.onEnter();
        } else {
            inflateView();
        }

        // greenrobot EventBus throws when a subscriber registers twice, so repeated attaches are
        // guarded. onExit unregisters.
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }

        TVCommonLog.i(TAG, "onEnter");
    }

    @Override
    protected void registerHandlers() {
        registerEvent("prepared", MediaPlayerConstants.EventPriority.EVENT_PRIORITY_HIGH).consume(this::onPrepared);
        registerEvent("openPlay", MediaPlayerConstants.EventPriority.EVENT_PRIORITY_HIGH).consume(this::onOpenPlay);
        // Every event in this list only hides the menu, whatever its parameters.
        registerEvents(new String[]{"mid_ad_start",
                "adPreparing",
                "adPrepared",
                "def_guide_show",
                "calibrate_guide_show",
                "loading",
                "danmaku_repoort_show",
                "show_dolby_audio_exit_view",
                "pay_def_need_pay",
                "pay_def_need_login",
                "high_frame_direction_show",
                "adPlay",
                "adplay",
                "completion",
                "ai_speed_direction_show",
                "self_adaptive_direction_show",
                "color_pattern_direction_show"}).consume(this::hideMenu);
        registerEvents(new String[]{"play"}).consume(this::onPlay);
        registerEvents(new String[]{"error"}).consume(this::onError);
        registerEvents(new String[]{"videosUpdate"}).consume(this::onVideosUpdate);
        registerEvents(new String[]{"subVideosUpdate"}).consume(this::onSubVideosUpdate);
        registerEvents(new String[]{"statusbarToMenu"}).consume(this::onStatusbarToMenu);
        registerEvents(new String[]{"videoUpdate"}).consume(this::onVideoUpdate);
        PlayerType playerType = getPlayerType();
        // Key-code handlers exist only for players that are not short video. With a null player
        // type, no keys open the menu.
        if (playerType != null && !playerType.isShortVideo()) {
            // The cast selects the zero-argument NonBlockEventConsumer0 overload of consume for
            // showMenu.
            registerCodeEvent(KeyEvent.KEYCODE_MENU).consume((BasePresenter.NonBlockEventConsumer0) this::showMenu);
            registerCodeEvent(KeyEvent.KEYCODE_DPAD_DOWN).consume(this::onDpadDown);
            registerCodeEvent(KeyEvent.KEYCODE_DPAD_LEFT).consume(this::onDpadDownIfSeries);
            registerCodeEvent(KeyEvent.KEYCODE_DPAD_RIGHT).consume(this::onDpadDownIfSeries);
        }

        registerEvents(new String[]{"multiangle_play_entryview_list"}).consume(this::onMultiAngleShow);
        // Definition, inner-star definition, audio track and fps switches all hide the menu
        // through onSwitchDefinition.
        registerEvents(new String[]{"switchDefinition", "switchDefinitionInnerStar", "switchAudioTrack", "switchFps"}).consume(this::onSwitchDefinition);
        registerEvents(new String[]{"multiangle_update"}).consume(this::onMultiAngleUpdate);
        // These events make the menu visible directly, without going through isOkToShowMenu or
        // selecting a tab.
        registerEvents(new String[]{"postroll_ad_prepared", "showRemmen"}).consume(this::showPostrollMenu);
        registerEvents(new String[]{"MATCH_MULTIANGLE_FAILCODE_UPDATE"}).consume(this::onMatchMultiAngleFailCode);
        registerEvents(new String[]{"MENUVIEW_HIDE"}).consume(this::onMenuHide);
        registerEvents(new String[]{"stop"}).consume(this::onStop);
        registerEvents(new String[]{"menu_view_update"}).consume(this::onMenuViewUpdate);
        registerEvents(new String[]{"CHILD_CLOCK_CHOOSED"}).consume(this::dispatchEvent);
        registerEvents(new String[]{"KANTA_DATA_UPDATE"}).consume(this::onKantaDataUpdate);
        registerEvents(new String[]{"SHOW_KANTA_MENU"}).consume(this::onKantaMenuShow);
        registerEvents(new String[]{"request_play_speed_focus"}).consume(this::requestPlaySpeedFocus);
        registerEvents(new String[]{"play_speed_update"}).consume(this::onPlaySpeedUpdate);
        registerEvents(new String[]{"menu_view_show"}).consume(this::onMenuShowEvent);
        registerEvents(new String[]{"show_story_tree_only"}).consume(this::showStoryTreeMenu);
        // Both events only refresh content, and only if the menu is currently shown.
        registerEvents(new String[]{"pre_auth_request_finished"}).consume(this::refreshIfShown);
        registerEvents(new String[]{"incentive_ad_update"}).consume(this::refreshIfShown);
    }

    private void onMenuShowEvent(Event event) {
        // Parameter 0 is the requested tab and defaults to -1. With -1, getStringResource skips
        // the requested-tab step and uses its default tab order.
        Integer value = PlayerUtils.getTypedParam(event, Integer.class, 0, -1);
        getStringResource(value);
    }

    private void refreshIfShown() {
        // isShown also needs every ancestor to be visible, so a visible menu inside a hidden
        // parent is not refreshed.
        if (menuView != null && menuView.isShown()) {
            menuView.refreshContent();
        }
    }

    /**
     * Opens the menu on tab 16 without checking isOkToShowMenu. The tab is made visible before it
     * is selected.
     */
    private void showStoryTreeMenu() {
        dismissPopups();
        if (menuView != null) {
            menuView.setTabVisible(true, 16);
            menuView.selectTab(16);
            menuView.updateShowState(true, false, MultiAngleReporter.MenuShowType.USER_CLICK);
        }
    }

    /**
     * Runs on the main thread, and only while registered, that is, between attachPlayer and
     * onExit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFollowEventCloud(FollowEvent followEvent) {
        if (menuView != null) {
            menuView.onFollowEvent(followEvent);
        }
    }

    private void resetFlags() {
        menuReady = false;
        playingAd = false;
        playSpeedFocusRequested = false;
    }

    /**
     * 处理儿童钟事件
     */
    private void dispatchEvent(Event event) {
        // Parameter 0 is cast straight to Integer with no default, unlike the getTypedParam reads
        // elsewhere. It updates tab item 20.
        Integer state = (Integer) event.getParams().get(0);
        if (menuView != null) {
            menuView.updateTabItem(20, state, true);
        }
    }

    private void onPlaySpeedUpdate(Event event) {
        // Only parameter 1 is read. It defaults to false, so an event without it leaves the menu
        // open.
        boolean showAutoSwitchHint = PlayerUtils.getTypedParam(event, Boolean.class, 1, false);
        if (showAutoSwitchHint) {
            hideMenuIfNeeded();
        }
    }

    private void requestPlaySpeedFocus() {
        // Only records the request. It takes effect the next time the menu opens through the menu
        // key or D-pad.
        playSpeedFocusRequested = true;
    }

    private void onMenuHide(Event event) {
        // Ignored unless the menu is visible. Parameters 0 and 1 become setMenuVisible's two
        // arguments, both defaulting to false, so an event with no parameters acts like hideMenu.
        if (menuView == null || menuView.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean hideChild = PlayerUtils.getTypedParam(event, Boolean.class, 0, false);
        boolean useTopMask = PlayerUtils.getTypedParam(event, Boolean.class, 1, false);
        menuView.setMenuVisible(hideChild, useTopMask);
    }

    private void onMultiAngleUpdate() {
        // Marks the menu as ready so that isOkToShowMenu can pass for a plain video, then
        // refreshes the angle data.
        menuReady = true;
        TVCommonLog.i(TAG, " MULTIANGLE_UPDATE   MENU_READY = true");
        refreshMultiAngle();
    }

    private void onVideoUpdate() {
        TVCommonLog.i(TAG, " VIDEO_UPDATE   MENU_READY = true");
        menuReady = true;
        refreshVideo();
    }

    private void onVideosUpdate() {
        TVCommonLog.i(TAG, " VIDEOS_UPDATE   MENU_READY = true");
        menuReady = true;
        refreshVideos();
    }

    private void showPostrollMenu() {
        if (menuView != null) {
            menuView.setMenuVisible(true, false);
        }
    }

    private void hideMenu() {
        if (menuView != null) {
            menuView.setMenuVisible(false, false);
        }
    }

    private void onPrepared() {
        playingAd = true;
        TVCommonLog.i(TAG, " TVMediaPlayerConstants.EventName.PREPARED   mIsPlayingAD = false 2");
        playingAd = true;
        // If the menu is already visible when playback is prepared, the video info is marked as
        // not auto-hiding and as menu-shown. The view is then switched to the playing state either
        // way.
        if (menuView != null) {
            if (menuView.getVisibility() == View.VISIBLE) {
                VideoInfo2 videoInfo = mediaPlayer != null ? mediaPlayer.getVideoInfo() : null;
                if (videoInfo != null) {
                    videoInfo.setAutoHide(false);
                    videoInfo.setMenuShown(true);
                }
            }
            menuView.setPlayingVideo(true);
        }
    }

    private void onOpenPlay() {
        // All three flags are cleared before the view is reset for the new playback.
        resetFlags();
        TVCommonLog.i(TAG, " TVMediaPlayerConstants.EventName.OPEN_PLAY   mIsPlayingAD = false");
        resetOnOpenPlay();
    }

    private void onStop() {
        // Only readiness is cleared here; playingAd stays set until the next openPlay.
        menuReady = false;
        TVCommonLog.i(TAG, " TVMediaPlayerConstants.EventName.OPEN_PLAY   MENU_READY =  false");
    }

    private void onStatusbarToMenu() {
        if (menuView != null) {
            menuView.setIsFromStatusbar(true);
        }
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType windowType) {
        super.onWindowTypeChanged(windowType);
        // A window-type change while the presenter is not entered forces the menu hidden.
        if (!entered) {
            if (menuView != null) {
                menuView.setMenuVisible(false, false);
            }
        }
    }


    /**
     * True for a multi-angle player or a pre-play current video; otherwise menuReady decides. With
     * a null mediaPlayer, only menuReady counts.
     */
    private boolean isMultiAngleOrReady() {
        if (mediaPlayer != null) {
            if (MultiAngleUtils.isMultiAngle(mediaPlayer)) {
                return true;
            }
            Video currentVideo = mediaPlayer.getCurrentVideo();
            if (currentVideo != null && currentVideo.isPrePlay) {
                return true;
            }
        }
        return menuReady;
    }

    private void onMatchMultiAngleFailCode(Event event) {
        if (menuView != null) {
            // Defaults to 0 when the parameter is missing. refreshMultiAngle also writes 0 for
            // MATCH-type angles.
            int failCode = PlayerUtils.getTypedParam(event, Integer.class, 0, 0);
            TVCommonLog.i(TAG, "dealPlayerMatchMultiAngleAuthFailCodeUpdateEvent: failCode = [" + failCode + "]");
            menuView.setMultiAngleFailCode(failCode);
        }
    }

    /**
     * 打开菜单页面
     */
    public void showMenu() {
        // -1 means no tab was requested, so the default selection order applies.
        getStringResource(-1);
    }

    /**
     * Tab order: first the requested tab, then tab 8 when danmaku is not disabled and its display
     * state is 1, then tab 12 if speed focus is pending, then the video-dependent fallbacks. Each
     * later step runs only if the earlier ones failed. It returns without showing the menu if the
     * view or video info is missing, or for pre-play when videoType is 3; dismissPopups has
     * already run by then.
     */
    public void getStringResource(int requestTab) {
        boolean isOkToShowMenu = isOkToShowMenu();
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "dealPlayerKeycodeMenuEvent() called  isOkToShowMenu =  " + isOkToShowMenu);
        }
        if (isOkToShowMenu) {
            TVCommonLog.i(TAG, "dealPlayerKeycodeMenuEvent");
            dismissPopups();
            if (menuView == null) {
                return;
            }
            VideoInfo2 videoInfo = mediaPlayer == null ? null : mediaPlayer.getVideoInfo();
            if (videoInfo == null) {
                return;
            }
            int videoType = PlayerUtils.getVideoType();
            //选择哪个栏目取决于当前播放的视频信息
            boolean isSelectSuccess = false;

            if (requestTab != -1) {
                isSelectSuccess = menuView.selectTab(requestTab);
            }

            if (!isSelectSuccess && !videoInfo.isDanmakuDisabled() && DanmakuSettingManager.getInstance().getDisplayState() == 1) {
                isSelectSuccess = menuView.selectTab(8);
            }
            if (!isSelectSuccess && playSpeedFocusRequested) {
                playSpeedFocusRequested = false;
                isSelectSuccess = menuView.selectTab(12);
            }
            if (!isSelectSuccess) {
                Video currentVideo = videoInfo.getCurrentVideo();
                // Pre-play branch: it needs isPrePlay, a non-empty prePlayVid and playState 1.
                if (currentVideo != null && currentVideo.isPrePlay && !TextUtils.isEmpty(currentVideo.prePlayVid) && (videoInfo.playState == 1)) {
                    if (videoType == 3) {
                        TVCommonLog.i(TAG, "dealPlayerKeycodeMenuEvent videoType == TVMediaPlayerUtils.SINGVIDEO_VIEW");
                        return;
                    }
                    // Tab 1 is tried only when the player has a non-empty tab hint, then tab 0.
                    // Position 0 is the last resort, so some tab ends up selected.
                    isSelectSuccess = !TextUtils.isEmpty(mediaPlayer.getTabHint()) && menuView.selectTab(1);
                    if (!isSelectSuccess) {
                        isSelectSuccess = menuView.selectTab(0);
                    }
                    if (!isSelectSuccess) {
                        TVCommonLog.i(TAG, "dealPlayerKeycodeMenuEvent select def failed!(isPrePlay)");
                        menuView.selectTabByPosition(0);
                    }
                } else {
                    // Example: videoType 4 with typeId 3 counts as isZyKidMode and takes the
                    // default chain. videoType 4 with typeId 5 jumps to position 1 without
                    // checking whether that selection worked.
                    boolean isZyKidMode =
                            currentVideo != null && currentVideo.typeId == 3
                                    && videoType == 4;
                    if (videoType == 4 && !isZyKidMode) {
                        menuView.selectTabByPosition(1);
                    } else {
                        isSelectSuccess = !TextUtils.isEmpty(mediaPlayer.getTabHint()) && menuView.selectTab(1);
                        if (!isSelectSuccess) {
                            isSelectSuccess = menuView.selectTab(0);
                        }
                        if (!isSelectSuccess) {
                            TVCommonLog.i(TAG, "dealPlayerKeycodeMenuEvent select def failed!");
                            menuView.selectTabByPosition(0);
                        }
                    }
                }
            }

            // The show state is updated before the view becomes visible, and is marked as a user
            // click.
            menuView.updateShowState(true, false, MultiAngleReporter.MenuShowType.USER_CLICK);
            TVCommonLog.i(TAG, "hshshshshsh   MENU_READY show dealPlayerKeycodeMenuEvent");
            menuView.setMenuVisible(true, true);

            //上报加载层点击事件
            if (!playingAd) {
                // Skipped while playingAd is true, that is, from prepared until the next openPlay.
                // btn is "1" here and "2" for the D-pad.
                UniformStatData statData = StatUtil.getInitedStatData();
                statData.setElementData(UniformStatConstants.Page.PAGE_PLAYER_ACTIVITY.pageName,
                        UniformStatConstants.Module.MODULE_MENU.name(),null,null,null,null,"loading_menu_callup");
                Properties pro = new NullableProperties();
                pro.put("btn", "1");
                StatUtil.setUniformStatData(statData, pro, PathRecorder.getInstance().getPath(), "show", null);
                StatUtil.reportUAStream(statData);
            }

            // The menu-show report is sent whether or not an ad is playing.
            reportMenuShow();
        }
    }


    private void onKantaMenuShow() {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "dealKanTAMenuShow() called");
        }
        boolean isOkToShowMenu = isOkToShowMenu();
        if (isOkToShowMenu) {
            dismissPopups();
            if (menuView == null) {
                return;
            }

            boolean isKanTATab = false;
            // When kanta is not supported, isKanTATab is forced to true, so no position fallback
            // happens and the current tab is kept. This path sends no reportMenuShow.
            if (KantaHelper.getInstance().isKantaSupported(mediaPlayer)) {
                isKanTATab = menuView.selectTab(9);
            } else {
                isKanTATab = true;
            }
            
            if (!isKanTATab) {
                TVCommonLog.i(TAG, "dealKanTAMenuShow:selectMenuTabByPostion");
                menuView.selectTabByPosition(0);
            }
            menuView.updateShowState(true, false, MultiAngleReporter.MenuShowType.USER_CLICK);
            menuView.setMenuVisible(true, true);

            //上报加载层点击事件
            if (!playingAd) {
                UniformStatData statData = StatUtil.getInitedStatData();
                statData.setElementData(UniformStatConstants.Page.PAGE_PLAYER_ACTIVITY.pageName,
                        UniformStatConstants.Module.MODULE_MENU.name(),null,null,null,null,"loading_menu_callup");
                Properties pro = new NullableProperties();
                pro.put("btn", "1");
                StatUtil.setUniformStatData(statData, pro, PathRecorder.getInstance().getPath(), "show", null);
                StatUtil.reportUAStream(statData);
            }
        }
    }

    private void onDpadDownIfSeries() {
        // Left and right open the menu only for personal live whose liveType supports the live
        // menu; otherwise the key is ignored here.
        if (DateUtils.isPersonalLive(mediaPlayer) && LiveDataUtil.isLiveMenuSupported(mediaPlayer.getVideoInfo().liveType)) {
            onDpadDown();
        }
    }

    /**
     * Unlike getStringResource, there is no requested tab. The speed-focus step runs even after
     * tab 8 succeeded and overwrites that result. Example: with danmaku on, speed focus pending
     * and tab 12 missing, tab 8 is selected first; then selectTab(12) returns false, so tab 0 is
     * tried next.
     */
    private void onDpadDown() {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "dealPlayerKeycodeDpadDownEvent() called");
        }
        boolean isOkToShowMenu = isOkToShowMenu();
        if (isOkToShowMenu) {
            dismissPopups();
            if (menuView == null) {
                return;
            }
            VideoInfo2 videoInfo = mediaPlayer == null ? null : mediaPlayer.getVideoInfo();
            if (videoInfo == null) {
                return;
            }
            int videoType = PlayerUtils.getVideoType();
            //选择哪个栏目取决于当前播放的视频信息
            boolean isSelectSuccess = false;
            Video currentVideo = videoInfo.getCurrentVideo();
            // A pre-play video with videoType 3 gets no menu from the D-pad. Other pre-play videos
            // go on to the normal tab order.
            if (currentVideo != null && currentVideo.isPrePlay && !TextUtils.isEmpty(currentVideo.prePlayVid) &&
                    (videoInfo.playState == 1)) {
                if (videoType == 3) {
                    TVCommonLog.i(TAG, "dealPlayerKeycodeDpadDownEvent videoType == TVMediaPlayerUtils.SINGVIDEO_VIEW");
                    return;
                }
            }
            if (!videoInfo.isDanmakuDisabled() && DanmakuSettingManager.getInstance().getDisplayState() == 1) {
                isSelectSuccess = menuView.selectTab(8);
            }
            if (playSpeedFocusRequested) {
                playSpeedFocusRequested = false;
                isSelectSuccess = menuView.selectTab(12);
            }
            if (!isSelectSuccess) {
                isSelectSuccess = menuView.selectTab(0);
            }
            if (!isSelectSuccess) {
                if (TVCommonLog.isDebug()) {
                    TVCommonLog.d(TAG, "dealPlayerKeycodeDpadDownEvent select SERIES failed!");
                }
                menuView.selectTabByPosition(0);
            }
            menuView.updateShowState(true, false, MultiAngleReporter.MenuShowType.USER_CLICK);
            menuView.setMenuVisible(true, true);
            // Here reportMenuShow is sent before the loading statistic, the reverse of the order
            // in getStringResource.
            reportMenuShow();

            //上报加载层点击事件
            if (!playingAd) {
                UniformStatData statData = StatUtil.getInitedStatData();
                statData.setElementData(UniformStatConstants.Page.PAGE_PLAYER_ACTIVITY.pageName,
                        UniformStatConstants.Module.MODULE_MENU.name(),null,null,null,null,"loading_menu_callup");
                Properties pro = new NullableProperties();
                pro.put("btn", "2");
                StatUtil.setUniformStatData(statData, pro, PathRecorder.getInstance().getPath(), "show", null);
                StatUtil.reportUAStream(statData);
            }
        }
    }

    private void resetOnOpenPlay() {
        TVCommonLog.i(TAG, "dealPlayerOpenPlayEvent");
        playingAd = false;
        // Popups are dismissed only for multi-angle players. The view is always reset, hidden and
        // taken out of the playing state.
        if (MultiAngleUtils.isMultiAngle(mediaPlayer)) {
            dismissPopups();
        }
        if (menuView != null) {
            menuView.reset();
            menuView.setMenuVisible(false, false);
            menuView.setPlayingVideo(false);
        }
    }

    private void onPlay() {
        TVCommonLog.i(TAG, "dealPlayerPlayEvent");
        if (menuView != null) {
            if (MultiAngleUtils.isMultiAngle(mediaPlayer)) {
                menuView.onMultiAnglePlay();
            }
            // The full list is refreshed only when updateVideoTotalTime reports that it filled a
            // missing duration.
            if (updateVideoTotalTime()) {
                menuView.refreshVideoList();
            }
        }
    }

    /**
     * Fills the current video's totalTime only when it is empty and the player duration is at
     * least 1000 ms. Example: 125000 ms becomes "125" seconds before formatDuration. It returns
     * true even when the view is null or the index is -1, in which case nothing is written.
     */
    private boolean updateVideoTotalTime() {
        VideoInfo2 videoInfo = mediaPlayer == null ? null : mediaPlayer.getVideoInfo();
        VideoCollection videoCollection = videoInfo == null ? null : videoInfo.getVideoCollection();
        Video currentVideo = videoInfo == null ? null : videoInfo.getCurrentVideo();
        long duration = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
        TVCommonLog.i(TAG, "updateCurrentVideoTotalTime duration: " + duration + ", totalTime: " + (currentVideo != null ? currentVideo.totalTime : ""));
        if (mediaPlayer != null && currentVideo != null && TextUtils.isEmpty(currentVideo.totalTime) && duration >= TimeUnit.SECONDS.toMillis(1)) {
            int index = PlayerUtils.getVideoIndex(currentVideo, videoCollection);
            if (menuView != null && index != -1) {
                currentVideo.totalTime = PicTextEpisodeListViewAdapter.formatDuration(String.valueOf(TimeUnit.MILLISECONDS.toSeconds(duration)));
                // Only the one changed item is notified, not the whole list.
                menuView.notifyVideosRangeChanged(index, index);
            }
            return true;
        }
        return false;
    }

    private void onError() {
        TVCommonLog.i(TAG, "dealPlayerErrorEvent");
        if (menuView != null) {
            menuView.onPlayError();
        }
    }

    private void onSubVideosUpdate(Event event) {
        if (menuView != null) {
            // Parameters 1 and 2 are the start and end indexes, unboxed from Integer. Parameter 0
            // is not read here.
            int startIndex = (int) event.getParams().get(1);
            int endIndex = (int) event.getParams().get(2);
            TVCommonLog.i(TAG, "dealPlayerSubVideosUpdateEvent start=" + startIndex + ",end=" + endIndex);
            menuView.notifyVideosRangeChanged(startIndex, endIndex);
        }
    }

    private void refreshVideos() {
        TVCommonLog.i(TAG, "dealPlayerVideosUpdateEvent");
        if (menuView != null) {
            // The duration fill runs first so the list refresh shows it. Its return value is not
            // needed because the list is refreshed anyway.
            updateVideoTotalTime();
            menuView.refreshVideoList();
        }
    }

    private void refreshVideo() {
        TVCommonLog.i(TAG, "dealPlayerVideoUpdateEvent");
        if (menuView != null) {
            menuView.refreshCurrentVideo();
        }
    }

    private void onMultiAngleShow() {
        // Auto-shows the menu only when an angle entry exists and the menu is hidden. It bypasses
        // isOkToShowMenu and is reported as AUTO_SHOW.
        if (mediaPlayer != null && mediaPlayer.hasMultiAngleEntry() && menuView != null && menuView.getVisibility() != View.VISIBLE) {
            TVCommonLog.i(TAG, "dealMultiAngleShowEvent");
            menuView.selectTabByPosition(0);
            menuView.updateShowState(true, false, MultiAngleReporter.MenuShowType.AUTO_SHOW);
            menuView.setMenuVisible(true, true);
            menuView.onMultiAngleAutoShow();
        }
    }

    private void onSwitchDefinition() {
        TVCommonLog.i(TAG, "dealPlayerSwitchDefEvent");
        hideMenu();
    }

    private void refreshMultiAngle() {
        TVCommonLog.i(TAG, "dealPlayerMultiAngleUpdateEvent");
        if (menuView != null) {
            menuView.refreshMultiAngle();
            // For MATCH-type angles, a refresh clears any fail code set earlier by
            // onMatchMultiAngleFailCode.
            if (MultiAngleUtils.getMultiAngleType(mediaPlayer) == LiveStyleControl.MultiAngleType.MATCH) {
                menuView.setMultiAngleFailCode(0);
            }
        }
    }

    private void onMenuViewUpdate() {
        if (menuView != null) {
            menuView.refreshMenu();
        }
    }

    private void onKantaDataUpdate() {
        TVCommonLog.i(TAG, "dealKanTaDataUpdateEvent");
        if (menuView != null) {
            menuView.refreshKanta();
        }
    }

    @Override
    public boolean onKeyDown(KeyEvent keyEvent) {
        // Keys are never consumed here; the menu opens through the registerCodeEvent handlers.
        return false;
    }

    @Override
    public void onKeyUp(KeyEvent keyEvent) {

    }

    @Override
    protected boolean shouldRequestFocus() {
        // Focus is kept only while the menu is showing and entered. requestFocus is tried only
        // when the view does not already have focus.
        return isShowing() && entered && menuView != null && (menuView.hasFocus() || menuView.requestFocus());
    }

    private void hideMenuIfNeeded() {
        // 当响应事件时隐藏菜单
        hideMenu();
    }

    @Override
    public void onExit() {
        TVCommonLog.i(TAG, "onExit");
        super.onExit();
        // Unregistering here pairs with the guarded register in attachPlayer.
        InterfaceTools.getEventBus().unregister(this);
        if (menuView != null) {
            // The menuView field is kept, so the next attachPlayer rebinds it instead of inflating
            // a new one.
            menuView.clear();
            menuView.releaseReferences(); // 释放引用
            menuView.setTag(null);
            menuView.onPlayerExit();
        }
    }

    private void reportMenuShow() {
        Properties pro = new NullableProperties();
        // Starts from the common report properties. Short video adds pull_way, and personal live
        // adds pid and pgc_id when the live info is found by cid.
        pro.putAll(PlayerUtils.getCommonReportProperties());
        if (isShortVideo()) {
            pro.put("pull_way", "shortvideo_player");
        }
        if(DateUtils.isPersonalLive(mediaPlayer)){
            PersonalLiveInfo enLiveInfo =
                    LiveDataUtil.getPersonalLiveInfo(mediaPlayer.getCid());
            if (null != enLiveInfo) {
                pro.put("pid", enLiveInfo.pid);
                pro.put("pgc_id", enLiveInfo.pgcId);
            }
        }
        UniformStatData stata = StatUtil.getInitedStatData();
        stata.setElementData("PlayerActivity", "", "", "", "",
                "", "event_player_menu_show");
        StatUtil.setUniformStatData(stata, pro, PathRecorder.getInstance().getPath(), "show", null);
        StatUtil.reportUAStream(stata);
    }

    //是否可以显示menu
    private boolean isOkToShowMenu() {
        boolean okToShowMenu = false;
        // Not entered always blocks the menu. When play speed is both supported and enabled, the
        // menu is allowed without the readiness, menu-block and seamless-switch checks. Otherwise
        // it needs multi-angle, pre-play or menuReady, no menu block, and no seamless-switch
        // prompt in progress.
        if (!entered) {
            return false;
        }
        if (mediaPlayer.isPlaySpeedSupported() && PlaySpeedConfig.isEnabled()) {
            okToShowMenu = true;
        } else if (!isMultiAngleOrReady()) {
            return false;
        } else if (mediaPlayer.isMenuBlocked()) {
            return false;
        } else {
            SeamlessSwitchPresenter seamlessSwitchPresenter =
                    getPresenter(SeamlessSwitchPresenter.class);
            if (seamlessSwitchPresenter == null) {
                okToShowMenu = true;
            } else {
                okToShowMenu = !seamlessSwitchPresenter.isSwitchPrompting();
            }
        }
        return okToShowMenu;
    }
}
