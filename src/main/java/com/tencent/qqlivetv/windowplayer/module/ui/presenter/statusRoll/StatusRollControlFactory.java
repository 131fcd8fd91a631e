/*
 * Chooses one control per playback from the player manager; callers get null when there is no
 * manager and must handle it.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.statusRoll;

import android.content.Context;

import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.model.multiangle.MultiAngleUtils;
import com.tencent.qqlivetv.windowplayer.base.IPlayerType;
import com.tencent.qqlivetv.windowplayer.event.EventBus;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.statusRoll.control.BaseStatusRollControl;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.statusRoll.control.LiveMultiAngleControl;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.statusRoll.control.LiveStatusRollControl;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.statusRoll.control.VodStatusRollControl;
import com.tencent.qqlivetv.windowplayer.module.ui.view.StatusRollView;

/**
 * Picks the status roll control of the playback: multi-angle, else live, else on-demand.
 */
public class StatusRollControlFactory {

    /**
     * No instances: the class offers only the static create.
     */
    private StatusRollControlFactory() {
    }

    /**
     * All three controls take the same arguments and start out running, because their shared base
     * constructor binds the bus and the player type.
     */
    public static BaseStatusRollControl create(Context context, StatusRollView view, MediaPlayerManager manager,
                                               EventBus eventBus, IPlayerType playerType) {
        if (manager == null) {
            return null;
        }
        // Checked before the live test, so a multi-angle live gets the multi-angle control, not
        // the plain live one.
        if (MultiAngleUtils.isMultiAngle(manager)) {
            return new LiveMultiAngleControl(context, view, manager, eventBus, playerType);
        }
        // Missing video info falls through to the on-demand control.
        if (manager.getVideoInfo() != null && manager.getVideoInfo().isLive()) {
            return new LiveStatusRollControl(context, view, manager, eventBus, playerType);
        }
        return new VodStatusRollControl(context, view, manager, eventBus, playerType);
    }
}
