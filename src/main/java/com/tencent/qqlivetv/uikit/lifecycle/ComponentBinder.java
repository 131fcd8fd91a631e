package com.tencent.qqlivetv.uikit.lifecycle;

import java.lang.ref.WeakReference;

/**
 * The owner that components and view models are bound to: it gives its TV lifecycle, which they
 * follow, and a weak reference to itself that they may keep.
 */
public interface ComponentBinder extends TVLifecycleOwner {
    TVLifecycle getTVLifecycle();

    WeakReference<ComponentBinder> getTVLifecycleOwnerRef();

    /** Whether the owner's content is scrolling; components may hold back work meanwhile. */
    default boolean isScrolling() {
        return false;
    }

    /** Whether the owner's content is in a long (key held) scroll. */
    default boolean isLongScrolling() {
        return false;
    }

    /** Whether the owner is shown to the user. */
    default boolean isShow() {
        return true;
    }
}
