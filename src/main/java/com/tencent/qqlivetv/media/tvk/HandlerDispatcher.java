/*
 * Turns state-machine transitions into per-player hooks for handler subclasses. Every transition
 * and accepts call carries the player event adapter as its first argument. That adapter is
 * stripped off, and the remaining arguments go to onEnter, to onDispatch and to the adapter's own
 * dispatchEvent. The adapter from the last entry is remembered so the later exit notification can
 * reach onExit. By default, work runs directly off the main thread and is otherwise posted to the
 * front of the computation handler's queue.
 */
package com.tencent.qqlivetv.media.tvk;

import com.lanvenex.video.util.DevAssertion;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.tencent.qqlivetv.media.MediaUtils;
import com.tencent.qqlivetv.media.base.MediaCall;
import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.media.base.OverallState;
import com.tencent.qqlivetv.media.statemachine.State2;
import com.tencent.qqlivetv.utils.PerformanceUtils;

/**
 * 事件处理对象的分发类
 * 
 */
public class HandlerDispatcher implements State2 {
    /**
     * Adapter captured on the last entry; onEnter(Object) reads it to deliver onExit.
     */
    private PlayerEventAdapter handler = null;

    @Override
    public final void onTransition(Object from, Object to, Object... args) {
        // A null target means the state is being left; such transitions do nothing here, and the
        // exit path goes through onEnter(Object) instead.
        final boolean exiting = to == null;
        if (!exiting && DevAssertion.must(args != null)) {
            handler = MediaUtils.getArgAs(args, 0, PlayerEventAdapter.class);
            if (!DevAssertion.must(handler != null)) {
                return;
            }
            // 第一个参数为处理对象，其余参数交给子类
            Object[] newArgs = org.apache.commons.lang.ArrayUtils.remove(args, 0);

            // The subclass hook runs before the adapter dispatches the same event, so the hook's
            // effects come first.
            onEnter(handler, from, to, newArgs);
            handler.dispatchEvent(from, to, newArgs);
        }
    }

    @Override
    public final void onEnter(Object to) {
        PlayerEventAdapter handler = this.handler;
        if (handler != null) {
            onExit(handler, to);
        }
    }

    @Override
    public final boolean accepts(Object event, Object... args) {
        if (DevAssertion.must(args != null)) {
            PlayerEventAdapter handler = MediaUtils.getArgAs(args, 0, PlayerEventAdapter.class);
            if (DevAssertion.must(handler != null)) {
                return onDispatch(handler, event, org.apache.commons.lang.ArrayUtils.remove(args, 0));
            }
        }
        // Missing arguments or a missing adapter fall through to true, so the event is still
        // accepted.
        return true;
    }

    /**
     * 当前线程能否直接执行，默认要求不在主线程，子类可重载
     * 
     * @return true if ready
     */
    @Override
    public boolean isReady() {
        return !PerformanceUtils.isMainThread();
    }

    @Override
    public void schedule(Runnable runnable) {
        ThreadPoolUtils.getComputationThreadPublicHandler().postAtFrontOfQueue(runnable);
    }

    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
    }

    protected void onExit(PlayerContext player, Object to) {
    }

    protected boolean onDispatch(PlayerContext player, Object event, Object... args) {
        return true;
    }

    /**
     * Re-issues the call that matches the overall state. STARTED becomes a pause when the
     * hierarchy is invisible, a started call while still starting, and otherwise a start. PAUSED
     * and USER_PAUSED re-issue their own pause calls, and any other state dispatches nothing.
     */
    protected static void resumeByState(PlayerContext player) {
        final OverallState state = player.getState();
        switch (state) {
        case STARTED:
            if (player.getStateMachine().hasState(PrivateState.HIERARCHY_INVISIBLE)) {
                player.dispatchCall(MediaCall.PauseCall);
            } else if (player.getStateMachine().hasState(MediaState.STARTING)) {
                player.dispatchCall(MediaCall.StartedCall);
            } else {
                player.dispatchCall(MediaCall.StartCall);
            }
            break;
        case PAUSED:
            player.dispatchCall(MediaCall.PauseCall);
            break;
        case USER_PAUSED:
            player.dispatchCall(MediaCall.UserPauseCall);
            break;
        }
    }
}
