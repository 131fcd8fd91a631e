/*
 * On entry, restarts playback when the hierarchy is visible and the overall state is STARTED, or
 * reports HierarchyInvisibleCall when it is not visible. A visible hierarchy in any other overall
 * state does nothing.
 */
package com.tencent.qqlivetv.media.tvk;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.media.base.MediaCall;
import com.tencent.qqlivetv.media.base.OverallState;

/**
 * 层级可见性处理
 * 
 */
public class VisibleHandler extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        if (player.isHierarchyVisible()) {
            if (player.getState().isAnyOf(OverallState.STARTED)) {
                player.dispatchCall(MediaCall.StartCall);
            }
        } else {
            TVCommonLog.w("VisibleHandler", "onEnter: invisible!!");
            player.dispatchCall(MediaCall.HierarchyInvisibleCall);
        }
    }
}
