package com.tencent.qqlivetv.uikit.lifecycle;

/**
 * Told of each event of a TV lifecycle. An observer added late is first told the events that
 * brought the lifecycle to its present state, unless isIgnoreAddingStates says not to.
 */
public interface TVLifecycleObserver {

    default boolean isIgnoreAddingStates() {
        return false;
    }

    default void onStateChanged(ComponentBinder owner, TVLifecycle.LifecycleEvent event) {
        onStateChanged((TVLifecycleOwner) owner, (TVLifecycle.Event) event);
    }

    default void onStateChanged(TVLifecycleOwner owner, TVLifecycle.Event event) {
    }
}
