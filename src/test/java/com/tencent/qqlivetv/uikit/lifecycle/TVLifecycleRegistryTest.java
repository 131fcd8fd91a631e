/*
 * Checks that a TVLifecycleRegistry driven by an Android LifecycleRegistry repeats its events and
 * adds ON_SHOW and ON_HIDE around a running flag. It also checks that observers added late hear
 * the states already reached unless they opt out, and that a LifecycleComponent gets its start and
 * stop hooks on bind and unbind. Owner ties both registries to one object that is both the
 * ComponentBinder and the LifecycleOwner. Each test records event types or hook names into a list
 * and compares the whole sequence, so order matters as much as content.
 */
package com.tencent.qqlivetv.uikit.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;

import com.tencent.qqlivetv.uikit.LifecycleComponent;

import org.junit.Test;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TVLifecycleRegistryTest {

    /**
     * Field initializers run in order, so android must stay declared before tv; swapped, tv would
     * be handed a null Android registry.
     */
    private static class Owner implements ComponentBinder, LifecycleOwner {
        final LifecycleRegistry android = new LifecycleRegistry(this);
        final TVLifecycleRegistry tv = new TVLifecycleRegistry(this, android);

        @Override
        public Lifecycle getLifecycle() {
            return android;
        }

        @Override
        public TVLifecycle getTVLifecycle() {
            return tv;
        }

        @Override
        public WeakReference<ComponentBinder> getTVLifecycleOwnerRef() {
            // Hands out a new weak reference to the owner on each call, so holding it does not
            // keep the owner alive.
            return new WeakReference<>(this);
        }
    }

    /**
     * Builds an observer that appends each event's type to events; ignoreAdding is what it reports
     * from isIgnoreAddingStates, which the second test shows turns off the replay on add.
     */
    private static TVLifecycleObserver recorder(List<TVLifecycle.EventType> events, boolean ignoreAdding) {
        return new TVLifecycleObserver() {
            @Override
            public boolean isIgnoreAddingStates() {
                return ignoreAdding;
            }

            @Override
            public void onStateChanged(TVLifecycleOwner owner, TVLifecycle.Event event) {
                events.add(event.getType());
            }
        };
    }

    @Test
    public void followsTheAndroidLifecycleAndShowsOnlyWhileRunning() {
        Owner owner = new Owner();
        List<TVLifecycle.EventType> events = new ArrayList<>();
        owner.tv.addObserver(recorder(events, false));
        owner.android.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        owner.android.handleLifecycleEvent(Lifecycle.Event.ON_START);
        owner.android.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        // ON_RESUME of the Android lifecycle alone leads to SHOWED while running, so the
        // recorder's fourth event is ON_SHOW.
        assertEquals(TVLifecycle.State.SHOWED, owner.tv.getCurrentState());

        // Clearing the running flag hides without leaving RESUMED, which records ON_HIDE and
        // nothing else.
        owner.tv.setRunning(false);
        assertEquals(TVLifecycle.State.RESUMED, owner.tv.getCurrentState());
        owner.android.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        owner.tv.setRunning(true);
        // Running again while paused shows nothing; the next resume does.
        assertEquals(TVLifecycle.State.STARTED, owner.tv.getCurrentState());
        owner.android.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);

        assertEquals(Arrays.asList(TVLifecycle.EventType.ON_CREATE, TVLifecycle.EventType.ON_START,
                TVLifecycle.EventType.ON_RESUME, TVLifecycle.EventType.ON_SHOW, TVLifecycle.EventType.ON_HIDE,
                TVLifecycle.EventType.ON_PAUSE, TVLifecycle.EventType.ON_RESUME, TVLifecycle.EventType.ON_SHOW), events);
    }

    @Test
    public void anObserverAddedLateHearsTheStatesReachedUnlessItIgnoresThem() {
        Owner owner = new Owner();
        // Only ON_START is sent, yet the Android registry passes through CREATED on the way to
        // STARTED, so the replay holds ON_CREATE before ON_START.
        owner.android.handleLifecycleEvent(Lifecycle.Event.ON_START);
        List<TVLifecycle.EventType> replayed = new ArrayList<>();
        List<TVLifecycle.EventType> ignored = new ArrayList<>();
        owner.tv.addObserver(recorder(replayed, false));
        owner.tv.addObserver(recorder(ignored, true));
        assertEquals(Arrays.asList(TVLifecycle.EventType.ON_CREATE, TVLifecycle.EventType.ON_START), replayed);
        assertTrue(ignored.isEmpty());
        assertTrue(owner.tv.getCurrentState().isAtLeast(TVLifecycle.State.STARTED));
    }

    @Test
    public void aComponentUnboundFromAStartedOwnerStopsBeforeItStartsAgain() {
        Owner owner = new Owner();
        owner.android.handleLifecycleEvent(Lifecycle.Event.ON_START);
        List<String> hooks = new ArrayList<>();
        LifecycleComponent<Object> component = new LifecycleComponent<Object>() {
            @Override
            protected void onStart(ComponentBinder binder) {
                hooks.add("start");
            }

            @Override
            protected void onStop(ComponentBinder binder) {
                hooks.add("stop");
            }
        };
        // The owner is already started, so binding runs onStart at once; unbinding runs onStop,
        // and binding again runs onStart a second time.
        component.bindLifecycleOwner(owner);
        component.unbindLifecycleOwner();
        component.bindLifecycleOwner(owner);
        assertEquals(Arrays.asList("start", "stop", "start"), hooks);
    }
}
