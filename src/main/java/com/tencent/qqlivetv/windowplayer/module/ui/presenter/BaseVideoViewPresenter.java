/*
 * Presenter for the main video view: it attaches and detaches the view's content through a Handler
 * on the main looper, and forwards the view's key events and clicks into the player's event bus.
 * The methods resumeView, suspendView, notifyCallbacks and refreshContentView each drop any
 * pending add and remove messages before queuing their own, so a newer request replaces an older
 * one still waiting. The isRemoving flag is set while the content view is being removed, and
 * suspendView and notifyCallbacks return early while it is set. A full-screen refresh builds the
 * view right away, while other refreshes are deferred to the handler.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.media.base.MediaPlayerBase;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.windowplayer.ViewIds;
import com.tencent.qqlivetv.windowplayer.base.AbstractModulePresenter;
import com.tencent.qqlivetv.windowplayer.base.EventHandler;
import com.tencent.qqlivetv.windowplayer.base.IPlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.engine.EventFactory;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.event.EventDispatcher;
import com.tencent.qqlivetv.windowplayer.module.ui.view.BaseVideoView;
import com.tencent.qqlivetv.windowplayer.window.core.PlayerLayer;

/**
 * Implements BaseVideoView.ClickListener so the view's single, double and long clicks arrive here
 * and are turned into named events.
 */
public class BaseVideoViewPresenter<V extends BaseVideoView, M extends MediaPlayerBase, T extends IPlayerType> extends
        AbstractModulePresenter<V, M, T, MediaData> implements
        BaseVideoView.ClickListener
{
    private static final String TAG = "VideoViewPresenter";
    /**
     * True only while removeContentView runs inside handleMessage; volatile so a read on another
     * thread sees the current value.
     */
    private volatile boolean isRemoving = false;
    private static final int MSG_REMOVE_CONTENT_VIEW = 1;
    private static final int MSG_ADD_CONTENT_VIEW = 2;

    public BaseVideoViewPresenter(T playerType, PlayerManager2 playerMgr) {
        super(playerType, playerMgr);
    }

    @Override
    public void attachPlayerContext(PlayerContext playerContext) {
        super.attachPlayerContext(playerContext);
        final PlayerLayer playerLayout = PlayerManager.getInstance().getCurrentPlayerLayout();
        // The content is refreshed on attach only when there is no current layout or that layout
        // is full screen.
        if (playerLayout == null || playerLayout.isFullScreen()) {
            refreshContentView();
        }
    }

    @Override
    public void createView() {
        setViewStubId(ViewIds.Id.base_video_view);
    }

    @Override
    public void onExit() {
        super.onExit();
        // Queues a delayed removal of the content view instead of removing it at once.
        notifyCallbacks();
    }

    @Override
    protected boolean requestFocusIfPossible() {
         // The view must be visible, full screen and created; hasFocus short-circuits, so
         // requestFocus is only called when the view does not already hold focus.
         boolean ok = isViewVisible()
                && mIsFull && mView != null
                && (mView.hasFocus() || mView.requestFocus())
                ;
         return ok;
    }

    /**
     * Bound to the main looper, so adding and removing the content view always run on the UI
     * thread, whichever thread posts the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_REMOVE_CONTENT_VIEW:

                    TVCommonLog.i(TAG, "MSG_REMOVE_CONTENT_VIEW ~");
                    // Nothing to remove when the stub or the view was never created.
                    if (mViewStub == null || mView == null) {
                        return;
                    }

                    isRemoving = true;
                    mViewStub.removeContentView(mView);
                    TVCommonLog.i(TAG, "MSG_REMOVE_CONTENT_VIEW removeContentView ~");
                    // Clearing mViewCreated lets the next ensureView rebuild the view.
                    mViewCreated = false;
                    isRemoving = false;

                    break;
                case MSG_ADD_CONTENT_VIEW:
                    TVCommonLog.i(TAG, "MSG_ADD_CONTENT_VIEW createView ~");

                    // Rebuilds the view if needed, then hands focus back when full screen.
                    ensureView();
                    restoreFocus();

                    break;
                default:
                    break;
            }
        }
    };

    public void resumeView() {
        handler.removeMessages(MSG_ADD_CONTENT_VIEW);
        handler.removeMessages(MSG_REMOVE_CONTENT_VIEW);
        // The add is queued only when the view is not showing, unless a subclass forces it through
        // isForceResume.
        if (!isViewShowing() || isForceResume()) {
            TVCommonLog.i(TAG, "onResume~~~~~");
            handler.removeMessages(MSG_ADD_CONTENT_VIEW);
            handler.removeMessages(MSG_REMOVE_CONTENT_VIEW);
            handler.sendEmptyMessage(MSG_ADD_CONTENT_VIEW);
        }
    }

    public void suspendView() {
        TVCommonLog.i(TAG, "onPause   mIsRemoving = " + isRemoving);
        // A removal is already running, so no second one is queued.
        if (isRemoving) {
            return;
        }

        handler.removeMessages(MSG_ADD_CONTENT_VIEW);
        handler.removeMessages(MSG_REMOVE_CONTENT_VIEW);
        handler.sendEmptyMessage(MSG_REMOVE_CONTENT_VIEW);
    }

    public void notifyCallbacks() {

        if (isRemoving) {
            return;
        }

        handler.removeMessages(MSG_ADD_CONTENT_VIEW);
        handler.removeMessages(MSG_REMOVE_CONTENT_VIEW);
        final Message msg = handler.obtainMessage(MSG_REMOVE_CONTENT_VIEW);
        if (msg != null) {
            msg.arg1 = 100;
            // The removal waits 500 ms, so a resumeView or refreshContentView call within that
            // window cancels it by removing the pending message.
            handler.sendMessageDelayed(msg, 500L);
        }
    }

    protected boolean isForceResume() {
         // Subclasses return true to re-add the content even when the view is already showing.
         return false;
    }

    public void restoreFocus() {
        //need restore focus
        if (mIsFull && isViewVisible() && !PlayerManager.getInstance().hasAboveVideoView()) {
            PlayerManager.getInstance().reassignFocus();
        }
    }

    public void refreshContentView() {

        handler.removeMessages(MSG_ADD_CONTENT_VIEW);
        handler.removeMessages(MSG_REMOVE_CONTENT_VIEW);

        // In full screen the view is built synchronously; otherwise the add is posted to the
        // handler.
        if (mIsFull) {
            ensureView();
            restoreFocus();
        } else {
            handler.sendEmptyMessage(MSG_ADD_CONTENT_VIEW);
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result;

        // The view's own key handling goes first; onKeyDown or onKeyUp is tried only if that
        // returns false and a child has focus, and any action other than ACTION_DOWN goes to
        // onKeyUp.
        result = mView.handleKeyEvent(event);

        if (!result) {
            if (mView.getFocusedChild() != null) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    result = mView.onKeyDown(event.getKeyCode(), event);
                } else {
                    result = mView.onKeyUp(event.getKeyCode(), event);
                }
            }
        }
        return result;
    }


    @Override
    protected void releaseView() {

    }

    public void onKeyEvent(KeyEvent event) {

    }

    @Override
    public void notifyKeyEvent(KeyEvent event) {
        TVCommonLog.i(TAG, "notifKeyEvent action:" + event.getAction() + " keycode:" + event.getKeyCode());
        // Both the manager and the event bus are needed to build and dispatch the event.
        if (mPlayerMgr == null || mEventBus == null) {
            TVCommonLog.e(TAG, "notifKeyEvent fail,can;t get mMediaPlayerMgr");
            return;
        }

        // The event carries the player manager as its first parameter and the key event as its
        // second.
        Event changeEvent = EventFactory.create("keyEvent");
        changeEvent.addParam(mPlayerMgr);
        changeEvent.addParam(event);
        EventDispatcher.dispatch(mEventBus, changeEvent, event);
    }

    @Override
    public void onSingleClick(KeyEvent event) {
        // A single click sends both the raw key event and the named click event; double and long
        // clicks send only the named event.
        notifyKeyEvent(event);
        sendEvent("keyEvent-singleClick", new Object[0]);
    }

    @Override
    public void onDoubleClick(KeyEvent event) {
        sendEvent("keyEvent-doubleClick", new Object[0]);
    }

    @Override
    public void onLongClick(KeyEvent event) {
        sendEvent("keyEvent-longClick", new Object[0]);
    }

    @Override
    public EventHandler.Result onEvent(Event event) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onEvent=" + event.getName() + " isFull:" + mIsFull + " " + this);
        }
        // Only logs in debug builds and returns null for every event.
        return null;
    }

}
