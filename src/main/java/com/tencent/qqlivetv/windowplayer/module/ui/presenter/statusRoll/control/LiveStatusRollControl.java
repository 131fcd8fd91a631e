/*
 * Status roll control the factory picks for a live video that is not multi-angle; all of its
 * behaviour comes from the base class.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.statusRoll.control;

import android.content.Context;

import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.windowplayer.base.IPlayerType;
import com.tencent.qqlivetv.windowplayer.event.EventBus;
import com.tencent.qqlivetv.windowplayer.module.ui.view.StatusRollView;

/**
 * The status roll control of a live.
 */
public class LiveStatusRollControl extends BaseStatusRollControl {
    public LiveStatusRollControl(Context context, StatusRollView view, MediaPlayerManager playerManager,
              EventBus eventBus, IPlayerType playerType) {
        // Handing everything to the base binds the control, so it starts out running.
        super(context, view, playerManager, eventBus, playerType);
    }
}
