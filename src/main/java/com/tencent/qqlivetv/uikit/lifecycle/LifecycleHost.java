package com.tencent.qqlivetv.uikit.lifecycle;

/**
 * The owner a view model is attached to, as its lifecycle callbacks name it.
 */
public interface LifecycleHost extends ComponentBinder {
}
