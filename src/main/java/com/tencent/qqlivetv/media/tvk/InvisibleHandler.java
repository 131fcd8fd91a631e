/*
 * Rechecks visibility on entry without calling the base onEnter. While the hierarchy is hidden it
 * detaches when idle and pauses otherwise. If the hierarchy is visible again, it logs a warning
 * and dispatches HierarchyVisibleCall instead.
 */
package com.tencent.qqlivetv.media.tvk;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.media.base.MediaCall;
import com.tencent.qqlivetv.media.base.OverallState;

public class InvisibleHandler extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        if (!player.isHierarchyVisible()) {
            if (player.getState().matches(OverallState.IDLE)) {
                player.dispatchCall(MediaCall.DetachCall);
            } else {
                player.dispatchCall(MediaCall.PauseCall);
            }
        } else {
            TVCommonLog.w("InvisibleHandler", "onEnter: visible!");
            player.dispatchCall(MediaCall.HierarchyVisibleCall);
        }
    }
}
