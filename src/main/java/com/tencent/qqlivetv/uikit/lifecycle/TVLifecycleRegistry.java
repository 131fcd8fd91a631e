/*
 * Turns the owner's Android lifecycle events into TV lifecycle states and events, with SHOWED on
 * top of RESUMED while the running flag is set. Each Android event goes through onAndroidEvent to
 * moveTo, which stores the new state before dispatchEvent tells the observers, so an observer that
 * reads getCurrentState sees the new state. setRunning can show or hide a resumed owner at any
 * time, and addObserver replays the events that led to the present state to an observer added
 * late.
 */
package com.tencent.qqlivetv.uikit.lifecycle;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * The TV lifecycle of an owner, following the owner's Android lifecycle: created, started,
 * resumed, and SHOWED while resumed and running. Observers are told each event in order.
 */
public class TVLifecycleRegistry extends TVLifecycle {
    private final ComponentBinder mOwner;
    private final List<TVLifecycleObserver> mObservers = new ArrayList<>();
    /**
     * Starts at INITIALIZED; with no Android lifecycle given it stays there, since only Android
     * events move it past RESUMED's lower states.
     */
    private State mState = State.INITIALIZED;
    /**
     * True at start, so an owner that resumes is shown at once unless setRunning(false) came
     * first.
     */
    private boolean mRunning = true;

    public TVLifecycleRegistry(ComponentBinder owner, Lifecycle lifecycle) {
        mOwner = owner;
        if (lifecycle != null) {
            lifecycle.addObserver(new GenericLifecycleObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    onAndroidEvent(event);
                }
            });
        }
    }

    private void onAndroidEvent(Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                moveTo(State.CREATED, EventType.ON_CREATE);
                break;
            case ON_START:
                moveTo(State.STARTED, EventType.ON_START);
                break;
            case ON_RESUME:
                moveTo(State.RESUMED, EventType.ON_RESUME);
                // A resume while not running stops at RESUMED; a later setRunning(true) sends
                // ON_SHOW.
                if (mRunning) {
                    moveTo(State.SHOWED, EventType.ON_SHOW);
                }
                break;
            case ON_PAUSE:
                // A shown owner is hidden first, so observers get ON_HIDE before ON_PAUSE and the
                // state steps down SHOWED, RESUMED, STARTED.
                if (mState == State.SHOWED) {
                    moveTo(State.RESUMED, EventType.ON_HIDE);
                }
                moveTo(State.STARTED, EventType.ON_PAUSE);
                break;
            case ON_STOP:
                moveTo(State.CREATED, EventType.ON_STOP);
                break;
            case ON_DESTROY:
                moveTo(State.DESTROYED, EventType.ON_DESTROY);
                break;
            default:
                break;
        }
    }

    /**
     * While not running, a resumed owner is not shown (ON_HIDE); running again shows it
     * (ON_SHOW).
     */
    public void setRunning(boolean running) {
        if (mRunning == running) {
            return;
        }
        mRunning = running;
        // Toggling while the owner is not resumed only stores the flag, which the next ON_RESUME
        // reads.
        if (running && mState == State.RESUMED) {
            moveTo(State.SHOWED, EventType.ON_SHOW);
        } else if (!running && mState == State.SHOWED) {
            moveTo(State.RESUMED, EventType.ON_HIDE);
        }
    }

    public boolean isRunning() {
        return mRunning;
    }

    private void moveTo(State state, EventType type) {
        mState = state;
        dispatchEvent(type);
    }

    /** Tells every observer of the event, e.g. ON_SCROLLING_END, without a change of state. */
    public void dispatchEvent(EventType type) {
        LifecycleEvent event = new LifecycleEvent(type);
        // Iterates over a copy so callbacks may add or remove observers; one removed during the
        // loop is skipped, and one added during it is not told this event here, though addObserver
        // replays the state already set.
        for (TVLifecycleObserver observer : new ArrayList<>(mObservers)) {
            if (mObservers.contains(observer)) {
                observer.onStateChanged(mOwner, event);
            }
        }
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    @Override
    public void addObserver(TVLifecycleObserver observer) {
        if (observer == null || mObservers.contains(observer)) {
            return;
        }
        mObservers.add(observer);
        if (!observer.isIgnoreAddingStates()) {
            // E.g. in SHOWED a new observer gets ON_CREATE, ON_START, ON_RESUME, ON_SHOW; in
            // INITIALIZED or DESTROYED it gets nothing, as DESTROYED ranks lowest.
            for (EventType type : eventsUpTo(mState)) {
                // Ends the replay if the observer removed itself in a callback.
                if (!mObservers.contains(observer)) {
                    break;
                }
                observer.onStateChanged(mOwner, new LifecycleEvent(type));
            }
        }
    }

    private static List<EventType> eventsUpTo(State state) {
        List<EventType> events = new ArrayList<>();
        if (state.isAtLeast(State.CREATED)) {
            events.add(EventType.ON_CREATE);
        }
        if (state.isAtLeast(State.STARTED)) {
            events.add(EventType.ON_START);
        }
        if (state.isAtLeast(State.RESUMED)) {
            events.add(EventType.ON_RESUME);
        }
        if (state.isAtLeast(State.SHOWED)) {
            events.add(EventType.ON_SHOW);
        }
        return events;
    }

    @Override
    public void removeObserver(TVLifecycleObserver observer) {
        mObservers.remove(observer);
    }
}
