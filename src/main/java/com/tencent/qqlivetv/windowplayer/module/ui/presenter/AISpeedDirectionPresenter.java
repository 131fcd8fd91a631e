/*
 * Shows and hides an AI play-speed guidance tip in the full-screen player, driven by event-bus
 * events. onEnter subscribes this presenter to the show event and to openPlay, completion, error,
 * stop, pause and changePlayerScene. The show event creates the view and shows the tip. The other
 * events, or leaving full screen, hide and remove it. Clicking the tip hides it and moves playback
 * to PlaySpeed.SPEED__AI unless playback is already at that speed, while a released back or escape
 * key only hides it.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanvenex.utils.log.TVCommonLog;
import com.ktkid.video.R;
import com.tencent.qqlivetv.media.model.PlaySpeed;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.EventHandler;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.module.ui.view.AISpeedDirectionView;

import java.util.ArrayList;

/**
 * {@link AISpeedDirectionView} 的 P
 */
public class AISpeedDirectionPresenter extends BasePresenter2<AISpeedDirectionView>
        implements AISpeedDirectionView.Callback {
    private static final String TAG = "AISpeedDirectionPresenter";

    public AISpeedDirectionPresenter(@NonNull PlayerType playerType, @NonNull PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }

    @Override
    public void initView() {
        inflateViewById(R.id.cl_ai_speed_direction_container);
    }

    @Override
    public void onHide() {
        super.onHide();
        // Unlike hideDirection, this path only sets the view to GONE and does not call removeView.
        if (mView != null) {
            mView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEnter(@NonNull PlayerContext playerContext) {
        super.onEnter(playerContext);
        TVCommonLog.i(TAG, "### AISpeedDirectionPresenter onEnter");
        ArrayList<String> eventNames = new ArrayList<>();
        eventNames.add("ai_speed_direction_show");
        eventNames.add("openPlay");
        eventNames.add("completion");
        eventNames.add("error");
        eventNames.add("stop");
        eventNames.add("pause");
        eventNames.add("changePlayerScene");
        // Unlike the definition tip, pause is also subscribed, so pausing playback clears the
        // speed tip.
        getEventBus().addBatchEventListener(eventNames, this);
    }

    @Override
    public void onSwitchWindows(MediaPlayerConstants.WindowType type) {
        TVCommonLog.i(TAG, "### doSwitchWindows type:" + type);
        super.onSwitchWindows(type);
        // Any window type other than full screen hides the tip, and switching back does not show
        // it again.
        if (!mIsFull) {
            hideDirection();
        }
    }

    @Override
    public EventHandler.EventResult onEvent(Event event) {
        // A null or nameless event is ignored, and every branch returns null.
        if (event == null || TextUtils.isEmpty(event.getName())) {
            return null;
        }
        if (TVCommonLog.isDebug()) {
            TVCommonLog.i(TAG, "onEvent=" + event.getName());
        }
        if (TextUtils.equals(event.getName(), "ai_speed_direction_show")) { // 展示AI倍速气泡提示
            // The show is skipped when there is no media player manager, even though showDirection
            // itself never uses it.
            if (mMediaPlayerMgr == null) {
                return null;
            }
            showDirection();
        } else if (DateUtils.equalsAny(event.getName(), "openPlay", "changePlayerScene",
                "pause", "error", "completion", "stop")) {
            // 影响AI倍速引导展示的事件
            hideDirection();
        }

        return null;
    }

    private void showDirection() {
        // 展示气泡提示
        createView();
        // createView comes before showTips because showTips dereferences mView.
        mView.showTips();
    }

    private void hideDirection() {
        // The isShowing guard makes hide events that arrive with no tip up do nothing.
        if (isShowing()) {
            TVCommonLog.i(TAG, "ai_speed_direction_hide");
            // 隐藏气泡提示
            mView.hideTips();
            removeView();
        }
    }

    @Override
    protected boolean isFocusAvailable() {
        // Thanks to short-circuiting, focus is only requested while the tip is showing in full
        // screen with a view that lacks focus.
        return isShowing() && mIsFull && mView != null
                && (mView.hasFocus() || mView.requestFocus());
    }

    @Override
    public void onClick() {
        // 隐藏AI倍速气泡提示
        hideDirection();
        // 设置AI倍速
        if (null != mMediaPlayerMgr && mMediaPlayerMgr.getPlayerInfo().getPlaySpeed() != PlaySpeed.SPEED__AI) {
            // The current speed is read first, so a click at AI speed already does not call
            // setPlaySpeed again.
            mMediaPlayerMgr.setPlaySpeed(PlaySpeed.SPEED__AI, true);
        }
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // The down event is consumed with no action; the tip is hidden on the later
                // non-down event, so one press hides it once.
                return true;
            }
            // 隐藏AI倍速气泡提示
            hideDirection();
            // Back or escape only hides the tip and leaves the play speed as it is, unlike a
            // click.
            return true;
        }
        return false;
    }

    @Override
    public void onKeyRelease(KeyEvent event) {
    }
}
