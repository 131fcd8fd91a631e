/*
 * Hosts the seek/status roll UI by delegating its behaviour to a BaseStatusRollControl made by
 * StatusRollControlFactory. On each registered event and each window switch, ensureRollControl
 * inflates the view. If the control's class no longer fits the stream, it releases the control and
 * creates a new one: LiveMultiAngleControl for multi-angle, LiveStatusRollControl for live,
 * VodStatusRollControl otherwise. Full-screen state is pushed into the control when it is created
 * and on every window switch. Key events are wrapped in a "keyEvent" event that carries the player
 * manager and are dispatched on the bus.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.model.multiangle.MultiAngleUtils;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.EventListener;
import com.tencent.qqlivetv.windowplayer.base.EventResult;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.engine.EventFactory;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.event.EventDispatcher;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.statusRoll.StatusRollControlFactory;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.statusRoll.control.BaseStatusRollControl;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.statusRoll.control.LiveMultiAngleControl;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.statusRoll.control.LiveStatusRollControl;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.statusRoll.control.VodStatusRollControl;
import com.tencent.qqlivetv.windowplayer.module.ui.view.StatusRollView;

import java.util.ArrayList;

public class StatusRollPresenter extends BasePresenter2<StatusRollView> implements EventListener {
    private static final String TAG = "StatusRollPresenter";

    /**
     * Null until ensureRollControl runs with a player manager and an event bus; it is replaced
     * whenever isControlMatching fails and otherwise outlives a single player context.
     */
    private BaseStatusRollControl mStatusRollControl;

    public StatusRollPresenter(PlayerType type, PlayerManager2 manager) {
        super(type,manager);
    }

    @Override
    public void attachPlayerContext(PlayerContext playerContext) {
        super.attachPlayerContext(playerContext);

		// A control kept from an earlier context is rebound to this context's event bus and player
		// type.
		if (mStatusRollControl != null) {
            mStatusRollControl.bind(mEventBus, getPlayerType());
        }

        ArrayList<String> list = new ArrayList<>();
        list.add("interSwitchPlayerWindow");
        list.add("openPlay");
        list.add("play");
        // Each of these events triggers ensureRollControl; the event content itself is never
        // inspected.
        getEventBus().register(list, this);
    }

    @Override
    public void onExit() {
        super.onExit();
        // Stopped and reset but not released, so the same control can be rebound on the next
        // attach.
        if (mStatusRollControl != null) {
            mStatusRollControl.stop();
            mStatusRollControl.reset();
        }
    }

    @Override
    public void sendEvent(String event, Object... params) {
        // These two events go out with only the given params; every other event gets the player
        // manager prepended.
        if (TextUtils.equals(event, "position_runnable_switch") ||
                TextUtils.equals(event, "speedCControlComplete")) {
            PlayerUtils.sendEvent(mEventBus, event, params);
        } else {
            PlayerUtils.sendEvent(mEventBus, event, mPlayerMgr, params);
        }
    }

    @Override
    public EventListener.EventResult onEvent(Event event) {
        // Uses the event only as a signal to re-check that the control fits the current stream.
        ensureRollControl(mIsFull);
        return null;
    }

    @Override
    public void createView() {
        setViewStubId(R.id.seekView);
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // Keys are not consumed here; they reach the control through notifyKeyEvent and the event
        // bus.
        return false;
    }

    @Override
    public void doSwitchWindows(MediaPlayerConstants.WindowType windowType) {
        super.doSwitchWindows(windowType);
        // Ensure runs first so that setFullScreen and onSwitchWindow below reach a freshly created
        // control too.
        ensureRollControl(mIsFull);

		if (mStatusRollControl != null) {
            mStatusRollControl.setFullScreen(mIsFull);
            mStatusRollControl.onSwitchWindow(windowType);
        }

        if (!mIsFull && mView != null) {
            // Leaving full screen hides the roll view immediately instead of waiting for the
            // control to do it.
            mView.updateVisible(false, true);
        }
    }

    /**
     * Recreates the control when the stream type changed. It always calls show(), even when a
     * control already exists, so the view is inflated before any control uses it.
     */
    private void ensureRollControl(boolean isFullWindow) {
        // 切换mControl
        if (mPlayerMgr != null && mStatusRollControl != null && !isControlMatching(mPlayerMgr)) {
            mStatusRollControl.release();
            mStatusRollControl = null;
        }

        // 确保 view 已创建，再创建 mControl
        show();
        if (mStatusRollControl == null && mPlayerMgr != null && getEventBus() != null) {
            // Relies on show() having inflated mView, because its context and the view itself are
            // passed to the factory.
            mStatusRollControl = StatusRollControlFactory.create(mView.getContext(), mView, mPlayerMgr, getEventBus(), getPlayerType());
            if (mStatusRollControl != null) {
                mStatusRollControl.setFullScreen(isFullWindow);
            }
        }
    }

    /**
     * Returns true when there is nothing to compare, so a missing manager or control never forces
     * a release.
     */
    private boolean isControlMatching(MediaPlayerManager manager) {
        boolean isMatching = true;

        if (manager == null || mStatusRollControl == null) {
            return true;
        }
        // Multi-angle is tested before live, so a multi-angle live stream expects
        // LiveMultiAngleControl.
        if (MultiAngleUtils.isMultiAngle(manager)) {
            isMatching = mStatusRollControl instanceof LiveMultiAngleControl;
        } else {
            if (manager.getVideoInfo() != null && manager.getVideoInfo().isLive()) {
                isMatching = mStatusRollControl instanceof LiveStatusRollControl;
            } else {
                isMatching = mStatusRollControl instanceof VodStatusRollControl;
            }
        }
        return isMatching;
    }

    @Override
    public void notifyKeyEvent(KeyEvent event) {
        TVCommonLog.i(TAG, "notifKeyEvent action:" + event.getAction() + " keycode:" + event.getKeyCode());
        if (mPlayerMgr == null) {
            TVCommonLog.e(TAG, "notifKeyEvent fail,can;t get mMediaPlayerMgr");
            return;
        }

        // Parameter order is player manager first, then the raw KeyEvent, and listeners read them
        // in that order.
        Event keyEvent = EventFactory.create("keyEvent");
        keyEvent.addParam(mPlayerMgr);
        keyEvent.addParam(event);
        EventDispatcher.dispatch(mEventBus, keyEvent, event);
    }

    @Override
    public boolean isViewVisible() {
        // Counts as visible only if the base check passes and at least one child is VISIBLE; a
        // container with no children counts as hidden.
        if (super.isViewVisible()) {
            int count = mView.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = mView.getChildAt(i);
                if (view.getVisibility() == View.VISIBLE) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Left empty, so the inflated view is kept rather than released.
     */
    @Override
    protected void releaseView() {
    }

    @Override
    public void hideView() {
        // Hiding is left entirely to the control; with no control nothing is hidden.
        if (mStatusRollControl != null) {
            mStatusRollControl.hideView();
        }
    }

    @Override
    protected boolean needsAsyncInflate() {
        // Short-circuit order matters: requestFocus, which can move focus, only runs when the view
        // is visible, full screen, present and not already focused.
        return isViewVisible() && mIsFull && mView != null && (mView.hasFocus() || mView.requestFocus());
    }

}
