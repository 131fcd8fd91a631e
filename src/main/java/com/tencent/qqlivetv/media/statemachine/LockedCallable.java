package com.tencent.qqlivetv.media.statemachine;

/**
 * Work run while holding the state machines' lock (StateMachine.callLocked).
 */
public interface LockedCallable<Ret> {
    Ret call();
}
