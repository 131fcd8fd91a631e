package com.tencent.qqlivetv.media.statemachine;

/**
 * The state of no player at all: no state is active.
 */
public class IdleEventSink implements EventSink {
    public static final IdleEventSink INSTANCE = new IdleEventSink();

    @Override
    public boolean isInState(Object state, Object... states) {
        return false;
    }
}
