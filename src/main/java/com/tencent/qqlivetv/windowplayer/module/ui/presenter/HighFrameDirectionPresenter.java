/*
 * Shows the high-frame direction view on "high_frame_direction_show" and hides it on
 * "high_frame_direction_hide". It also hides the view on playback events (openPlay,
 * changePlayerScene, pause, error, completion, stop), on a window switch that leaves the presenter
 * detached, on dismissal and on Back or Escape. Each hide releases the view, so each show goes
 * through createView again.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.PlayerEventHandler;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.module.ui.view.HighFrameDirectionView;

import java.util.ArrayList;

public class HighFrameDirectionPresenter extends BasePresenter2<HighFrameDirectionView> implements
        HighFrameDirectionView.OnDirectionListener {
    private static final String TAG = "HighFrameDirectionPresenter";

    public HighFrameDirectionPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }

    @Override
    public void initLayout() {
        setLayoutId(R.id.ptv_high_frame_direction_container);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // Starts hidden; only showView makes it visible.
        view.setVisibility(View.GONE);
    }

    @Override
    public void attachPlayer(PlayerContext context) {
        super.attachPlayer(context);
        TVCommonLog.i(TAG, "### HighFrameDirectionPresenter onEnter");
        ArrayList<String> events = new ArrayList<>();
        events.add("high_frame_direction_show");
        events.add("high_frame_direction_hide");
        events.add("openPlay");
        events.add("completion");
        events.add("error");
        events.add("stop");
        events.add("pause");
        events.add("changePlayerScene");
        getEventBus().addBatchEventListener(events, this);
    }

    @Override
    public void doSwitchWindows(MediaPlayerConstants.WindowType windowType) {
        TVCommonLog.i(TAG, "### doSwitchWindows type:" + windowType);
        super.doSwitchWindows(windowType);
        if (!attached) {
            hideDirectionView();
        }
    }

    @Override
    public PlayerEventHandler.EventResult onEvent2(Event event) {
        if (event == null || TextUtils.isEmpty(event.getName())) {
            return null;
        }

        if (TVCommonLog.isDebug()) {
            TVCommonLog.i(TAG, "onEvent=" + event.getName());
        }
        if (TextUtils.equals(event.getName(), "high_frame_direction_show")) {
            // Without a player, the show event is ignored.
            if (mediaPlayer == null) {
                return null;
            }
            showView();
        } else if (TextUtils.equals(event.getName(), "high_frame_direction_hide")) {
            hideDirectionView();
        } else if (DateUtils.equalsAny(event.getName(),
                "openPlay", "changePlayerScene", "pause", "error",
                "completion", "stop")) {
            hideDirectionView();
        }
        return null;
    }

    private void showView() {
        createView();
        view.show();
    }

    private void hideDirectionView() {
        // Acts only on a created view; after hide(), releaseView releases it.
        if (isViewCreated()) {
            TVCommonLog.i(TAG, "high_frame_direction_hide");
            view.hide();
            releaseView();
        }
    }

    @Override
    protected boolean requestViewFocus() {
        return (isViewCreated()
                && attached
                && view != null
                && (view.hasFocus() || view.requestFocus()));
    }

    /**
     * Called by the view through OnDirectionListener when it is dismissed.
     */
    @Override
    public void onDismiss() {
        hideDirectionView();
    }

    @Override
    public boolean onKeyDown(KeyEvent keyEvent) {
        // Back and Escape are always consumed. The press does nothing beyond keeping the key from
        // other handlers, and the release hides the view. Any other key returns false.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK ||
                keyEvent.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                return true;
            } else {
                hideDirectionView();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onKeyUp(KeyEvent keyEvent) {

    }
}
