/*
 * On entry, if the view hierarchy is hidden, detaches an idle player and pauses any other. If the
 * hierarchy is visible again, it dispatches HierarchyVisibleCall instead.
 */
package com.tencent.qqlivetv.media.tvk;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.media.base.MediaCall;
import com.tencent.qqlivetv.media.base.OverallState;

public class InvisibleHandler extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext c, Object f, Object e, Object... a) {
        // Visibility is checked again on entry, because the hierarchy may already be visible by
        // the time this state is entered.
        if (!c.isHierarchyVisible()) {
            if (c.getState().matches(OverallState.IDLE)) {
                c.dispatchCall(MediaCall.DetachCall);
            } else {
                c.dispatchCall(MediaCall.PauseCall);
            }
        } else {
            TVCommonLog.w("InvisibleHandler", "onEnter: visible!");
            c.dispatchCall(MediaCall.HierarchyVisibleCall);
        }
    }
}
