package com.tencent.qqlivetv.uikit.lifecycle;

import java.lang.ref.WeakReference;

/**
 * The owner that components and view models are bound to: it gives its TV lifecycle, which they
 * follow, and a weak reference to itself that they may keep.
 */
public interface ComponentBinder extends TVLifecycleOwner {
    TVLifecycle getTVLifecycle();

    WeakReference<ComponentBinder> getTVLifecycleOwnerRef();
}
