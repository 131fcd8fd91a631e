/*
 * Shows and hides an AI-definition guidance tip in the full-screen player, driven by event-bus
 * events. onEnter subscribes this presenter to a show event and to openPlay, completion, error,
 * stop and changePlayerScene. The show event creates the view, shows the tip and reports it to the
 * media player manager. The other events, or leaving full screen, hide and remove it. A click or a
 * released back/escape key hides the tip and then either ends the AI-definition tips or switches
 * the definition, as explained at those methods.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanvenex.utils.log.TVCommonLog;
import com.ktkid.video.R;
import com.tencent.qqlivetv.utils.DefinitionUtils;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.EventHandler;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.module.ui.view.AIDefDirectionView;

import java.util.ArrayList;

/**
 * {@link AIDefDirectionView} 的 P
 */
public class AIDefDirectionPresenter extends BasePresenter2<AIDefDirectionView>
        implements AIDefDirectionView.Callback {
    private static final String TAG = "AIDefDirectionPresenter";

    public AIDefDirectionPresenter(@NonNull PlayerType playerType, @NonNull PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }

    @Override
    public void initView() {
        // The layout container is bound here; the tip itself is only shown through showDirection.
        inflateViewById(R.id.cl_ai_def_direction_container);
    }

    @Override
    public void onHide() {
        super.onHide();
        // a presenter whose view was never made (its type left before it showed) has none to hide
        if (mView != null) {
            mView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEnter(@NonNull PlayerContext playerContext) {
        super.onEnter(playerContext);
        TVCommonLog.i(TAG, "### AIDefDirectionPresenter onEnter");
        ArrayList<String> eventNames = new ArrayList<>();
        eventNames.add("self_adaptive_direction_show");
        eventNames.add("openPlay");
        eventNames.add("completion");
        eventNames.add("error");
        eventNames.add("stop");
        eventNames.add("changePlayerScene");
        // All six names share this presenter as listener, so onEvent has to branch on the event
        // name.
        getEventBus().addBatchEventListener(eventNames, this);
    }

    @Override
    public void onSwitchWindows(MediaPlayerConstants.WindowType type) {
        TVCommonLog.i(TAG, "### doSwitchWindows type:" + type);
        super.onSwitchWindows(type);
        // The tip only belongs in full screen: moving to any other window type hides it, and
        // moving back to full screen does not bring it back.
        if (!mIsFull) {
            hideDirection();
        }
    }

    @Override
    public EventHandler.EventResult onEvent(Event event) {
        // A null event or an empty name is ignored; every path in this method returns null.
        if (event == null || TextUtils.isEmpty(event.getName())) {
            return null;
        }
        if (TVCommonLog.isDebug()) {
            TVCommonLog.i(TAG, "onEvent=" + event.getName());
        }
        if (TextUtils.equals(event.getName(), "self_adaptive_direction_show")) { // 展示自适应气泡提示
            // Without a media player manager the show is skipped, so the tip never appears unless
            // onAiDefTipsShown is also reported.
            if (mMediaPlayerMgr == null) {
                return null;
            }
            showDirection();
            mMediaPlayerMgr.onAiDefTipsShown();
        } else if (DateUtils.equalsAny(event.getName(), "openPlay", "changePlayerScene",
                "error", "completion", "stop")) {
            // 影响AI清晰度引导全屏展示的事件
            hideDirection();
        }

        return null;
    }

    private void showDirection() {
        // 展示气泡提示
        createView();
        // createView runs first because showTips dereferences mView.
        mView.showTips();
    }

    private void hideDirection() {
        // Nothing happens unless the presenter reports itself showing, so hide events that arrive
        // while no tip is up are harmless.
        if (isShowing()) {
            TVCommonLog.i(TAG, "ai_def_direction_hide");
            // 隐藏气泡提示
            mView.hideTips();
            removeView();
        }
    }

    @Override
    protected boolean isFocusAvailable() {
        // The conditions short-circuit from left to right, so requestFocus is tried only when the
        // tip is showing in full screen with a view, and only if the view does not already have
        // focus.
        return isShowing() && mIsFull && mView != null
                && (mView.hasFocus() || mView.requestFocus());
    }

    @Override
    public void onClick() {
        // 隐藏AI清晰度气泡提示
        hideDirection();
        if (null != mMediaPlayerMgr) {
            // With AI definition enabled the click just ends the tips; otherwise it switches to
            // "self_adaptive" and finishAiDefTips is not called.
            if (DefinitionUtils.isAiDefEnabled()) {
                mMediaPlayerMgr.finishAiDefTips();
            } else {
                // 设置自适应清晰度
                mMediaPlayerMgr.switchDefinition("self_adaptive");
            }
        }
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // Back and escape are handled alike; any other key returns false.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
            // The down event is consumed without action, so hiding and finishing happen once, on
            // the later non-down event.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                return true;
            }
            // 隐藏AI清晰度气泡提示
            hideDirection();
            // Unlike onClick, back always ends the AI-definition tips whatever isAiDefEnabled
            // returns, and it never changes the definition.
            if (null != mMediaPlayerMgr) {
                mMediaPlayerMgr.finishAiDefTips();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onKeyRelease(KeyEvent event) {
    }
}
