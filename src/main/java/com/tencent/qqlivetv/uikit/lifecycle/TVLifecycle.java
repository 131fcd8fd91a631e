package com.tencent.qqlivetv.uikit.lifecycle;

/**
 * The lifecycle of a TV screen: the states of an Android lifecycle plus SHOWED (resumed and
 * shown to the user), and events for them and for others such as scrolling.
 */
public abstract class TVLifecycle {

    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED, SHOWED;

        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }

    public enum EventType {
        ON_CREATE, ON_START, ON_RESUME, ON_SHOW, ON_HIDE, ON_PAUSE, ON_STOP, ON_DESTROY,
        ON_SCROLLING_START, ON_SCROLLING_END
    }

    /** One event of the lifecycle. */
    public static class Event {
        private final EventType mType;

        public Event(EventType type) {
            mType = type;
        }

        public EventType getType() {
            return mType;
        }

        public EventType getEventType() {
            return mType;
        }

        @Override
        public String toString() {
            return String.valueOf(mType);
        }
    }

    /** An event as the lifecycle hands it to its observers. */
    public static class LifecycleEvent extends Event {
        public LifecycleEvent(EventType type) {
            super(type);
        }
    }

    public abstract State getCurrentState();

    public abstract void addObserver(TVLifecycleObserver observer);

    public abstract void removeObserver(TVLifecycleObserver observer);
}
