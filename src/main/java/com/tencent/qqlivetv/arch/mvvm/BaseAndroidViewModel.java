package com.tencent.qqlivetv.arch.mvvm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;

import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycleObserver;

import java.lang.ref.WeakReference;

/**
 * View model of a BaseMvvmActivity; it observes the activity's TV lifecycle while bound to it.
 */
public class BaseAndroidViewModel extends AndroidViewModel implements TVLifecycleObserver {
    private WeakReference<ComponentBinder> componentBinder;

    public BaseAndroidViewModel(Application application) {
        super(application);
    }

    public void setComponentBinder(ComponentBinder binder) {
        componentBinder = binder == null ? null : new WeakReference<>(binder);
    }

    public ComponentBinder getComponentBinder() {
        return componentBinder == null ? null : componentBinder.get();
    }

    /** The bound screen paused. */
    public void onPause() {
    }
}
