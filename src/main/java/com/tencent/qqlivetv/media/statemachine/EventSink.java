package com.tencent.qqlivetv.media.statemachine;

/**
 * What a media player's state machine tells about its active states. The callers ask under several
 * names (isInState, isAnyOf, isAnyState, hasState); all of them mean "is any of these active".
 */
public interface EventSink {
    boolean isInState(Object state, Object... states);

    default boolean isAnyOf(Object state, Object... states) {
        return isInState(state, states);
    }

    default boolean isAnyState(Object state, Object... states) {
        return isInState(state, states);
    }

    default boolean isState(Object state) {
        return isInState(state);
    }

    default boolean hasState(Object state) {
        return isInState(state);
    }
}
