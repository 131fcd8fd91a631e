/*
 * The constructor binds, so a new control is running; stop clears running and hides the view,
 * release also drops the bus, and bind starts the control again.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.statusRoll.control;

import android.content.Context;

import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.windowplayer.base.IPlayerType;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.event.EventBus;
import com.tencent.qqlivetv.windowplayer.module.ui.view.StatusRollView;

/**
 * Drives the status roll view of one kind of playback: it shows only in full screen and runs
 * between bind and stop.
 */
public abstract class BaseStatusRollControl {

    protected final Context context;
    protected final StatusRollView view;
    protected final MediaPlayerManager playerManager;
    protected EventBus eventBus;
    protected IPlayerType playerType;
    protected boolean fullScreen = false;
    protected boolean running = false;

    protected BaseStatusRollControl(Context context, StatusRollView view, MediaPlayerManager playerManager,
                                    EventBus eventBus, IPlayerType playerType) {
        this.context = context;
        this.view = view;
        this.playerManager = playerManager;
        bind(eventBus, playerType);
    }

    public void bind(EventBus eventBus, IPlayerType playerType) {
        this.eventBus = eventBus;
        this.playerType = playerType;
        running = true;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (view != null) {
            // Visible only when the control is both full screen and running, so after stop a
            // switch to full screen keeps the view hidden until bind runs again.
            view.updateVisible(fullScreen && running, !fullScreen);
        }
    }

    public void onSwitchWindow(MediaPlayerConstants.WindowType windowType) {
        // Any window type other than FULL counts as leaving full screen and hides the view.
        setFullScreen(windowType == MediaPlayerConstants.WindowType.FULL);
    }

    public void hideView() {
        if (view != null) {
            // Same arguments that setFullScreen(false) passes.
            view.updateVisible(false, true);
        }
    }

    public void stop() {
        running = false;
        hideView();
    }

    public void reset() {
        // Only the flag is cleared; the view keeps its current visibility until setFullScreen or
        // hideView is called.
        fullScreen = false;
    }

    public void release() {
        stop();
        eventBus = null;
    }
}
