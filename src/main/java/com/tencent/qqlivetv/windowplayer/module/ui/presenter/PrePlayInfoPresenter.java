/*
 * Presenter for the pre-play info view, which is loaded from a ViewStub and driven only by
 * "preplay_show_info" events registered in attachPlayerContext. Parameter 0 of the event is the
 * command: COMMAND_SET_INFO with three parameters sets the tips text and background picture URL,
 * and COMMAND_SET_VISIBILITY with two parameters shows or hides the view. Each such event first
 * shows the view if hidden, and onEvent returns null.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.EventHandler;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.ui.view.PrePlayInfoView;

import java.util.ArrayList;

/**
 * 播放器窗口模块：PrePlayInfoView
 */

public class PrePlayInfoPresenter extends BasePresenter2<PrePlayInfoView> {
    private static final String TAG = "PrePlayInfoPresenter";

    public PrePlayInfoPresenter(PlayerType playerType, PlayerManager2 playerMgr) {
        super(playerType, playerMgr);
    }

    @Override
    public void createView() {
        // 通过ViewStub加载PrePlayInfoView
        setViewStubId(R.id.pre_play_info_view_stub);
    }

    @Override
    public void attachPlayerContext(PlayerContext playerContext) {
        super.attachPlayerContext(playerContext);
        ArrayList<String> eventNameList = new ArrayList<>();
        eventNameList.add("preplay_show_info");
        getEventBus().register(eventNameList, this);
    }

    @Override
    public EventHandler.EventResult onEvent(Event event) {
        if (TextUtils.equals(event.getName(), "preplay_show_info")) {
            // The view is shown before the command is read, so even an unknown command or wrong
            // parameter count leaves it visible.
            if (!isViewShowing()) {
                show();
            }
            Integer commandType = (Integer) event.getParams().get(0);
            TVCommonLog.i(TAG, "commandType : " + commandType);
            if (commandType.equals(PrePlayInfoView.COMMAND_SET_INFO)) {
                // Parameter counts guard the casts: a SET_INFO event without exactly three
                // parameters, or a SET_VISIBILITY event without exactly two, is ignored.
                if (event.getParams().size() == 3 && mView != null) {
                    mView.setTips((String) event.getParams().get(1));
                    mView.setBackgroundPicUrl((String) event.getParams().get(2));
                }
            } else if (commandType.equals(PrePlayInfoView.COMMAND_SET_VISIBILITY)) {
                if (event.getParams().size() == 2) {
                    TVCommonLog.i(TAG, "commandType : COMMAND_SET_VISIBILITY " + "trueOrFalse : " + event.getParams().get(1));
                    boolean trueOrFalse = (boolean) event.getParams().get(1);
                    // True only reapplies visibility when the view is already showing, while false
                    // hides the presenter.
                    if (trueOrFalse) {
                        if (isViewShowing()) {
                            mView.setVisible(trueOrFalse);
                        }
                    } else {
                        hide();
                    }
                }
            }

        }
        return null;
    }

    @Override
    public void onExit() {
        super.onExit();
        // The view may be null when the stub was never inflated, so release runs only for a
        // created view.
        if (mView != null) {
            mView.release();
        }
    }

    @Override
    public void onWindowTypeChanged(final MediaPlayerConstants.WindowType winType) {
        super.onWindowTypeChanged(winType);
        // 如果当前View在显示状态，根据winType修改View的显示样式
        if (isShowing()) {
            mView.onWindowTypeChanged(winType, getEventBus());
        }
    }
}
