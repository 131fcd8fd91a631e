/*
 * On entry after an event, detaches the player view while it is attached, and attaches it again if
 * the overall state is not idle after the detach, unless the data asks to keep the view attached.
 * onDispatch guards incoming calls by requiring PlayerData in their arguments: at index 6 for
 * ErrorCall and at index 0 for any other call.
 */
package com.tencent.qqlivetv.media.tvk;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.media.MediaUtils;
import com.tencent.qqlivetv.media.base.MediaCall;
import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.media.base.OverallState;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.media.data.player.PlayerData;
import com.tencent.qqlivetv.media.statemachine.EventSink;

public class IdleHandler extends HandlerDispatcher {

    @Override
    protected void onEnter(PlayerContext c, Object f, Object e, Object... a) {
        super.onEnter(c, f, e, a);

        // Entry without a triggering event does nothing.
        if (e == null) {
            return;
        }

        EventSink s = c.getStateMachine();
        if (!s.isInState(MediaState.VIEW_ATTACHED)) {
            return;
        }

        MediaData d = c.getData();
        boolean detachAllowed = d.isDetachAllowed();
        boolean keepAttached = d.isKeepAttached();
        // The view stays only when detaching is disallowed and keepAttached is set; any other
        // combination goes on to the detach check.
        if (!detachAllowed && keepAttached) {
            return;
        }

        // The first argument defaults to true when absent. Detach is skipped only for an explicit
        // false while the hierarchy is visible and keepAttached is set.
        boolean b = MediaUtils.getBooleanArg(a, 0, true);
        boolean free = b || s.isInState(PrivateState.HIERARCHY_INVISIBLE) || !keepAttached;
        if (free) {
            c.dispatchCall(MediaCall.DetachCall);

            // Checked after DetachCall has been dispatched, so it sees the state that call left.
            if (!c.getState().matches(OverallState.IDLE)) {
                c.dispatchCall(MediaCall.AttachCall);
            }
        }
    }

    @Override
    protected boolean onDispatch(PlayerContext c, Object s, Object... a) {
        boolean guard;
        if (s == MediaCall.ErrorCall) {
            PlayerData errorData = MediaUtils.getArgAs(a, 6, PlayerData.class);
            guard = (errorData != null);
        } else {
            // A missing PlayerData rejects the call and logs the event; a present one lets it
            // through.
            PlayerData o = MediaUtils.getArgAs(a, 0, PlayerData.class);
            if (o == null) {
                TVCommonLog.w("IdleHandler", "onGuard: missing player data! event = [" + s + "]");
                return false;
            }
            guard = true;
        }

        return guard;
    }
}
