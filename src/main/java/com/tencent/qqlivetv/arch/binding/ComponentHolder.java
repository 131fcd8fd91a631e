package com.tencent.qqlivetv.arch.binding;

import android.databinding.Observable;

import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the component of a view model and the data bound to it. Property callbacks added here
 * follow each observable that the view model binds through bindObservable.
 */
public class ComponentHolder<T> {
    private T component;
    private Object data;
    private Object lifecycleOwner;
    private TVLifecycle lifecycle;
    private final List<Observable.OnPropertyChangedCallback> callbacks = new ArrayList<>();
    private final List<Observable> observables = new ArrayList<>();

    public T getComponent() {
        return component;
    }

    /**
     * The same component as getComponent.
     */
    public T getViewComponent() {
        return component;
    }

    public void setComponent(T component) {
        this.component = component;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Ties the holder to the owner's lifecycle; null unties it.
     */
    public void bindLifecycle(Object owner, TVLifecycle lifecycle) {
        this.lifecycleOwner = lifecycle == null ? null : owner;
        this.lifecycle = lifecycle;
    }

    public TVLifecycle getLifecycle() {
        return lifecycle;
    }

    public Object getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * The callback hears every observable bound now and later.
     */
    public void addPropertyCallback(Observable.OnPropertyChangedCallback callback) {
        callbacks.add(callback);
        for (Observable observable : observables) {
            observable.addOnPropertyChangedCallback(callback);
        }
    }

    public void removePropertyCallback(Observable.OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
        for (Observable observable : observables) {
            observable.removeOnPropertyChangedCallback(callback);
        }
    }

    /**
     * Lets the property callbacks hear the observable.
     */
    public void bindObservable(Object owner, Observable observable) {
        if (observable == null || observables.contains(observable)) {
            return;
        }
        observables.add(observable);
        for (Observable.OnPropertyChangedCallback callback : callbacks) {
            observable.addOnPropertyChangedCallback(callback);
        }
    }

    public void unbindObservables() {
        for (Observable observable : observables) {
            for (Observable.OnPropertyChangedCallback callback : callbacks) {
                observable.removeOnPropertyChangedCallback(callback);
            }
        }
        observables.clear();
    }
}
