/*
 * Shows popups from the server (button, QR code or AI magic guide) over the full-screen player
 * when playback reaches set times. An "openPlay" event resets the poll loop and loads the current
 * video's popups, from DetailInfoManager's cache or by a network request. onSuccess then hands the
 * list to ProgressRefreshRunnable, which reschedules itself on a main-looper Handler. Each tick
 * picks a matching popup and shows it through showPopup, but only if canShowPopup allows it;
 * onProgressUpdate then refreshes its countdown or hides it. Player events, some key codes and a
 * switch to a small window dismiss it, and each show, click and disappear is sent as a stat event.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.data.jce.playPopup.Popup;
import com.lanvenex.video.data.jce.playPopup.ShowStrategy;
import com.lanvenex.video.data.jce.playPopup.VideoPopups;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatConstants;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.tencent.qqlive.core.request.OperationInterveneRequest;
import com.tencent.qqlive.core.request.OperationInterveneResponse;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.media.model.PlaySpeed;
import com.tencent.qqlivetv.model.detail.DetailInfoManager;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.utils.TimeFormatUtils;
import com.tencent.qqlivetv.windowplayer.base.AbstractModulePresenter;
import com.tencent.qqlivetv.windowplayer.base.EventListener;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.engine.EventFactory;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.event.EventDispatcher;
import com.tencent.qqlivetv.windowplayer.helper.AiMagicGuideHelper;
import com.tencent.qqlivetv.windowplayer.module.ui.view.PopupDynamicView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Properties;

/**
 * 实现浮层popup展示
 */
public class PopupViewPresenter extends BasePresenter<PopupDynamicView> implements OperationInterveneResponse.IResponseListener, EventListener {
    /**
     * Shows time-based popups over the player. A 900 ms poll picks the popup whose startTime
     * playback has just reached, and hides it once playback leaves startTime..startTime+duration.
     * Ids already shown are kept in memory and in device storage.
     */
    private static final String TAG = "PopupViewPresenter";

    /**
     * Created in attachPlayerContext, so the poll loop in ProgressRefreshRunnable needs
     * attachPlayerContext to have run before any popups arrive.
     */
    private Handler mainHandler;  //运行在主线程的handler
    /**
     * Set in loadPopupInfo and passed to AiMagicGuideHelper when the AI guide popup is shown.
     */
    private String cid; //栏目cid
    private String vid; //当前视频id


    /**
     * Reference compared against each tick's match so the same popup is not shown again; it is
     * cleared by hidePopup, and fillPopupProperties reads it for stat fields.
     */
    private Popup currentPopup; //当前正在显示的popup

    /**
     * 开始加载读取视频当前播放时间的ProgressRefreshRunnable
     */
    private ProgressRefreshRunnable progressRefreshRunnable;

    /**
     * Null until the first id is loaded or recorded; it holds ids from storage plus ids shown in
     * this session.
     */
    private HashSet<String> shownPopupIds;//用来去重已经展示过的popup

    public PopupViewPresenter(PlayerType playerType, PlayerManager2 playerMgr) {
        super(playerType, playerMgr, TVCommonLog.isDebug());
    }

    /**
     * Null means storage has not been read yet. After the first read it holds the comma-joined id
     * list, and recordShownPopup appends to it before writing it back.
     */
    private String cachedPopupList = null;//内存中缓存一下,少走缓存;

    @Override
    public void attachPlayerContext(PlayerContext playerContext) {
        super.attachPlayerContext(playerContext);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    //只要有一个其他模块在展示,就不展示popup
    private boolean isAnyOtherModuleShowing() {
        // The order only decides which module gets logged. Any one of these that is showing blocks
        // a new popup.
        Class[] modulesClassArray = new Class[]{
                DanmakuViewPresenter.class,
                MenuViewPresenter.class,
                AiMagicViewPresenter.class,    //ai魔力
                AiMagicGuideViewPresenter.class,    //ai魔力
                InteractNodeChoosePresenter.class,
                StatusRollPresenter.class,

                FirstMenuViewPresenter.class,
                PauseViewPresenter.class,
                OperationBubblePresenter.class,
                PreviewViewPresenter.class,
                ChildClockTimeTipsPresenter.class,
                ChildClockTimeUpPresenter.class,
                TipsViewPresenter.class,
                ErrorViewPresenter.class,  //出错提示
        };
        for (Class clazz : modulesClassArray) {
            // getModulePresenter may return null for a module that is not present, and such a
            // module counts as not showing.
            final AbstractModulePresenter modulePresenter = getModulePresenter(clazz);
            if (modulePresenter != null && modulePresenter.isShowing()) {
                TVCommonLog.d(TAG, "moduleName=" + clazz + " ,isShowing=" + modulePresenter.isShowing());
                return true;
            }
        }
        return false;
    }

    @Override
    public void createView() {
        mView = new PopupDynamicView(MediaPlayerLifecycleManager.getInstance().getContextWrapper());
    }

    @Override
    protected void registerHandlers() {
        //新的openPlay会重置所有,开始重新请求
        registerEvents("openPlay").handle(() -> {
            resetAndLoadPopups();
        });


        //有其他模块或事件发生,则隐藏popup
        registerEvents("completion", "loading", "pause", "player_exit", "retryPlayerStart", "retryPlayerStart", "show_dolby_audio_exit_view",
                "ACCOUNT_STRIKE_SHOW", "showPlayerDialog", "CHILD_CLOCK_SHOW",
                "def_guide_show", "def_guide_show", "danmaku_setting_open", "open_danmaku_repoort", "danmaku_repoort_show", "showRemmen", "AI_MAGIC_VIEW_SHOWED"
                , "operation_intervene_view_showed", "operation_intervene", "statusbarOpen", "jump_interact_node", "show_story_tree_only")
                .handle(this::onDismiss);

        // Menus, errors, ads and speed changes all hide the popup; hidePopup does nothing if it is
        // not showing, so repeated events are harmless.
        registerEvents("SHOW_KANTA_MENU", "menu_view_show", "menuViewOpen", "first_menu_open").handle(this::onDismiss);
        registerEvents("error", "errorBeforPlay").handle(this::onDismiss);
        registerEvents("adPreparing", "adPrepared", "adPlay", "adplay", "mid_ad_start", "postroll_ad_preparing", "postroll_ad_prepared").handle(this::onDismiss);
        registerEvents("play_speed_update").handle(this::onDismiss);

        // Each of these key codes dismisses the popup through onDismiss and is reported as a
        // non-timeout disappear.
        registerCodeEvent(82).handle(this::onDismiss);
        registerCodeEvent(4).handle(this::onDismiss);
        registerCodeEvent(23).handle(this::onDismiss);
        registerCodeEvent(20).handle(this::onDismiss);
        registerCodeEvent(21).handle(this::onDismiss);
        registerCodeEvent(19).handle(this::onDismiss);
        registerCodeEvent(22).handle(this::onDismiss);
    }

    private void resetAndLoadPopups() {
        // The pending tick is removed and the list is cleared, so a tick that is already running
        // finds no popups and does not repost itself. The loop starts again only when onSuccess
        // supplies a new list.
        if (progressRefreshRunnable != null) {
            mainHandler.removeCallbacks(progressRefreshRunnable);
            progressRefreshRunnable.clearPopups(); //清理旧的
        }
        loadPopupInfo(getVideo());
    }

    private void showPopup(Popup popup) {
        // This in-memory check runs before canShowPopup has loaded stored ids, so on the first
        // call only this session's ids are seen here; canShowPopup then checks the stored ones for
        // non-guide types.
        if (popup == null || TextUtils.isEmpty(popup.id)) {
            return;
        }
        if (shownPopupIds != null && shownPopupIds.contains(popup.id)) {
            return; //已经做过了
        }
        if (!canShowPopup(popup)) {
            return;
        }
        boolean isShowSuccess = false;
        // Type 0 is a button popup and type 1 a QR code, as fillPopupProperties labels them; type
        // 2 is the AI magic guide. Any other type shows nothing and is not recorded.
        if (popup.type == 0) { //PlayCenterPopupType
            isShowSuccess = showButtonPopup(popup);
        } else if (popup.type == 1) {
            isShowSuccess = showQrcodePopup(popup);
        } else if (popup.type == 2) {
            isShowSuccess = showAiMagicMirrorFaceGuidePopup(popup);
        }
        // The id is recorded only after a successful show, so a popup the view refused can match
        // again on a later tick.
        if (isShowSuccess) {
            recordShownPopup(popup.id);
            currentPopup = popup;
        }
    }

    //按钮类型popup
    private boolean showButtonPopup(Popup popup) {
        // show() comes before the view call so the module is visible when the popup is drawn; if
        // the view refuses, the module stays shown but isShowing stays false, because isShowing
        // also needs mView.isPopupShowing().
        this.show();
        if (mView.showButtonPopup(popup)) {
            currentPopup = popup;
            this.reportPopupShow(false);
            return true;
        }
        return false;
    }

    //二维码类型popup
    private boolean showQrcodePopup(Popup popup) {
        this.show();
        if (mView.showQrcodePopup(popup)) {
            currentPopup = popup;
            this.reportPopupShow(false);
            return true;
        }
        return false;
    }

    /**
     * Unlike the other two types, this one sends no show stat; it records the show with
     * AiMagicGuideHelper and dispatches an event instead.
     */
    private boolean showAiMagicMirrorFaceGuidePopup(Popup popup) {
        this.show();
        if (mView.showAiMagicGuide(popup)) {
            TVCommonLog.i(TAG, "showAiMagicMirrorFaceGuide success");
            mView.setVisibility(View.VISIBLE);
            AiMagicGuideHelper.recordShown(cid, vid);
            AiMagicGuideHelper.recordShowTime(cid, vid);
            dispatchMessage("ai_magic_guid_invideo_show");
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onWindowTypeChanged(final MediaPlayerConstants.WindowType winType) {
        super.onWindowTypeChanged(winType);
        // Leaving full screen hides the popup, and canShowPopup also rejects new ones while
        // mIsFull is false.
        if (!mIsFull) {
            //小窗,隐藏popup
            hidePopup(false);
        }
    }

    private void loadPopupInfo(Video current) {
        if (current == null) {
            TVCommonLog.e(TAG, "loadAiGuideInfo fail");
            return;
        }
        vid = current.vid;
        // An empty cid is used when there is no player manager.
        cid = mPlayerMgr != null ? mPlayerMgr.getCid() : ""; //保证cid跟当前一致
        //先读缓存,有的话不加载
        VideoPopups videoPopups = DetailInfoManager.getInstance().getVideoPopups(cid, vid);
        // On a cache hit onSuccess runs at once, so the poll loop starts without a request.
        if (videoPopups != null) {
            onSuccess();
            return;
        }
        // The stored bubble info for this cid is cleared to null before the new request is sent.
        DetailInfoManager.getInstance().setDetailOperationBubbleInfo(cid, null);
        //真开始发请求,重新创建request
        final OperationInterveneRequest request = new OperationInterveneRequest("continuous_play", cid);
        // The request is posted to the main thread, and its response object calls back onSuccess
        // or onFailure on this presenter.
        ThreadPoolUtils.postRunnableOnMainThread(() -> {
            requestOperationIntervene(request);
        });
    }

    private void requestOperationIntervene(OperationInterveneRequest request) {
        request.setRequestMode(3);
        InterfaceTools.netWorkService().get(request, new OperationInterveneResponse("continuous_play", cid, this));
    }

    /**
     * currentPosition is in ms; the window ends on a whole second. With startTime 65300, positions
     * 65300..66999 match. When several match, the latest startTime wins; on
     * equal startTime, the later list entry wins.
     */
    private Popup findPopupAt(long currentPosition, ArrayList<Popup> popups) { //毫秒级
        Popup found = null;
        // Integer division drops the milliseconds, so the upper bound is compared in whole seconds
        // while the lower bound stays exact. With startTime 65300, position 65200 fails the first
        // test even though it is in the same second.
        int currentPositionSeconds = (int) (currentPosition / 1000);
        for (Popup popup : popups) {
            ShowStrategy showStrategy = popup.showStrategy;
            if (showStrategy == null) {
                continue;
            }
            //当前位置是否在popup开始后的2秒内
            if (currentPosition >= showStrategy.startTime
                    && currentPositionSeconds < showStrategy.startTime / 1000 + 2) {
                // Using <= means that a later entry with an equal startTime replaces an earlier
                // one.
                if (found == null || found.showStrategy.startTime <= showStrategy.startTime) {
                    found = popup;
                }
            }
        }
        return found;
    }

    //定时更新进度
    private void onProgressUpdate(long currentPosition, long totalDuration) { //毫秒级
        // With no current popup there is nothing to refresh or time out.
        if (currentPopup == null) {
            return;
        }
        final ShowStrategy showStrategy = currentPopup.showStrategy;
        // startTime and duration are compared in the same milliseconds as currentPosition. With
        // startTime 65300 and duration 10000, positions 65300..75299 keep the popup and 75300
        // hides it as a timeout.
        if (showStrategy != null && currentPosition >= showStrategy.startTime && currentPosition < (showStrategy.startTime + showStrategy.duration)) { //在有效区间内,那么应该显示
            if (mView != null && isShowing()) {
                int viewType = mView.getCurrentViewType();
                // Only view types 0 and 1 get a progress update; the AI guide view is just timed
                // out by the else branch.
                if (viewType == 0 || viewType == 1) { //只用这两个类型
                    mView.updateProgress(currentPosition, totalDuration);
                }
            }
        } else {
            hidePopup(true); //不在有效区间,主动隐藏
        }
    }

    private boolean canShowPopup(Popup popup) {
        if (popup == null) {
            TVCommonLog.d(TAG, "mCurrentVideo or Popup is null");
            return false;
        }
        // Only one popup can show at a time, because a popup already showing makes isShowing true.
        if (!mIsFull || isShowing() || isAnyOtherModuleShowing()) {
            return false;
        }
        final PlaySpeed curSpeed = mPlayerMgr.getPlaySpeed();
        // Any speed other than the original blocks the popup, and a "play_speed_update" event also
        // dismisses one that is showing.
        if (PlaySpeed.SPEED__ORIGIN != curSpeed) {
            TVCommonLog.d(TAG, "curSpeed=" + curSpeed);
            return false;
        }

        if (popup.type == 2) {

            if (getVideo() == null) {
                return false;
            }
            // The delay defaults to 0 when the strategy or its guide strategy is missing.
            int if_show_guide_delay_ms = 0;
            if (popup.showStrategy != null && popup.showStrategy.guideStrategy != null) {
                if_show_guide_delay_ms = popup.showStrategy.guideStrategy.delayMs;
            }
            // AI guide popups are gated only by AiMagicGuideHelper, not by the stored id list
            // checked below.
            if (!AiMagicGuideHelper.isAllowedToShow(mPlayerMgr != null ? mPlayerMgr.getCid() : "", getCurrentVideoId(), if_show_guide_delay_ms)) {
                return false;
            }
        } else {
            //非aimagic类型判断是否已经展示过
            loadShownPopupsFromCache();
            if (shownPopupIds != null && shownPopupIds.contains(popup.id)) {
                // The storage key is fixed and not tied to cid or vid, so an id recorded for one
                // video also blocks it in later videos and sessions.
                TVCommonLog.d(TAG, "popup.id=" + popup.id + " is showed in current video.");
                return false;
            }
        }
        return true;
    }


    //记录展示过的popup
    private void recordShownPopup(String popupId) {
        if (TextUtils.isEmpty(popupId)) {
            return;
        }
        // Stored ids must be loaded first; otherwise cachedPopupList would be non-null and the
        // stored list would never be read, and the write below would overwrite it.
        loadShownPopupsFromCache();
        if (shownPopupIds == null) {
            shownPopupIds = new HashSet<>();
        }
        shownPopupIds.add(popupId);

        if (cachedPopupList == null) {
            // Every id is followed by a comma, e.g. "a,b,". The trailing empty piece is dropped on
            // split, and empty ids are skipped when reading.
            cachedPopupList = popupId + ",";
        } else {
            cachedPopupList += popupId + ",";
        }

        DeviceHelper.setValueForKey("cache_popup_list", cachedPopupList);
    }

    //从本地存储读取展示过的popup
    private void loadShownPopupsFromCache() {
        if (cachedPopupList != null) {
            return;
        }
        // cachedPopupList becomes "" when nothing is stored, so later calls still return early and
        // recordShownPopup appends to it.
        cachedPopupList = DeviceHelper.getStringForKey("cache_popup_list", "");
        final String[] ids = TextUtils.isEmpty(cachedPopupList) ? null : cachedPopupList.split(",");
        if (ids != null && ids.length > 0) {
            if (shownPopupIds == null) {
                shownPopupIds = new HashSet<>();
            }
            for (String id : ids) {
                if (!TextUtils.isEmpty(id)) {
                    shownPopupIds.add(id);
                }
            }
        }
    }

    @Override
    public boolean isShowing() {
        // Both the base presenter and the view must report showing, so a module that was shown but
        // whose view refused the popup does not count.
        return super.isShowing() && mView.isPopupShowing();
    }

    public boolean isBubbleOrQrcodeShowing() {
        if (mIsFull && isShowing()) {
            int viewType = mView.getCurrentViewType();
            // Only button and QR code views count as a bubble for callers and for back-key
            // handling.
            if (viewType == 0 || viewType == 1) {
                return true;
            }
        }
        return false;
    }

    public boolean isPopupExpanded() {
        if (mIsFull && isShowing()) {
            return mView.isExpanded();
        }
        return false;
    }

    public void hidePopup(boolean isFromTimeout) {
        // The disappear stat is sent before dismiss and before currentPopup is cleared, because
        // fillPopupProperties reads currentPopup for popup_id and bubble_type.
        if (isShowing()) {
            reportPopupDisappear(isFromTimeout);
            mView.dismiss();
            currentPopup = null;
        }
    }

    @Override
    public void onDismiss() {
        hidePopup(false);
    }

    @Override
    protected boolean canHandleBackKey() {
        return isBubbleOrQrcodeShowing() && mView.canHandleBackKey();
    }

    @Override
    public boolean onKeyDown(KeyEvent event) {
        boolean isShowing = isShowing();
        // Keys are only taken while a full-screen popup is showing; otherwise every key passes
        // through with false.
        if (mIsFull && isShowing) {
            final int action = event.getAction();
            final int keyCode = event.getKeyCode();
            TVCommonLog.i(TAG, "dispatchKeyEvent event.getKeyCode() = " + keyCode + " action =  " + action);
            if ((action == KeyEvent.ACTION_UP) && ((keyCode == KeyEvent.KEYCODE_BACK) || keyCode == KeyEvent.KEYCODE_BACKSLASH)) {
                return handleBackKey();
            } else if (action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_MENU) {
                // The popup is hidden and the menu key is sent again as a "keyEvent" on the event
                // bus, so other modules still receive it and the key is consumed here only when
                // that dispatch was possible.
                if (mView != null && mView.isPopupShowing()) {
                    hidePopup(false);
                    if (mPlayerMgr != null && mEventBus != null) {
                        final Event newEvent = EventFactory.create("keyEvent");
                        newEvent.addParam(mPlayerMgr);
                        newEvent.addParam(event);
                        EventDispatcher.dispatch(mEventBus, newEvent, event);
                        return true;
                    } else {
                        TVCommonLog.e(TAG, "dispatchKeyEvent menu fail,null mMediaPlayerMgr");
                        return false;
                    }
                }
            } else if ((action == KeyEvent.ACTION_UP)
                    && ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER))) {
                return handleOkKey();
            }
            return false;
        }

        TVCommonLog.i(TAG, "dispatchKeyEvent mIsFull: " + mIsFull + " isShowing =  " + isShowing + ", mViewShowing: "
                + mView.isPopupShowing());

        return false;
    }

    private boolean handleOkKey() {
        int viewType = mView.getCurrentViewType();
        // View type 1 expands to the full-screen QR code and reports it with the full-screen show
        // stat; while expanded, the poll loop skips matching and timeouts.
        if (viewType == 1) {
            mView.expand();
            reportPopupShow(true);
            return true;
        } else if (viewType == 0
                && currentPopup != null && currentPopup.type == 0) { //PlayCenterPopupType
            // With no focused button action the OK key is not consumed.
            Action focusedAction = mView.getFocusedButtonAction();
            if (focusedAction != null) {
                final NullableProperties ext = new NullableProperties();
                // The click stat gets the action's fields here, and reportPopupClick adds the
                // popup fields later.
                TimeFormatUtils.fillActionProperties(ext, focusedAction);
                MediaPlayerLifecycleManager.getInstance().startAction(focusedAction);
                // The click is reported before hidePopup so that currentPopup still supplies
                // popup_id and bubble_type.
                reportPopupClick(ext);
                hidePopup(false);
                TimeFormatUtils.onActionClicked(focusedAction);
                return true;
            }
        }
        return false;
    }

    private boolean handleBackKey() {
        if (mView != null && mView.isPopupShowing()) {
            // Back first collapses an expanded QR code and only hides the popup on the next press;
            // both cases consume the key.
            if (mView.isExpanded()) {
                mView.collapse();
            } else {
                hidePopup(false);
            }
            return true;
        } else {
            return false;
        }
    }


    private void fillPopupProperties(Properties properties) {
        if (properties == null) {
            return;
        }
        properties.put("cid", mPlayerMgr != null ? mPlayerMgr.getCid() : "");
        properties.put("vid", getCurrentVideoId());
        // bubble_type is left out for AI guide popups (type 2) and when no popup is current.
        String bubbleType = null;
        if (currentPopup != null) {
            properties.put("popup_id", currentPopup.id);
            if (currentPopup.type == 0) { //PlayCenterPopupType
                bubbleType = "button";
            } else if (currentPopup.type == 1) {
                bubbleType = "qrcode";
            }
        }
        if (!TextUtils.isEmpty(bubbleType)) {
            properties.put("bubble_type", bubbleType);
        }
    }

    //popup展示上报, isFullQrcode为true时为全屏二维码展示
    private void reportPopupShow(boolean isFullQrcode) {
        UniformStatData uniformStatData = StatUtil.getInitedStatData();
        // true is used only when the QR code is expanded from handleOkKey; normal popup shows pass
        // false.
        String eid = isFullQrcode ? "activity_qrcode_fullscreen_show" : "activity_bubble_appear";
        uniformStatData.setElementData(UniformStatConstants.Page.PAGE_PLAYER_ACTIVITY.pageName, "pop-up", null, null, null, null, eid);
        //公共字段：cid,vid,popup_id,bubble_type
        NullableProperties properties = new NullableProperties();
        fillPopupProperties(properties);
        StatUtil.setUniformStatData(uniformStatData, properties, PathRecorder.getInstance().getPath(), "show", null);
        StatUtil.reportUAStream(uniformStatData);

    }

    private void reportPopupDisappear(boolean isAutoDisappear) {
        UniformStatData uniformStatData = StatUtil.getInitedStatData();
        uniformStatData.setElementData(UniformStatConstants.Page.PAGE_PLAYER_ACTIVITY.pageName, "pop-up", null, null, null, null, "activity_bubble_disappear");
        Properties properties = new NullableProperties();
        fillPopupProperties(properties);
        // hidePopup(true) comes only from onProgressUpdate's timeout; every other hide is reported
        // as back_button.
        properties.put("disappear_type", isAutoDisappear ? "timeout" : "back_button");
        StatUtil.setUniformStatData(uniformStatData, properties, PathRecorder.getInstance().getPath(), "", null);
        StatUtil.reportUAStream(uniformStatData);
    }

    private void reportPopupClick(Properties properties) {
        UniformStatData uniformStatData = StatUtil.getInitedStatData();
        uniformStatData.setElementData(UniformStatConstants.Page.PAGE_PLAYER_ACTIVITY.pageName, "pop-up", null, null, null, null, "activity_bubble_click");
        // The caller's properties already hold the action fields, and the popup fields are added
        // on top of them.
        fillPopupProperties(properties);
        StatUtil.setUniformStatData(uniformStatData, properties, PathRecorder.getInstance().getPath(), "click", null);
        StatUtil.reportUAStream(uniformStatData);
    }

    @Override
    public void onSuccess() {
        // The list is read with the player manager's current cid and video id, which is also the
        // key path taken on a cache hit in loadPopupInfo.
        VideoPopups videoPopups = DetailInfoManager.getInstance().getVideoPopups(mPlayerMgr != null ? mPlayerMgr.getCid() : "", getCurrentVideoId());
        if (videoPopups == null || videoPopups.popups == null || videoPopups.popups.isEmpty()) {
            TVCommonLog.d(TAG, "onSuccess, but videoPopups or videoPopups.popups is null");
            return;
        }
        TVCommonLog.d(TAG, "onSuccess");
        // One runnable is reused across videos, and a new list replaces the old one before the
        // first tick runs.
        if (progressRefreshRunnable == null) {
            progressRefreshRunnable = new ProgressRefreshRunnable();
        }
        progressRefreshRunnable.setPopupsAndRun(videoPopups.popups);
    }

    //请求失败
    @Override
    public void onFailure() {
    }

    /**
     * Polls the player every 900 ms, under the match window in findPopupAt (over 1 s), so at normal
     * speed at least one tick lands inside it. The loop ends when the presenter detaches or the
     * list is cleared or empty.
     */
    private class ProgressRefreshRunnable implements Runnable {
        /**
         * Set by setPopupsAndRun and nulled by clearPopups; a null or empty list stops the loop at
         * the next tick.
         */
        private ArrayList<Popup> popups;//当前视频popup

        public void setPopupsAndRun(ArrayList<Popup> popups) {
            this.popups = popups;
            // The first tick runs at once on the caller's thread, and later ticks run through
            // mainHandler.
            run();
        }

        public void clearPopups() { //为null时,run就不再发送任务
            this.popups = null;
        }

        @Override
        public void run() {
            if (!mIsAttached) {
                return;
            }
            if (popups == null || popups.isEmpty()) {
                return;
            }
            // While the QR code is expanded, matching and timeouts pause, but the loop keeps
            // rescheduling.
            if (!isPopupExpanded()) {
                final MediaData playerData = getPlayerData();
                long currentPosition = playerData != null ? playerData.getCurrentPosition() : 0;
                // Position 0 is treated as no playback yet, so nothing is matched or timed out.
                if (currentPosition > 0) {
                    // update progress
                    Popup topPriorityPopup = findPopupAt(currentPosition, popups);
                    // The same popup is found again on each tick of its match window, and the
                    // reference check skips reshowing it. If the user closed it, currentPopup is
                    // null, hidePopup does nothing and showPopup rejects the recorded id.
                    if (topPriorityPopup != null && topPriorityPopup != currentPopup) {
                        hidePopup(false);
                        showPopup(topPriorityPopup);
                    }
                    // This still runs after a new popup fails to show; with currentPopup then null
                    // it simply returns.
                    onProgressUpdate(currentPosition, playerData.getDuration());
                }
            }
            // Rescheduling happens on every tick that passes the two early returns, including
            // ticks skipped while expanded.
            mainHandler.postDelayed(this, 900);
        }
    }
}
