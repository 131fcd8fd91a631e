/*
 * Shows a panel listing the danmaku currently held by DanmakuViewPresenter so the user can report
 * them, pausing playback while it is open and resuming it on close. An "open_danmaku_repoort"
 * event leads to showView with data, which drops duplicate ids, refuses with a toast when nothing
 * is left, and hands the view the reportedIds set. A successful "login_result" re-shows the panel
 * without reloading its data. hideView empties the view, resumes a pausing player and announces
 * the close. Leaving full screen or releasing Back or Escape closes the panel, and play events
 * decide when reportedIds is cleared.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.model.danmaku.DanmakuSettingManager;
import com.tencent.qqlivetv.model.danmaku.data.DanmakuItem;
import com.tencent.qqlivetv.tvplayer.PlayerEventReporter;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.widget.toast.ToastTipsNew;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.ui.view.DanmakuReportView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DanmakuReportPresenter extends BasePresenter<DanmakuReportView>{
    private boolean wasPlaying = false;

    // 记录已举报的弹幕
    private final Set<Long> reportedIds = new HashSet<>();
    /**
     * Set when a play event arrives while the player is ready and the panel is open. The next hideView then clears
     * reportedIds and resets this flag.
     */
    private boolean reportShown = false;
    /**
     * 构造方法
     *
     * @param playerType     播放类型
     * @param playerManager 播放器管理对象
     */
    public DanmakuReportPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager, TVCommonLog.isDebug());
    }

    @Override
    public void initView() {
        createView(2131362075);

    }

    @Override
    public void bindListeners() {
        view.setCustomOnKeyListener(keyListener);
    }

    @Override
    protected boolean filterEvent(Event event, MediaPlayerManager manager, VideoInfo2 videoInfo) {
        // When danmaku is switched off for this player, returns true without consulting the base
        // filter, whatever the event is.
        if(!DanmakuSettingManager.getInstance().isDanmakuEnabled(playerManager)){
            return true;
        }
        return super.filterEvent(event, manager, videoInfo);
    }

    @Override
    protected void registerHandlers() {
        // All four playback events share onPlayEvent; only "openPlay" has an extra effect there,
        // clearing reportedIds when the panel is not showing.
        registerEvents(new String[]{"play", "openPlay", "adPlay", "played"})
                .handleEvent(this::onPlayEvent);

        registerEvents(new String[]{"open_danmaku_repoort"}).handleAction(this::showWithData);

        registerEvents(new String[]{"login_result"}).handleEvent(this::dispatchEvent);
    }

    /**
     * When the player is ready and the panel is open, the panel is announced as shown and playback is paused. Otherwise
     * an "openPlay" clears reportedIds, so a new video starts with nothing marked as reported.
     */
    private void onPlayEvent(Event event){
        if (isPlayerReady() && view != null && view.getVisibility() == View.VISIBLE) {
            reportShown = true;
            dispatchMessage("danmaku_repoort_show");
            wasPlaying = false;
            if(!playerManager.isPaused()){
                TVCommonLog.i("DanmakuReportPresenter", "[dm] pause mediaplayer");
                playerManager.pause();
            }
        } else {
            if(TextUtils.equals("openPlay", event.getName())){
                reportedIds.clear();
            }
        }
    }

    /**
     * 打开界面
     */
    private boolean showWithData() {
        return showView(true);
    }

    /**
     * 处理用户信息
     *
     * @param event
     */
    private void dispatchEvent(Event event) {
        // The login result is parameter 0 and counts as failure when absent. Re-showing passes
        // needData false, so the list already in the view is kept. The wait flag is cleared
        // whatever the outcome, so a later result is ignored until the view sets the flag again.
        boolean success = event.getBooleanParam(0, false);
        if (view != null) {
            if (view.isWaitLoginedResult() && success) {
                showView(false);
            }
            view.setWaitLoginedResult(false);
        }
    }


    @Override
    protected boolean requestViewFocus() {
        // Only a visible panel in full screen takes focus; hasFocus short-circuits, so
        // requestFocus runs only when focus is not already held.
        return isFullScreen && view != null && view.getVisibility() == View.VISIBLE && (view.hasFocus() || view.requestFocus());
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType type) {
        super.onWindowTypeChanged(type);

        // Leaving full screen closes a visible panel, which also resumes a pausing player through
        // hideView.
        if (!isFullScreen && view != null && view.getVisibility() == View.VISIBLE) {
            hideView();
        }
    }




    /**
     * Returns null when no DanmakuViewPresenter is found; otherwise keeps the first item of each
     * id in list order, so ids a, b, a, c give a, b, c.
     */
    private List<DanmakuItem> getUniqueDanmakus() {
        // 从播放器过滤重复数据
        DanmakuViewPresenter presenter = findPresenter(DanmakuViewPresenter.class);
        if(presenter == null){
            return null;
        }
        List<DanmakuItem> danmakuList = presenter.getDanmakuList();
        Set<String> seenIds = new HashSet<>();
        List<DanmakuItem> uniqueList = new ArrayList<>();

        for (DanmakuItem item : danmakuList) {
            if (!seenIds.contains(item.getDanmakuId())) {
                seenIds.add(item.getDanmakuId());
                uniqueList.add(item);
            }
        }

        return uniqueList;
    }

    /**
     * 显示界面
     *
     * @param needData 是否需要数据填充
     */
    private boolean showView(boolean needData) {
        TVCommonLog.i("DanmakuReportPresenter", "[dm] showView needData " + needData);
        List<DanmakuItem> uniqueList = getUniqueDanmakus();
        // Only the data path needs a list; with needData false a null or empty result is ignored
        // and the view keeps its rows.
        if (needData &&  (uniqueList == null || uniqueList.size() == 0)) { // 无数据
            TVCommonLog.i("DanmakuReportPresenter", "[dm] showView has no data ");
            ToastTipsNew.getInstance().showToast(QQLiveApplication.getAppContext().getString(2131493153));
            return false;
        }

        dispatchMessage("danmaku_repoort_show");
        wasPlaying = playerManager.isPaused();
        if(!playerManager.isPaused()){
            playerManager.pause();
        }
        if (!isPlayerReady()) {
            PlayerEventReporter.report("PlayerActivity", "video_player_barragereport_show", null, null, false, "show",
                    null, "ChosenList", "barrage");
        }

        prepareView();
        view.setVisibility(View.VISIBLE);
        view.setReportedIds(reportedIds);
        // 清除收到的之前的信息
        view.setWaitLoginedResult(false);
        if (needData) {
            VideoInfo2 videoInfo = playerManager.getVideoInfo();
            view.setVideoInfo(videoInfo);
            view.setData(uniqueList);
        }
        view.requestDefaultFocus();
        return true;
    }

    @Override
    public void hideView() {
        TVCommonLog.i("DanmakuReportPresenter", "[dm] hideView ");
        // reportedIds is emptied on close only when a play event arrived while the panel was open;
        // otherwise reported ids carry over to the next opening.
        if(reportShown){
            reportedIds.clear();
            reportShown = false;
        }
        if (view != null) {
            // 隐藏后请求结果不再处理
            view.setWaitLoginedResult(false);
            view.setData(new ArrayList<DanmakuItem>());
            view.clearFocus();
            view.setVisibility(View.GONE);
        }
        // Resume is attempted before the hide message, so the flag it carries reflects the state
        // after resuming: true once the player is no longer pausing.
        if (playerManager.isPausing()) {
            playerManager.resume();
        }
        dispatchMessage("danmaku_repoort_hide", !playerManager.isPausing());
    }

    View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // Only the release of Back or Escape closes the panel and is consumed; the press
            // itself and every other key return false and pass on.
            if (!((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) && event.getAction() == KeyEvent.ACTION_UP)) {
                return false;
            }
            hideView();
            return true;
        }
    };

    @Override
    public void dispatchMessage(String event, Object... args) {
        PlayerUtils.notifyEvent(playerType, event, playerManager, args);
    }
}
