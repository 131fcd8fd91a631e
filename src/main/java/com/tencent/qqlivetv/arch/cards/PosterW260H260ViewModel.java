/*
 * Extends the poster view model with a red-dot indicator kept in step with event updates. The dot
 * state is recomputed on show, on start if an update was deferred, and on each RedDotInfoEvent
 * while the item is visible. The result goes into the inherited redDotVisible observable, which
 * bindDataSource connects to the holder. EventBus registration follows onStart, onStop and
 * onRecycle, and needsRefresh carries an update that arrived while the item was hidden over to the
 * next onStart.
 */
package com.tencent.qqlivetv.arch.cards;

import android.view.View;

import com.lanvenex.partner.audio.AudioModeManager;
import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.lanvenex.video.hive.BaseComponent;
import com.tencent.qqlivetv.arch.binding.ComponentHolder;
import com.tencent.qqlivetv.arch.binding.ViewModelHolder;
import com.tencent.qqlivetv.arch.component.PosterW260H260Component;
import com.tencent.qqlivetv.arch.reddot.RedDotManager;
import com.tencent.qqlivetv.arch.viewmodels.event.RedDotInfoEvent;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PosterW260H260ViewModel extends PosterViewModel {
    private static final String TAG = "PosterW260H260ViewModel";

    /**
     * Set when a red-dot event arrives while the item is not visible. It is cleared on the next
     * onStart and on recycle.
     */
    private boolean needsRefresh;

    @Override
    protected boolean bindData(Object data) {
        return bindPoster((PosterViewInfo) data);
    }

    @Override
    public BaseComponent createComponent() {
        return newComponent();
    }

    @Override
    protected ComponentHolder createBinding() {
        // The casts of getBinding() to ViewModelHolder elsewhere in this class rely on this
        // binding type.
        return newViewModel();
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
    }

    protected ViewModelHolder newViewModel() {
        return new ViewModelHolder();
    }

    public PosterW260H260Component newComponent() {
        return new PosterW260H260Component();
    }

    @Override
    protected boolean bindPoster(PosterViewInfo info) {
        return super.bindPoster(info);
    }

    @Override
    public void onShow() {
        super.onShow();
        TVCommonLog.d(TAG, "onShow");
        refreshRedDot();
    }

    private void refreshRedDot() {
        // The bound data must be a non-null PosterViewInfo. Its redDotKey is looked up in
        // RedDotManager.
        boolean redDotInfo = RedDotManager.getInstance().hasRedDot(((PosterViewInfo) ((ViewModelHolder) getBinding()).getData()).redDotKey);
        // On the launcher, an item with action id 45 takes its dot state from AudioModeManager
        // instead of the red-dot key.
        if (TvBaseHelper.isLauncher() && getItemInfo() != null && getItemInfo().action != null && getItemInfo().action.actionId == 45) {
            redDotInfo = AudioModeManager.getInstance().isRedDotVisible();
        }
        if (TVCommonLog.isLogEnable(1) && TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "refreshReddotInfo " + redDotInfo);
        }
        redDotVisible.set(redDotInfo);
    }

    @Override
    protected void onStart(ComponentBinder holder) {
        super.onStart(holder);
        // The class registers before checking the flag, so later events are received directly
        // while started.
        registerEventBus();
        TVCommonLog.d(TAG, "mEventUpdated: "+needsRefresh);
        if (needsRefresh) {
            // The flag is cleared before the refresh, so a deferred update is applied only once.
            needsRefresh = false;
            refreshRedDot();
        }
    }

    protected boolean registerEventBus() {
        // onStart中注册，onStop中反注册
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
            return true;
        }
        return false;
    }

    @Override
    protected void onStop(ComponentBinder holder) {
        super.onStop(holder);
        unregisterEventBus();
    }

    protected void unregisterEventBus() {
        InterfaceTools.getEventBus().unregister(this);
    }

    @Override
    protected void onRecycle() {
        super.onRecycle();
        // Unregistering and resetting the flag stops a recycled instance from receiving events or
        // replaying a refresh meant for earlier data.
        InterfaceTools.getEventBus().unregister(this);
        needsRefresh = false;
    }

    @Override
    protected void bindDataSource() {
        super.bindDataSource();
        ((ViewModelHolder) getBinding()).bindObservable(this, redDotVisible);
    }

    @Override
    protected boolean isCacheable(){
        return true;
    }

    /**
     * Delivered on the main thread. Events that arrive while the item is hidden only set
     * needsRefresh, so the work waits until onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedDotInfoUpdateEvent(RedDotInfoEvent event) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.i(TAG, "onRedDotInfoUpdateEvent");
        }
        if (event != null) {
            if (!isVisible()) {
                needsRefresh = true;
            } else {
                refreshRedDot();
            }
        }
    }
}
