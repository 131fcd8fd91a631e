/*
 * Runs the first-level menu of a full-window player. It reacts to player events, key events and
 * menu clicks: it shows the menu on pause or on the Menu key, and hides it on play, loading,
 * completion, key input or a timeout. Showing the menu starts a countdown timer that refreshes
 * progress while the menu is visible, and posts an auto-hide runnable on a main-looper handler;
 * hiding cancels both and dispatches a close event. Clicks toggle playback, start linked actions,
 * like or dislike the video, or follow a creator. Following needs a login first: a pending flag
 * set before the login page opens is consumed by a later follow-update event. Each click is
 * reported as a stat, with properties that record the button's status.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.FirstMenuDynamicItemInfo;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.tencent.qqlivetv.arch.viewmodels.event.LikeCountUpdateEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.FollowEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.FollowUpdateEvent;
import com.tencent.qqlivetv.child.ChildModeHelper;
import com.tencent.qqlivetv.detail.utils.FollowStateUtils;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.model.jce.Database.PgcInfo;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.record.LikeManager;
import com.tencent.qqlivetv.model.record.FollowRecordManager;
import com.tencent.qqlivetv.model.record.utils.LikeRecordManager;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.uikit.widget.TVCompatConstraintLayout;
import com.tencent.qqlivetv.utils.CountdownTimer;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.widget.toast.ToastTipsNew;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.event.EventCode;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.EventHandler;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.engine.EventFactory;
import com.tencent.qqlivetv.windowplayer.module.ui.view.FirstMenuView;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view's MenuListener, so item clicks on FirstMenuView come back to onMenuItemClick
 * with the clicked view.
 */
public class FirstMenuViewPresenter extends BasePresenter2<FirstMenuView> implements FirstMenuView.MenuListener {
    private static final String TAG = "FirstMenuViewPresenter";

    /**
     * Created on first use by getHandler and bound to the main looper; it only ever schedules or
     * cancels autoHideTask.
     */
    private Handler handler;
    /**
     * Creator id taken from the last PGC click. It starts empty, so doFollowAdd returns early and
     * onFollowEvent drops every event until a PGC item has been clicked.
     */
    private String pgcId = "";
    /**
     * Set by loginAndFollow before the login page opens; onFollowUpdateEvent clears it and
     * performs the follow once a valid login is seen.
     */
    private boolean followPending = false;

    public FirstMenuViewPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }

    @Override
    public void initView() {
        // The view comes from a stub, so menuView may not exist yet; showMenu and
        // handleDoubleClick inflate it on demand.
        setLayout(R.id.first_menu_view_stub);
    }

    @Override
    public void refreshLikeStatus() {
        // Runs after super so the like and dislike flags stored for the current vid take
        // precedence in menuView.
        super.refreshLikeStatus();
        menuView.setLiked(LikeRecordManager.getInstance().isLiked(getVid()));
        menuView.setDisliked(LikeRecordManager.getInstance().isDisliked(getVid()));
    }

    @Override
    public void registerEvents(PlayerContext playerContext) {
        super.registerEvents(playerContext);

        // Names in this list are routed to handlePlayerEvent. DPAD up and down are registered, but
        // handlePlayerEvent has no branch for them, so those events fall through and return null.
        List<String> tabItems = new ArrayList<>();
        tabItems.add("openPlay");
        tabItems.add("play");
        tabItems.add("played");
        tabItems.add("pause");
        tabItems.add("menuViewOpen");
        tabItems.add("menuViewClose");
        tabItems.add("loading");
        tabItems.add("keyEvent-singleClick");
        tabItems.add("keyEvent-doubleClick");
        tabItems.add(EventCode.keyEvent(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 1));
        tabItems.add(EventCode.keyEvent(KeyEvent.KEYCODE_DPAD_UP, 1));
        tabItems.add(EventCode.keyEvent(KeyEvent.KEYCODE_DPAD_DOWN, 1));
        tabItems.add(EventCode.keyEvent(KeyEvent.KEYCODE_MENU, 1));

        getEventListener().register(tabItems, this);
        // Completion is registered on the dispatcher itself with high priority instead of going
        // through the shared listener list.
        eventDispatcher.registerEvent("completion", MediaPlayerConstants.EventPriority.EVENT_PRIORITY_HIGH, this);
        // Enables the @Subscribe methods below; onExit unregisters them.
        InterfaceTools.getEventBus().register(this);
        bindView();
    }

    @Override
    public EventHandler.EventResult handlePlayerEvent(Event event) {
        // Nothing is handled outside full window or before a player manager exists, and every path
        // returns null.
        if (mediaPlayerManager == null || !isFullWindow) {
            return null;
        }
        mediaPlayerManager.getVideoInfo();
        String name = event.getName();
        if (TextUtils.equals(name, "pause")) {
            // The pause event must carry a Boolean at index 1 of its params; a null there would
            // throw when unboxed.
            boolean isShowView = (boolean) event.getParams().get(1);
            TVCommonLog.i(TAG, "onEvent: isShowView = [" + isShowView + "]");
            // The pause menu opens only if the player really is paused and the sender asked for a
            // view.
            if (mediaPlayerManager.isPaused() && isShowView) {
                showMenu(FirstMenuDynamicItemInfo.MenuItemType.PAUSE);
            }
            // An active AIDefDirectionPresenter overrides the branch above, so the menu is hidden
            // at once even if it was just shown.
            if (PlayerUtils.isAnyPresenterActive(AIDefDirectionPresenter.class)) {
                hideMenu(false);
            }
        } else if (TextUtils.equals("openPlay", event.getName())) {
            // A new playback closes the menu without animation and reloads the like and dislike
            // flags, using the manager's current vid.
            hideMenu(false);
            if (menuView != null) {
                menuView.setLiked(LikeRecordManager.getInstance().isLiked(mediaPlayerManager.getCurrentVid()));
                menuView.setDisliked(LikeRecordManager.getInstance().isDisliked(mediaPlayerManager.getCurrentVid()));
            }
        } else if (TextUtils.equals("played", event.getName())
                || TextUtils.equals("play", event.getName())) {
            if (isMenuVisible()) {
                hideMenu(true);
            }
        } else if (TextUtils.equals(name, "keyEvent-singleClick") || TextUtils.equals(name, EventCode.keyEvent(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 1))) {
            togglePlayPause();
        } else if (TextUtils.equals(name, EventCode.keyEvent(KeyEvent.KEYCODE_MENU, 1))) {
            // The Menu key toggles the menu, but never opens it while the full-screen switch view
            // presenter is active.
            if (isMenuVisible()) {
                hideMenu(true);
            } else if (!isPresenterActive(FullScreenSwitchViewPresenter.class)) {
                showMenu(FirstMenuDynamicItemInfo.MenuItemType.MORE);
            }
        } else if (TextUtils.equals(name, "completion") || TextUtils.equals(name, "loading")) {
            if (isMenuVisible()) {
                hideMenu(false);
            }
        } else if (TextUtils.equals(name, "menuViewClose")) {
            // When another menu closes on a paused player, the pause menu comes back, unless the
            // pause is suppressed or either blocking presenter is active.
            if (mediaPlayerManager.isPaused() && !mediaPlayerManager.isPauseSuppressed() && !PlayerUtils.isAnyPresenterActive(AIDefDirectionPresenter.class, FullScreenSwitchViewPresenter.class)) {
                showMenu(FirstMenuDynamicItemInfo.MenuItemType.PAUSE);
            }
        } else if (TextUtils.equals(name, "keyEvent-doubleClick")) {
            handleDoubleClick();
        }
        return null;
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType windowType) {
        super.onWindowTypeChanged(windowType);
        // Leaving full window hides the menu at once; coming back only refreshes the like state,
        // and the menu stays closed.
        if (!isFullWindow) {
            hideMenu(false);
        } else {
            if (menuView != null) {
                menuView.setLiked(LikeRecordManager.getInstance().isLiked(getVid()));
                menuView.setDisliked(LikeRecordManager.getInstance().isDisliked(getVid()));
            }
        }
    }

    /**
     * Cancels any pending auto-hide before showing, so an older timer cannot close the refreshed
     * menu. Visibility is read before show(), so the timer restarts and first_menu_open is sent
     * only when the menu goes from hidden to shown. Example: Menu key while playing gives type
     * MORE, and auto-hide fires after 6000 ms; a PAUSE show on a paused player posts no auto-hide,
     * so that menu stays open until another path hides it.
     */
    private void showMenu(FirstMenuDynamicItemInfo.MenuItemType itemType) {
        getHandler().removeCallbacks(autoHideTask);
        boolean isAlreadyShow = isMenuVisible();
        if (!isViewInflated()) {
            inflateView();
        }
        menuView.show(itemType, mediaPlayerManager);
        // 获取dotNum和dislikeNum
        if (menuView.isLikeVisible()) {
            LikeCountUpdateEvent countUpdateEvent = LikeManager.getLikeEvent(getVid(), true);
            menuView.setVideoLikeData(countUpdateEvent);
        }
        if (!isAlreadyShow) {
            getHideTimer().restart();
            reportEvent("first_menu_open");
        }
        if (itemType != FirstMenuDynamicItemInfo.MenuItemType.PAUSE || !mediaPlayerManager.isPaused()) {
            getHandler().postDelayed(autoHideTask, 6 * 1000);
        }
    }

    /**
     * No thread mode is set, so EventBus delivers this on the posting thread. Events for other
     * vids are ignored; a countOnly event updates just the two counts, and any other event passes
     * the whole event to updateLikes.
     */
    @Subscribe
    public void updateLikeCount(LikeCountUpdateEvent event) {
        if (menuView != null && TextUtils.equals(event.vid, getVid())) {
            if (!event.countOnly) {
                menuView.updateLikes(event);
            } else {
                menuView.setLikeCount(event.likeCount);
                menuView.setDislikeCount(event.dislikeCount);
            }
        }

    }

    /**
     * Only events for the creator last clicked in the menu are handled. Successful add or delete
     * updates the follow button; failures only show a toast. Every toast is offset by 100 design
     * pixels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        if (event == null || TextUtils.isEmpty(event.pgcId) || !TextUtils.equals(event.pgcId, pgcId)) {
            TVCommonLog.d(TAG, "onFollowEvent invalid return!");
            return;
        }
        if (TextUtils.equals(event.status, "FOLLOW_CLOUD_ADD_SUCCESS")) {
            setCpFollowState(true);
            ToastTipsNew.getInstance().showWithOffset(QQLiveApplication.getAppContext().getString(R.string.follow_success),
                    AutoDesignUtils.designpx2px(100));
        } else if (TextUtils.equals(event.status, "FOLLOW_CLOUD_ADD_FAIL")) {
            ToastTipsNew.getInstance().showWithOffset(QQLiveApplication.getAppContext().getString(R.string.follow_failed),
                    AutoDesignUtils.designpx2px(100));
        } else if (TextUtils.equals(event.status, "FOLLOW_CLOUD_DELETE_SUCCESS")) {
            ToastTipsNew.getInstance().showWithOffset(QQLiveApplication.getAppContext().getString(R.string.unfollow_success),
                    AutoDesignUtils.designpx2px(100));
            setCpFollowState(false);
        } else if (TextUtils.equals(event.status, "FOLLOW_CLOUD_DELETE_FAIL")) {
            ToastTipsNew.getInstance().showWithOffset(QQLiveApplication.getAppContext().getString(R.string.unfollow_failed),
                    AutoDesignUtils.designpx2px(100));
        }
    }

    /**
     * Any follow update consumes the pending flag once the account has a valid login. Clearing it
     * before doFollowAdd means one login leads to at most one add.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUpdateEvent(FollowUpdateEvent event) {
        if (UserAccountInfoServer.getInstance().getAccountInfo().hasValidLogin() && followPending) {
            followPending = false;
            doFollowAdd();
        }
    }

    /**
     * Assumes menuView exists; only a missing follow view is tolerated.
     */
    private void setCpFollowState(boolean isAddFollow) {
        if (menuView.getCpFollowView() == null) {
            return;
        }
        menuView.getCpFollowView().setFollowing(isAddFollow);
    }

    /**
     * Adds the creator only when no follow record exists, so it never removes one, unlike the
     * logged-in click path, which toggles. The follow button then takes the value returned by
     * FollowStateUtils.createFollowEvent.
     */
    private void doFollowAdd() {
        if (TextUtils.isEmpty(pgcId)) {
            TVCommonLog.w(TAG, "doFollowAdd with empty id return");
            return;
        }
        PgcInfo addInfo = new PgcInfo();
        addInfo.pgcId = pgcId;
        PgcInfo info = FollowRecordManager.getPgc(addInfo.pgcId);
        if (info == null || TextUtils.isEmpty(info.pgcId)) {
            FollowRecordManager.addPgc(addInfo);
            setCpFollowState(FollowStateUtils.createFollowEvent(pgcId));
        }
    }

    // 自动隐藏菜单
    private Runnable autoHideTask = new Runnable() {
        @Override
        public void run() {
            // The check is repeated at run time because another path may already have hidden the
            // menu, and isMenuVisible is false while the view animates.
            if (isMenuVisible()) {
                hideMenu(true);
            }
        }
    };

    /**
     * Always cancels the auto-hide and stops the timer, even when the menu is already hidden.
     * first_menu_close is sent only if the menu counts as visible, so a hide during an animation
     * reports nothing.
     */
    private void hideMenu(boolean animate) {
        getHandler().removeCallbacks(autoHideTask);
        if (hideTimer != null) {
            hideTimer.stop();
        }
        if (isMenuVisible()) {
            menuView.hide(animate);
            reportEvent("first_menu_close");
        }
    }

    /**
     * Does nothing without a manager, and skips start() while the player is still starting, so no
     * second start call is issued.
     */
    private void startPlayer() {
        MediaPlayerManager mgr = this.mediaPlayerManager;
        if (mgr != null) {
            TVCommonLog.i(TAG, "startPlayer: start player");
            if (mgr.isStarting()) {
                TVCommonLog.w(TAG, "startPlayer: player is starting");
            } else {
                mgr.start();
            }
        }
    }

    /**
     * While buffering, the pause is dropped when TvBaseHelper.isDropPauseWhenBuffering() returns
     * true; otherwise it pauses as usual.
     */
    private void pausePlayer() {
        MediaPlayerManager mgr = this.mediaPlayerManager;
        if (mgr != null) {
            if (mgr.isBuffering()) {
                TVCommonLog.i(TAG, "pausePlayer: is buffering");
                if (TvBaseHelper.isDropPauseWhenBuffering()) {
                    TVCommonLog.i(TAG, "pausePlayer: drop pause");
                    return;
                }
            }
            TVCommonLog.i(TAG, "pause player");
            mgr.pause();
        } else {
            TVCommonLog.w(TAG, "pausePlayer: mMediaPlayerMgr is NULL");
        }
    }

    @Override
    public void reportEvent(String eventName, Object... args) {
        if (!isAttached || eventDispatcher == null) {
            return;
        }
        eventDispatcher.dispatch(EventFactory.create(eventName));
    }

    /**
     * Null until the menu is first opened; hideMenu checks for null because it can run before
     * that.
     */
    private CountdownTimer hideTimer;

    /**
     * The timer works in seconds on the main looper. Its position comes from the player, or 0 when
     * there is no manager, and each tick redraws the progress only while the menu is visible.
     */
    private CountdownTimer getHideTimer() {
        if (hideTimer == null) {
            hideTimer = new CountdownTimer(Looper.getMainLooper(), TimeUnit.SECONDS) {
                @Override
                protected long getCurrentPosition() {
                    if (mediaPlayerManager == null) {
                        return 0;
                    }
                    return mediaPlayerManager.getCurrentPosition();
                }

                @Override
                public void onTick() {
                    if (isMenuVisible()) {
                        menuView.updateProgress(mediaPlayerManager);
                    }
                }
            };
        }
        return hideTimer;
    }

    @Override
    public void onExit() {
        // Unregisters from the event bus before hiding, so no subscriber call reaches a presenter
        // that has exited.
        super.onExit();
        InterfaceTools.getEventBus().unregister(this);
        hideMenu(false);
    }

    @Override
    public void onKeyUp(KeyEvent event) {

    }

    /**
     * Keys outside full window or keys the player claims, such as for an ad, are handled first.
     * After that only ACTION_UP is acted on, so every ACTION_DOWN returns false.
     */
    @Override
    public boolean onKeyEvent(KeyEvent event) {
        MediaPlayerManager mediaPlayerMgr = this.mediaPlayerManager;
        int keyCode = event.getKeyCode();
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onFirstMenuViewKey() called with: event = [" + event + "]");
        }

        if (!isFullWindow) {
            TVCommonLog.i(TAG, "onPauseViewKey: Not full window! This key should not come here.");
            return false;
        }

        if (mediaPlayerMgr != null) {
            // Returning true here swallows the key before any menu logic runs.
            if (mediaPlayerMgr.isKeyConsumed(event)) {
                TVCommonLog.i(TAG, "onPauseViewKey: " + "ad need key, block this key");
                return true;
            }
        } else {
            TVCommonLog.w(TAG, "onPauseViewKey: mediaPlayerMgr is NULL");
        }

        // Only process ACTION_UP events
        if(event.getAction() ==KeyEvent.ACTION_UP ) {
            switch (keyCode) {
                // Back, escape and the media play/pause keys all resume playback and close the
                // menu, and the key is consumed.
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_ESCAPE:
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    startPlayer();
                    hideMenu(true);
                    return true;
                // The menu closes instantly and the switch view is requested with the key's
                // direction. Returning false leaves the key unconsumed.
                case KeyEvent.KEYCODE_DPAD_UP:
                    hideMenu(false);
                    PlayerUtils.sendEvent(eventDispatcher, "showSwitchView", KeyEvent.KEYCODE_DPAD_UP);
                    return false;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    hideMenu(false);
                    PlayerUtils.sendEvent(eventDispatcher, "showSwitchView", KeyEvent.KEYCODE_DPAD_DOWN);
                    return false;

                // Menu is always consumed here, but it only hides; opening comes through the Menu
                // key event in handlePlayerEvent.
                case KeyEvent.KEYCODE_MENU:
                    if (isMenuVisible()) {
                        hideMenu(true);
                    }
                    return true;

                // Any other key on a visible menu over a playing video pushes the auto-hide back
                // to 5000 ms from now. This is shorter than the 6000 ms used by showMenu.
                default:
                    if (mediaPlayerMgr != null && !mediaPlayerMgr.isPaused() && isMenuVisible()) {
                        getHandler().removeCallbacks(autoHideTask);
                        getHandler().postDelayed(autoHideTask, 5 * 1000);
                    }
                    return false;
            }
        }

        return false;
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public void onMenuItemClick(FirstMenuDynamicItemInfo.MenuItemType itemType, View view) {
        TVCommonLog.i(TAG, "MenuItemType = " + itemType);
        if (!isFullWindow) {
            return;
        }
        if (mediaPlayerManager == null) {
            return;
        }
        switch (itemType) {
            // Resuming schedules an auto-hide after 5000 ms; pausing cancels it, so the menu stays
            // over the paused video. A player that is neither paused nor playing is left alone.
            case PAUSE:
                if (mediaPlayerManager.isPaused()) {
                    startPlayer();
                    getHandler().postDelayed(autoHideTask, 5 * 1000);
                    reportClickStat("play_control", "play", "", "");
                } else if (mediaPlayerManager.isPlaying()) {
                    getHandler().removeCallbacks(autoHideTask);
                    pausePlayer();
                    reportClickStat("play_control", "pause", "", "");
                }
                break;
            // Closes this menu and dispatches menu_view_show, so the next menu can open.
            case MORE:
                hideMenu(true);
                reportClickStat("more", "", "", "");
                reportEvent("menu_view_show");
                break;
            case LIKE:
                // The stat reads the like record after onLikeClick, so the status reflects the
                // state after the click. Example: if the vid is now liked, "comment" is sent,
                // which maps to statId 2.
                menuView.onLikeClick(getVid());
                reportClickStat("comment", LikeRecordManager.getInstance().isLiked(getVid()) ? "comment" : "commented", "", "");
                break;
            case DISLIKE:
                menuView.onDislikeClick(getVid());
                reportClickStat("dislike", LikeRecordManager.getInstance().isDisliked(getVid()) ? "dislike" : "disliked", "", "");
                break;
            case POSITIVE:
            // Acts only when the view's tag is a FirstMenuDynamicItemInfo. For POSITIVE, the
            // cover_id from the action map is reported as the video id.
            case SHARE:
                Object object = view.getTag();
                if (object instanceof FirstMenuDynamicItemInfo) {
                    FirstMenuDynamicItemInfo itemInfo = (FirstMenuDynamicItemInfo) object;
                    ActionValueMap reportMap = DateUtils.toActionValueMap(itemInfo.action);
                    MediaPlayerLifecycleManager.getInstance().startAction(itemInfo.action.actionId, reportMap);
                    if (itemType == FirstMenuDynamicItemInfo.MenuItemType.SHARE) {
                        reportClickStat("share", "", "", "");
                    } else {
                        reportClickStat("full_video", "", "", reportMap.getString("cover_id"));
                    }
                }

                break;
            case PGC:
                // A HiveView opens the creator's action and remembers its pgc_id. A
                // TVCompatConstraintLayout is the follow button instead. If its tag is not item
                // info, pgcId keeps its previous value.
                if (view instanceof HiveView) {
                    hideMenu(false);
                    Object itemView = view.getTag();
                    if (itemView instanceof FirstMenuDynamicItemInfo) {
                        FirstMenuDynamicItemInfo actionItem = (FirstMenuDynamicItemInfo) itemView;
                        ActionValueMap reportMap = DateUtils.toActionValueMap(actionItem.action);
                        MediaPlayerLifecycleManager.getInstance().startAction(actionItem.action.actionId, reportMap);
                        pgcId = reportMap.getString("pgc_id");
                        reportClickStat("blogger", "", pgcId, "");
                    }
                } else if (view instanceof TVCompatConstraintLayout) {
                    Object itemView = view.getTag();
                    if (itemView instanceof FirstMenuDynamicItemInfo) {
                        FirstMenuDynamicItemInfo actionItem = (FirstMenuDynamicItemInfo) itemView;
                        ActionValueMap reportMap = DateUtils.toActionValueMap(actionItem.action);
                        pgcId = reportMap.getString("pgc_id");
                    }
                    // Logged out, the follow waits on login through the pending flag. Logged in,
                    // the follow is toggled: added when no record exists and removed otherwise.
                    if (!UserAccountInfoServer.getInstance().getAccountInfo().isLoggedIn()) {
                        hideMenu(false);
                        loginAndFollow();
                    } else {
                        PgcInfo info = new PgcInfo();
                        info.pgcId = pgcId;
                        PgcInfo recordInfo = FollowRecordManager.getPgc(info.pgcId);
                        if (recordInfo == null || TextUtils.isEmpty(recordInfo.pgcId)) {
                            FollowRecordManager.addPgc(info);
                        } else {
                            FollowRecordManager.removePgc(info);
                        }
                    }
                    reportClickStat("subscribe", "subscribe", pgcId, "");
                }
        }
    }

    /**
     * The toast and pending flag come before the login action, so a later follow update can finish
     * the follow. The flag stays set even when no live top activity is found.
     */
    private void loginAndFollow() {
        ToastTipsNew.getInstance().show(QQLiveApplication.getAppContext().getString(R.string.recorder_login_for_follow));
        followPending = true;
        Activity activity = FrameManager.getInstance().getTopActivity();
        if (activity != null && !activity.isFinishing()) {
            ActionValueMap map = new ActionValueMap();
            map.put("from", "135");
            FrameManager.getInstance().startAction(activity, 53, map);
        } else {
            TVCommonLog.e(TAG, "loginAndFollow: can not start login: " + activity);
        }
    }

    /**
     * Maps btnName to statId, then to one status key. Example: "pause" gives 0, which sets
     * playbtn_status=pause; "disliked" gives 5, which sets dislike_btn_status. Other names, such
     * as "" or "subscribe", leave -1 and add no status key.
     */
    private void reportClickStat(String btnId, String btnName, String id, String vid) {
        UniformStatData statData = StatUtil.getInitedStatData();
        Properties properties = new NullableProperties();
        properties.put("btn_name", btnId);
        int statId = -1;
        switch (btnName) {
            case "pause":
                statId = 0;
                break;
            case "play":
                statId = 1;
                break;
            case "comment":
                statId = 2;
                break;
            case "commented":
                statId = 3;
                break;
            case "dislike":
                statId = 4;
                break;
            case "disliked":
                statId = 5;
                break;
        }

        switch (statId) {
            case 0:
            case 1:
                properties.put("playbtn_status", btnName);
                break;
            case 2:
            case 3:
                properties.put("comment_btn_status", btnName);
                break;
            case 4:
            case 5:
                properties.put("dislike_btn_status", btnName);
                break;
        }

        // The id goes under bloggerid or pgc_id depending on the button; for any other button it
        // is not added.
        if (!TextUtils.isEmpty(id)) {
            if (TextUtils.equals(btnId, "blogger")) {
                properties.put("bloggerid", id);
            } else if (TextUtils.equals(btnId, "subscribe")) {
                properties.put("pgc_id", id);
            }
        }
        // The subscribe status is looked up for every click, even when id is empty, and is
        // "subscribed" only if a record with a non-empty pgcId exists.
        PgcInfo pgcInfo = FollowRecordManager.getPgc(id);
        if (pgcInfo != null && !TextUtils.isEmpty(pgcInfo.pgcId)) {
            properties.put("subscribe_btn_status", "subscribed");
        } else {
            properties.put("subscribe_btn_status", "subscribe");
        }

        if (!TextUtils.isEmpty(vid)) {
            properties.put("fullvideo_vid", vid);
        }

        // Every click shares the same page, module and event name; only the properties above tell
        // them apart.
        statData.setElementData("PlayerActivity", "module_vod_view",
                "", "", "", "", "shortvideo_player_menu_btn_click");

        StatUtil.setUniformStatData(statData, properties, PathRecorder.getInstance().getCurrentPath(), "click", null);
        StatUtil.reportUAStream(statData);
    }

    @Override
    public boolean isMenuVisible() {
        return super.isMenuVisible() && !menuView.isAnimating();
    }

    /**
     * Created lazily on the application's main looper, so every post and removal runs on the UI
     * thread.
     */
    private Handler getHandler() {
        if (handler == null)
            handler = new Handler(QQLiveApplication.getAppContext().getMainLooper());
        return handler;
    }

    @Override
    protected boolean canRequestFocus() {
        return isMenuVisible() && isFullWindow && menuView != null
                && (menuView.hasFocus() || menuView.requestFocus());
    }

    /**
     * Proceeds only when ChildModeHelper.isEnabled() returns true and the player is playing or
     * paused, with neither the switch nor the loading presenter active. The view is inflated
     * without checking first, and the click is reported only when doubleClickLike returns true.
     */
    private void handleDoubleClick() {
        if (!ChildModeHelper.isEnabled()) {
            TVCommonLog.d(TAG, "doDoubleClick: like is disabled!!");
            return;
        }
        if (mediaPlayerManager == null) {
            return;
        }

        if ((mediaPlayerManager.isPlaying() || mediaPlayerManager.isPaused())
                && !isPresenterActive(FullScreenSwitchViewPresenter.class)
                && !isPresenterActive(LoadingViewPresenter.class)) {
            inflateView();
            if (menuView.doubleClickLike(getVid())) {
                reportClickStat("double_click", "", "", "");
            }
        }

    }

    /**
     * Needs full window and video info that is not an ad; the manager's own ad flag is checked
     * again before acting. A player that is neither paused nor playing is left as is.
     */
    private void togglePlayPause() {
        if (mediaPlayerManager == null) {
            return;
        }
        VideoInfo2 videoInfo = mediaPlayerManager.getVideoInfo();
        boolean isExecute = isFullWindow && videoInfo != null && !videoInfo.isAdPlaying();
        TVCommonLog.i(TAG, "onEvent: isExecute = [" + isExecute + "]");
        if (isExecute) { // video playing & full window
            if (mediaPlayerManager.isAdPlaying()) {
                TVCommonLog.i(TAG, "onEvent: playing ad, don't do anything");
            } else if (mediaPlayerManager.isPaused()) {
                startPlayer();
            } else if (mediaPlayerManager.isPlaying()) {
                pausePlayer();
            }
        }
    }
}
