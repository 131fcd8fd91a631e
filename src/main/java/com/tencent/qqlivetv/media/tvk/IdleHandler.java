/*
 * On entering idle, it may release the view attachment, and it guards incoming events by requiring
 * player data in their arguments. onEnter returns early for a null target, when the view is not
 * attached, or when the data forbids detaching and asks to stay attached. Otherwise it may detach
 * and then attach again if the overall state did not become idle. onDispatch accepts ErrorCall
 * only with a PlayerData at index 6, and any other event only with one at index 0.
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
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        super.onEnter(player, from, to, args);

        if (to == null) {
            return;
        }

        EventSink stateMachine = player.getStateMachine();
        if (!stateMachine.isInState(MediaState.VIEW_ATTACHED)) {
            return;
        }

        MediaData data = player.getData();
        boolean detachAllowed = data.isDetachAllowed();
        boolean keepAttached = data.isKeepAttached();
        if (!detachAllowed && keepAttached) {
            return;
        }

        boolean detach = MediaUtils.getBooleanArg(args, 0, true);
        // Frees the view when the caller asked to detach (argument 0, default true), the hierarchy
        // is invisible, or the data does not ask to stay attached; e.g. args [false] with
        // keepAttached true and a visible hierarchy skips the detach.
        boolean free = detach || stateMachine.isInState(PrivateState.HIERARCHY_INVISIBLE) || !keepAttached;
        if (free) {
            player.dispatchCall(MediaCall.DetachCall);

            // Re-attaches only when the detach did not leave the overall state idle.
            if (!player.getState().matches(OverallState.IDLE)) {
                player.dispatchCall(MediaCall.AttachCall);
            }
        }
    }

    @Override
    protected boolean onDispatch(PlayerContext player, Object event, Object... args) {
        boolean guard;
        // ErrorCall carries its player data at index 6, not at index 0.
        if (event == MediaCall.ErrorCall) {
            PlayerData errorData = MediaUtils.getArgAs(args, 6, PlayerData.class);
            guard = (errorData != null);
        } else {
            PlayerData playerData = MediaUtils.getArgAs(args, 0, PlayerData.class);
            if (playerData == null) {
                TVCommonLog.w("IdleHandler", "onGuard: missing player data! event = [" + event + "]");
                // Other events without data are rejected outright, with a warning logged.
                return false;
            }
            guard = true;
        }

        return guard;
    }
}
