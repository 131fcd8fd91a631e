/*
 * Carries one unit of work for the shared state machine queue: an event for a machine to handle
 * when machine is set, otherwise an enter action for state when payload is set, or an exit action
 * when payload is null. Each constructor fills only the fields its kind uses.
 */
package com.tencent.qqlivetv.media.statemachine;

class QueuedEvent {

    final StateMachine machine;
    final Object state;
    final StateMachine.State2 handler;
    final Object payload;
    final Object[] args;
    
    QueuedEvent(StateMachine machine, Object payload, Object[] args) {
        this(machine, null, null, payload, args);
    }
    
    QueuedEvent(Object state, StateMachine.State2 handler, Object payload, Object[] args) {
        this(null, state, handler, payload, args);
    }
    
    QueuedEvent(Object state, StateMachine.State2 handler) {
        this(null, state, handler, null, null);
    }
    
    
    private QueuedEvent(StateMachine machine, Object state, StateMachine.State2 handler, Object payload, Object[] args) {
        this.machine = machine;
        this.state = state;
        this.handler = handler;
        this.payload = payload;
        this.args = args;
    }

    @Override
    public String toString() {
        if (this.machine != null)
            return "handle " + payload;
        else if (this.payload != null)
            return state + " enter with " + payload;
        else
            return state + " exit";
    }

}
