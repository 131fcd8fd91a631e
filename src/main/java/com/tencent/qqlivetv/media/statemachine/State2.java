package com.tencent.qqlivetv.media.statemachine;

/**
 * A state's handler as the player's handlers (HandlerDispatcher) write it: onTransition(state,
 * event, args) when the state is entered by event, onEnter(state) when it is left. It is the
 * machine's StateMachine.State2 under these names.
 */
public interface State2 extends StateMachine.State2 {
    void onTransition(Object state, Object event, Object... args);

    void onEnter(Object state);

    @Override
    default void onEnter(Object state, Object event, Object... args) {
        onTransition(state, event, args);
    }

    @Override
    default void onExit(Object state) {
        onEnter(state);
    }
}
