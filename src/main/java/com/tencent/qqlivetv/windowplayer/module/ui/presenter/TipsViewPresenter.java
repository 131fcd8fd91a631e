/*
 * Drives a tips view that shows numbered tip types in the small-window player and, on a switch to
 * full screen, turns a still-visible tip into a follow-up action. showTips records the type, but
 * it fills and shows the view only outside full screen. play, openPlay, hideTips, stop and
 * completion hide the view and zero the type. On entering full screen with a tip visible and tips
 * allowed, onWindowTypeChanged posts an error event for types 1, 10, 11 or 13, or reopens the
 * video from position zero when historyPosReset holds. Returning to a small window reshows a
 * pending tip unless the pre-play info view is visible.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.text.TextUtils;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.trialActQuery.PreAuthData;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.media.model.MediaErrorInfo;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.windowplayer.base.AbstractModulePresenter;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.EventHandler;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.ui.view.TipsView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TipsViewPresenter extends BasePresenter2<TipsView> {
    /**
     * 0 means no tip; the type is kept even in full screen so that the next window change can act
     * on it.
     */
    private int tipsType = 0;
    /**
     * Only updated by showTips for types 1, 10 and 11, and only read together with type 1 through
     * 13 checks on window change.
     */
    private boolean errorBeforePlay = false;
    /**
     * Decides whether a full-screen switch reopens the video from zero; forced back to true after
     * every window change and by every event except switchVideo.
     */
    private boolean historyPosReset = true;
    /**
     * Cleared by switchVideo and restored by any other event; resetState does not touch it.
     */
    private boolean tipsAllowed = true;

    public TipsViewPresenter(PlayerType playerType, PlayerManager2 playerMgr) {
        super(playerType, playerMgr);
    }

    @Override
    public void initView() {
        setViewStubId(R.id.module_tips);
    }

    public void showView() {
        // mView is used without a check, so callers must make sure the view has already been
        // inflated.
        mView.show();
    }

    @Override
    public void onEnter(PlayerContext playerContext) {
        super.onEnter(playerContext);
        resetState();
        ArrayList<String> nameList = new ArrayList<>();
        nameList.add("showTips");
        nameList.add("hideTips");
        nameList.add("openPlay");
        nameList.add("play");
        nameList.add("completion");
        nameList.add("stop");
        nameList.add("switchVideo");
        // Listeners are removed first so that a repeated onEnter starts again from a single
        // registration.
        getEventBus().removeEventListener(this);
        getEventBus().addBatchEventListener(nameList, this);
    }

    private void resetState() {
        tipsType = 0;
        errorBeforePlay = false;
        historyPosReset = true;
    }

    /**
     * 返回是否存在现实state3的提示
     *
     * @return true 现实 false 隐藏
     */
    public boolean isTipsTypeThreeShowing() {
        // A recorded type 3 counts only while the view is visible, so a type stored during full
        // screen reports false.
        return isViewVisible() && tipsType == 3;
    }

    /**
     * 返回是否存在显示state15的提示
     *
     * @return true 现实 false 隐藏
     */
    public boolean isTipsTypeFifteenShowing() {
        return isViewVisible() && tipsType == 15;
    }

    @Override
    public void onReset() {
        super.onReset();
        resetState();
    }

    @Override
    public void onExit() {
        super.onExit();
        if (isViewVisible()) {
            // The background is dropped as the view is hidden, before any state reset.
            mView.setBackgroundDrawable(null);
            mView.setVisibility(View.GONE);
        }
        if (isViewShowing()) {
            onReset();
        }
        // Zeroed even when the view was never shown, since full-screen showTips calls record a
        // type without showing anything.
        tipsType = 0;
    }

    @Override
    public EventHandler.EventResult onEvent(Event event) {
        // This step runs for every event before the branch below. For example, a showTips event
        // first sets historyPosReset to true here, and showTips may then override it from
        // parameter 2.
        if (TextUtils.equals(event.getName(), "switchVideo")) {
            historyPosReset = false;
            tipsAllowed = false;
        } else {
            tipsAllowed = true;
            historyPosReset = true;
        }
        if (TextUtils.equals(event.getName(), "play")
                || TextUtils.equals(event.getName(), "openPlay")) {
            if (mView != null) {
                // Hidden without inflating the view if it does not exist yet.
                mView.setVisibility(View.GONE);
            }
            tipsType = 0;

        } else if (TextUtils.equals(event.getName(), "showTips")) {
            showTips(event);

        } else if (TextUtils.equals(event.getName(), "hideTips")
                || TextUtils.equals(event.getName(), "stop")
                || TextUtils.equals(event.getName(), "completion")) {
            hideTips();
        }

        return null;
    }

    private void showTips(Event event) {
        // Parameter 0 must be an Integer; when it is missing the event is logged and all state
        // stays unchanged.
        Integer type = event.getTypedParam(Integer.class, 0);
        if (type == null) {
            TVCommonLog.w("TipsViewPresenter", String.format("onEvent: %s with Invalid Argument", event.getName()));
            return;
        }

        tipsType = type;
        // In full screen only the type is recorded. For example, showTips with type 1 while full
        // leaves tipsType 1 and the view untouched, ready for onWindowTypeChanged.
        if (mIsFull) {
            return;
        }
        if (!isViewShowing()) {
            show();
        }
        mView.setVisibility(View.VISIBLE);
        final String text = event.getTypedParam(String.class, 1);
        // Types 1, 10 and 11 always get an empty text, whatever string was sent.
        if (text == null || tipsType == 1
                || tipsType == 10
                || tipsType == 11) {
            mView.setTips(tipsType, "", mPlayerMgr);
        } else {
            mView.setTips(tipsType, text, mPlayerMgr);
        }

        // Index 1 is read again, this time as a Boolean, and is taken only for the types whose
        // text was ignored above.
        final Boolean errorBeforePlayParam = event.getTypedParam(Boolean.class, 1);
        if (errorBeforePlayParam != null
                && (tipsType == 1 || tipsType == 10
                || tipsType == 11)) {
            errorBeforePlay = errorBeforePlayParam.booleanValue();
        }

        final Boolean historyPosResetParam = event.getTypedParam(Boolean.class, 2);
        if (historyPosResetParam != null) {
            historyPosReset = historyPosResetParam.booleanValue();
        }
    }

    public void hideTips() {
        tipsType = 0;
        if (mView != null) {
            mView.setVisibility(View.GONE);
        }
    }

    // 注册EventBus
    public void registerEventBus() {
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            // Guarded because greenrobot EventBus throws when the same subscriber is registered
            // twice.
            InterfaceTools.getEventBus().register(this);
        }
    }

    // 解绑EventBus
    public void unregisterEventBus() {
        InterfaceTools.getEventBus().unregister(this);
    }

    // 收到预授权消息后刷新提示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePreAuthEvent(PreAuthData preAuthData) {
        // Registration is one-shot: the first pre-auth event unsubscribes, so later refreshes need
        // registerEventBus to be called again.
        unregisterEventBus();
        // Only a visible type 2 tip in the small window is redrawn, with empty text, so the view
        // can rebuild its own message.
        if (tipsType == 2 && !mIsFull && mView != null && mView.getVisibility() == View.VISIBLE) {
            mView.setTips(tipsType, "", mPlayerMgr);
        }
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType windowType) {
        super.onWindowTypeChanged(windowType);
        TVCommonLog.i("TipsViewPresenter", "INTER_SWITCH_PLAYER_WINDOW isFullScreen:" + mIsFull + ", mTipsShowType:" + tipsType
                +" mIsErrorBeforPlay:"+ errorBeforePlay);
        if (mIsFull) {
            if (tipsAllowed && isViewVisible()) {
                // Type 1 with errorBeforePlay posts errorBeforPlay without needing video info;
                // every other case below first needs both mPlayerMgr and its video info.
                if (tipsType == 1 && errorBeforePlay == true) {
                    TVCommonLog.e("TipsViewPresenter", "send TIPS_TYPE_PLAYERROR,mIsErrorBeforPlay is true");
                    MediaErrorInfo errorInfo = new MediaErrorInfo();
                    errorInfo.what = 2040;
                    errorInfo.model = 2;
                    errorInfo.extra = 0;
                    PlayerUtils.notifyEvent(getEventBus(), "errorBeforPlay", errorInfo);
                } else if (mPlayerMgr != null && mPlayerMgr.getVideoInfo() != null) {
                    if (tipsType == 1 && errorBeforePlay == false) {
                        PlayerUtils.notifyPlayerEvent(getEventBus(), "error", mPlayerMgr, mPlayerMgr.getErrorInfo());
                    } else if (tipsType == 10 && errorBeforePlay == false) {
                        TVCommonLog.e("TipsViewPresenter", "send TIPS_TYPE_MULTI_ANGLE_LIVE_END");
                        MediaErrorInfo errorInfo = new MediaErrorInfo();
                        errorInfo.what = 1021;
                        errorInfo.model = 1;
                        PlayerUtils.notifyPlayerEvent(getEventBus(), "error", mPlayerMgr, errorInfo);
                    } else if (tipsType == 11 && errorBeforePlay == false) {
                        TVCommonLog.e("TipsViewPresenter", "send MATCH_MULTI_ANGLE_IP_LIMIT");
                        MediaErrorInfo errorInfo = new MediaErrorInfo();
                        errorInfo.what = 1022;
                        errorInfo.model = 1;
                        PlayerUtils.notifyPlayerEvent(getEventBus(), "error", mPlayerMgr, errorInfo);
                    } else if(tipsType == 13 && !errorBeforePlay){
                        TVCommonLog.e("TipsViewPresenter", "send TIPS_TYPE_ACCOUNT_STRIKE");
                        PlayerUtils.notifyPlayerEvent(getEventBus(), "error", mPlayerMgr, mPlayerMgr.getErrorInfo());
                    } else if (historyPosReset) {
                        TVCommonLog.e("TipsViewPresenter", "setPlayHistoryPos(0)   openMediaPlayer~~");
                        mPlayerMgr.getVideoInfo().setPlayHistoryPos(0L);
                        mPlayerMgr.openMediaPlayer(mPlayerMgr.getVideoInfo());
                    }
                } else {
                    TVCommonLog.e("TipsViewPresenter", "open play fail,mMediaPlayerMgr is empty,mMediaPlayerMgr:" +
                            String.valueOf(mPlayerMgr));
                }
                // Whichever action was taken, the view is hidden but tipsType is kept, so a later
                // return to the small window can show it again.
                mView.setVisibility(View.GONE);
            }
        } else if (tipsType != 0 && isPrePlayNotShowing()) {
            if (!isViewShowing()) {
                show();
            }
            mView.setVisibility(View.VISIBLE);
        }
        // Reset after every window change, so a false value from showTips, setHistoryPosReset or
        // switchVideo lasts for one switch only.
        historyPosReset = true;
    }


    public void setHistoryPosReset(boolean historyPosReset) {
        this.historyPosReset = historyPosReset;
    }

    public boolean isHistoryPosReset() {
        return historyPosReset;
    }


    private boolean isPrePlayNotShowing() {
        AbstractModulePresenter presenter = getModulePresenter(PrePlayInfoPresenter.class);
        // A missing pre-play presenter counts the same as one whose view is not visible.
        return presenter == null || !presenter.isViewVisible();
    }

}
