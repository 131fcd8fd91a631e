/*
 * Shows a charge QR code view when the "charge_qrcode_view_show" event arrives, using an ItemInfo
 * at parameter 0 and a ReportInfo at parameter 1. On attach it subscribes to the app event bus, so
 * a charge push or an account change hides the code, and it unsubscribes on exit. The code is also
 * hidden on a switch to the small window and when the back key is released while the view is
 * visible.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.view.KeyEvent;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.tencent.qqlivetv.arch.viewmodels.event.AccountChangeEvent;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.charge.ChargePushMessage;
import com.tencent.qqlivetv.windowplayer.base.EventListener;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.ui.view.ChargeQrCodeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeQrCodePresenter extends BasePresenter<ChargeQrCodeView> implements EventListener {

    public ChargeQrCodePresenter(PlayerType playerType, PlayerManager2 playerMgr) {
        super(playerType, playerMgr);
    }

    public ChargeQrCodePresenter(PlayerType playerType, PlayerManager2 playerMgr, boolean debug) {
        super(playerType, playerMgr, debug);
    }

    @Override
    public void createView() {
        setViewStubId(R.id.mplayer_charge_qrcode_module_stub);
    }

    @Override
    protected void registerHandlers() {
        // thenAccept passes the triggering event, so its parameters can be read.
        registerEvents(new String[]{"charge_qrcode_view_show"}).thenAccept(event -> dispatchEvent(event));
    }

    private void dispatchEvent(Event event) {
        // A missing or mistyped parameter becomes null and is passed on to setData as it is.
        ItemInfo info = event.getTypedParam(ItemInfo.class, 0, null);
        ReportInfo reportInfo = event.getTypedParam(ReportInfo.class, 1, null);
        showQrCode(info, reportInfo);
    }

    @Override
    public void attachPlayerContext(PlayerContext playerContext) {
        super.attachPlayerContext(playerContext);
        // Attach can run more than once, and the greenrobot EventBus rejects registering the same
        // subscriber twice.
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
    }

    private void showQrCode(ItemInfo info, ReportInfo reportInfo) {
        // The view is built on the first show.
        if (!mViewCreated) {
            ensureView();
        }
        if (mView != null) {
            mView.setVisibility(View.VISIBLE);
            mView.setData(info, reportInfo);
        }
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType type) {
        super.onWindowTypeChanged(type);
        // The QR code is shown only outside the small window.
        if (type == MediaPlayerConstants.WindowType.SMALL) {
            hideQrCode();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only a back key release while the view is visible is consumed here; every other key goes
        // to the superclass.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK && isViewVisible()) {
            hideQrCode();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void hideQrCode(){
        // After the superclass hides the view, its content is reset so the next show starts from
        // fresh data.
        super.hideQrCode();
        if(mView != null){
            mView.reset();
        }
    }


    /**
     * ThreadMode.MAIN delivers this on the main thread, so the view can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetChargePush(ChargePushMessage data) {
        TVCommonLog.i("ChargeQrCodePresenter", "onGetChargePush");
        hideQrCode();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChangedEvent(AccountChangeEvent data) {
        TVCommonLog.i("ChargeQrCodePresenter", "onAccountChangedEvent");
        hideQrCode();
    }

    @Override
    public void onExit() {
        super.onExit();
        // Unsubscribes before hiding, so no push arrives while the presenter is shutting down.
        InterfaceTools.getEventBus().unregister(this);
        if (mView != null) {
            hideQrCode();
        }
    }

    @Override
    protected boolean requestFocusIfPossible() {
        return isViewVisible() && mIsFull && (mView.hasFocus() || mView.requestFocus());
    }
}
