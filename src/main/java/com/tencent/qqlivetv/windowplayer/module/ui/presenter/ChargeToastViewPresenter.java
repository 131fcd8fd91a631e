/*
 * Shows a charge-success toast in full screen when a ChargePushMessage arrives on the app event
 * bus, then reports a show event for statistics. The toast appears only if its request id matches
 * the key of the video now playing, its vuid matches the signed-in account, and none of four other
 * player modules is visible. Danmaku status updates, errors and ad starts hide it, and leaving
 * full screen clears it. Subscription to the bus starts on attach and ends on exit.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.charge.ChargePushMessage;
import com.tencent.qqlivetv.model.charge.ChargeInfo;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.tvplayer.PlayerEventReporter;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.base.AbstractModulePresenter;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.module.ui.view.ChargeToastListView;

import java.util.Properties;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值提示 presenter
 */

public class ChargeToastViewPresenter extends BasePresenter<ChargeToastListView> {

    public ChargeToastViewPresenter(PlayerType playerType, PlayerManager2 playerMgr) {
        super(playerType, playerMgr);
    }

    @Override
    public void createView() {

        setViewStubId(R.id.mplayer_charge_toast_module_stub);
    }

    @Override
    protected void registerHandlers() {
        // Each of these events routes to hideQrCode.
        registerEvents(new String[]{"danmaku_status_update"}).then(this::hideQrCode);
        registerEvents(new String[]{"error", "errorBeforPlay"}).then(this::hideQrCode);
        registerEvents(new String[]{"adPlay", "mid_ad_start"}).then(this::hideQrCode);
    }

    @Override
    public void attachPlayerContext(PlayerContext playerContext) {
        super.attachPlayerContext(playerContext);
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
    }

    private boolean isAnyModuleShowing() {
        Class[] moduels = {
                DanmakuViewPresenter.class,
                PreviewViewPresenter.class,
                TipsViewPresenter.class,
                ErrorViewPresenter.class
        };

        // The first visible module among these four blocks the toast.
        for (Class moduleName : moduels) {
            AbstractModulePresenter view = getModulePresenter(moduleName);
            if (view != null && view.isViewVisible()) {
                TVCommonLog.d("ChargeToastViewPresenter", "moduleName=" + moduleName + " ,isShowing=" + view.isViewVisible());
                return true;
            }
        }

        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetChargePush(ChargePushMessage data) {
        TVCommonLog.i("ChargeToastViewPresenter", "onGetChargePush");
        // The view is created even outside full screen, so it exists for a later push.
        if (!mViewCreated) {
            ensureView();
        }

        if (!mIsFull) {
            return;
        }

        // No toast without a view or push data, or while another listed module is visible.
        if (mView == null || data == null || data.info == null || isAnyModuleShowing()) {
            return;
        }

        ChargeInfo toast = data.info;

        // A push meant for a different video is ignored.
        if (!verifyRequestId(toast)) {
            return;
        }

        // Android TextUtils.equals treats two nulls as equal, so a null vuid matches only a null
        // account vuid.
        if (TextUtils.equals(toast.vuid, UserAccountInfoServer.getInstance().getAccountInfo().getVuid())) {
            TVCommonLog.i("ChargeToastViewPresenter", "mView.vuid=" + toast.vuid);

            // Reset before adding, so only the new toast is shown.
            mView.reset();
            mView.addToast(toast);
            mView.show();
            reportShow();
        }

    }

    private boolean verifyRequestId(ChargeInfo toast) {
        if (toast == null) {
            return false;
        }

        VideoInfo2 info = mPlayerMgr.getPlayerVideoInfo();
        // The current key is built from the playing video info and the current player type.
        String currentId = PlayerUtils.getVideoKey(info, MediaPlayerLifecycleManager.getInstance().getCurrentPlayerType());
        if (info == null) {
            return false;
        }
        String newId = toast.requestId;
        TVCommonLog.i("ChargeToastViewPresenter", "verifyRequestIdValidity, requestId=" + currentId + ", toastId: " + newId);
        // An empty current key never matches, even against an empty toast id.
        return !android.text.TextUtils.isEmpty(currentId) && android.text.TextUtils.equals(currentId, newId);
    }

    private void reportShow() {
        if (null == mPlayerMgr) {
            return;
        }

        // Fields default to empty strings, and empty values are left out of the report.
        String pid = "";
        String vid = "";
        String cid = "";
        if (mPlayerMgr.getPlayerVideoInfo() != null) {
            pid = mPlayerMgr.getPlayerVideoInfo().pid;
            vid = mPlayerMgr.getPlayerVideoInfo().getVid();
        }

        cid = PlayerUtils.getCid(mPlayerMgr.getPlayerVideoInfo());
        reportToastShowEvent(pid, cid, vid);
    }

    /**
     * 上报消息提示事件
     */
    private void reportToastShowEvent(String pid, String cid, String vid) {
        Properties properties = new NullableProperties();
        // The common player properties go in first, so the cid, vid and pid set below overwrite
        // any entries with the same keys.
        properties.putAll(PlayerUtils.getCommonProperties());

        if (!TextUtils.isEmpty(cid)) {
            properties.put("cid", "" + cid);
        }

        if (!TextUtils.isEmpty(vid)) {
            properties.put("vid", "" + vid);
        }

        if (!TextUtils.isEmpty(pid)) {
            properties.put("pid", "" + pid);
        }

        properties.put("toast_type", "charge_succ");

        UniformStatData event = StatUtil.getInitedStatData();
        // Page, module and event name identify the toast show; the four empty strings fill the
        // remaining element fields.
        event.setElementData(PlayerEventReporter.getPage("PlayerActivity"), PlayerEventReporter.getModule("module_vod_view"),
                "",
                "",
                "",
                "",
                "event_player_toast_show");
        // The event is filled with the properties, the current path and the "elementShow" action,
        // then sent.
        StatUtil.setUniformStatData(event, properties, PathRecorder.getInstance().getPath(), "elementShow", null);
        StatUtil.reportUAStream(event);
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType type) {
        super.onWindowTypeChanged(type);
        // Leaving full screen drops any queued toasts.
        if (!mIsFull && mView != null) {
            mView.clear();
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        if (mView != null) {
            mView.clear();
            mView.hide();
        }
        InterfaceTools.getEventBus().unregister(this);
    }


    /**
     * Counter behind the ids from createMockToast; each call returns the counter plus 10, then
     * increments it.
     */
    int toastIdCounter = 1;

    // 虚拟数据
    final ChargeInfo createMockToast() {
        ChargeInfo toast = new ChargeInfo();
        toast.vuid = "";
        // The first call yields id 11 and leaves the counter at 2; the next call yields 12.
        toast.id = toastIdCounter++ + 10;
        toast.icon = "";
        toast.nickname = "郭德纲";
        toast.extra = "";

        return toast;
    }
}
