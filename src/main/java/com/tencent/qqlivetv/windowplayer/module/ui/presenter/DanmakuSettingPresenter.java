/*
 * Shows the danmaku settings panel in full screen, hides it after 30 seconds without key input,
 * and on each close reports the current speed, font size and alpha together with whether any
 * changed since the panel opened. settingVisible gates everything: showSetting sets it before
 * starting the timer, and scheduleHide does nothing while it is false, so a stale timer, a
 * repeated hide or a hide event on a closed panel has no effect. Key presses restart the timer,
 * Back or Escape closes at once, and changes made in the view are broadcast as
 * "danmaku_setting_update".
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.model.danmaku.DanmakuSettingManager;
import com.tencent.qqlivetv.tvplayer.PlayerEventReporter;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.ui.view.DanmakuSettingView;

import java.util.HashMap;
import java.util.Map;

public class DanmakuSettingPresenter extends BasePresenter<DanmakuSettingView>{

    /**
     * Captured in showSetting and overwritten on each close; they are the baseline for isChanged
     * in the close report.
     */
    private int lastSpeed;
    private int lastFontSize;
    private int lastAlpha;

    /**
     * 构造方法
     *
     * @param playerType     播放类型
     * @param playerManager 播放器管理对象
     */
    public DanmakuSettingPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager, TVCommonLog.isDebug());
    }

    @Override
    public void initView() {
        createView(2131362076);

    }

    @Override
    public void bindListeners() {
        view.setCustomOnKeyListener(keyListener);
        view.setOnSettingChangeListener(() -> notifySettingUpdate());

    }

    private void notifySettingUpdate() {
        PlayerUtils.postEvent(playerType, "danmaku_setting_update");
    }

    @Override
    protected boolean filterEvent(Event event, MediaPlayerManager manager, VideoInfo2 videoInfo) {
        if(!DanmakuSettingManager.getInstance().isDanmakuEnabled(playerManager)){
            return true;
        }
        return super.filterEvent(event, manager, videoInfo);
    }

    @Override
    protected void registerHandlers() {
        // Any of these events closes an open panel through the same reporting path as Back.
        registerEvents(new String[]{
                "menuViewOpen",
                "statusbarOpen",
                "stop",
                "player_exit",
                "completion",
                "mid_ad_start",
                "openPlay"}).handleAction(this::hideSetting);


        registerEvents(new String[]{"danmaku_setting_open"}).handleAction(this::onSettingOpen);

    }

    private void onSettingOpen() {
        // An open request outside full screen is dropped.
        if(isFullScreen){
            showSetting();
        }
    }


    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType type) {
        super.onWindowTypeChanged(type);

        // Leaving full screen closes the panel whenever the view exists, sending the same report
        // as a normal close.
        if (!isFullScreen && view != null ) {
            hideSetting();
        }
    }


    public void showSetting() {
        // Must be set before scheduleHide(true), which returns early while it is false and would
        // then start no timer.
        settingVisible = true;
        TVCommonLog.i("DanmakuSettingPresenter", "[DM] show setting");

        prepareView();
        view.setVisibility(View.VISIBLE);
        view.requestDefaultFocus();
        scheduleHide(true);
        lastSpeed = DanmakuSettingManager.getInstance().getSpeed();
        lastFontSize =  DanmakuSettingManager.getInstance().getFontSize();
        lastAlpha = DanmakuSettingManager.getInstance().getAlpha();

    }

    public void hideSetting() {
        scheduleHide(false);
    }

    private boolean settingVisible;

    /**
     * With show true, cancels any pending hide and posts a new one 30000 ms out; with show false,
     * hides the view, posts "danmaku_setting_close" and sends the report. If the view is null on a
     * hide, settingVisible stays true.
     */
    public void scheduleHide(boolean show) {
        if (!settingVisible) {
            return;
        }
        if (!show) {
            if (view != null) {
                TVCommonLog.i("DanmakuSettingPresenter", "[DM] hide setting");
                settingVisible = false;
                view.clearFocus();
                view.setVisibility(View.GONE);
                PlayerUtils.postEvent(playerType, "danmaku_setting_close");
                // 关闭数据上报
                int speed = DanmakuSettingManager.getInstance().getSpeed();
                int fontSize =  DanmakuSettingManager.getInstance().getFontSize();
                int alpha = DanmakuSettingManager.getInstance().getAlpha();
                Map<String, String> reportParams = new HashMap<>();
                //上报参数要减去2
                reportParams.put("speed", "" + (speed - 2));
                reportParams.put("fontSize", "" + (fontSize - 2));
                reportParams.put("alpha", "" + (alpha - 2));
                // Example: speed 3 at open and 4 at close puts speed "2" in the report and
                // isChanged "1"; all three unchanged gives "0".
                boolean isChanged = speed != lastSpeed || fontSize != lastFontSize || alpha != lastAlpha;
                reportParams.put("isChanged", isChanged ? "1" : "0"); // 0:未修改,1:修改过
                // The baseline moves to the closing values, so a later close without a new open
                // compares against these.
                lastSpeed = speed;
                lastFontSize = fontSize;
                lastAlpha = alpha;
                PlayerEventReporter.report("PlayerActivity", "mediaplayer_playermenu_barrage_set_disappear", null, reportParams, false, "click", null, "ChosenList", "barrage");
            }
        } else {
            mainHandler.removeCallbacks(hideRunnable);
            mainHandler.postDelayed(hideRunnable, 30 * 1000);
        }
    }

    View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) && event.getAction() == KeyEvent.ACTION_UP) {
                hideSetting();
                return true;
            }
            // Any other key, including the press of Back, restarts the 30-second timer and is not
            // consumed, so the view still handles it.
            scheduleHide(true);
            return false;
        }
    };

    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            scheduleHide(false);
        }
    };
    /**
     * Bound to the main looper so hideRunnable runs on the UI thread that owns the view.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
}
