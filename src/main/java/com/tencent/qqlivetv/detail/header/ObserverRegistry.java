package com.tencent.qqlivetv.detail.header;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;

import com.tencent.qqlivetv.uikit.LifecycleComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * The live data a view model observes, kept with their observers: they observe while the view
 * model is bound to an owner, stop when it is unbound and observe again on the next bind (the
 * live data then hands its current value again). Observers added while bound observe at once.
 */
public class ObserverRegistry implements LifecycleComponent.LifecycleObserver {
    private static final class Entry {
        final LiveData<?> data;
        final Observer<?> observer;

        Entry(LiveData<?> data, Observer<?> observer) {
            this.data = data;
            this.observer = observer;
        }

        @SuppressWarnings("unchecked")
        void start() {
            ((LiveData<Object>) data).observeForever((Observer<Object>) observer);
        }

        @SuppressWarnings("unchecked")
        void stop() {
            ((LiveData<Object>) data).removeObserver((Observer<Object>) observer);
        }
    }

    private final List<Entry> entries = new ArrayList<>();
    private boolean bound = false;

    public <T> void observe(LiveData<T> data, Observer<T> observer) {
        if (data == null || observer == null) {
            return;
        }
        Entry entry = new Entry(data, observer);
        entries.add(entry);
        if (bound) {
            entry.start();
        }
    }

    /** Stops the observer on every live data it observes here. */
    public <T> void removeObserver(Observer<T> observer) {
        for (Entry entry : new ArrayList<>(entries)) {
            if (entry.observer == observer) {
                entries.remove(entry);
                if (bound) {
                    entry.stop();
                }
            }
        }
    }

    public boolean isBound() {
        return bound;
    }

    @Override
    public void onBindAsync(LifecycleComponent parent) {
    }

    @Override
    public void onBind(LifecycleComponent parent) {
        if (!bound) {
            bound = true;
            for (Entry entry : new ArrayList<>(entries)) {
                entry.start();
            }
        }
    }

    @Override
    public void onUnbind(LifecycleComponent parent) {
        if (bound) {
            bound = false;
            for (Entry entry : new ArrayList<>(entries)) {
                entry.stop();
            }
        }
    }

    @Override
    public void onUnbindAsync(LifecycleComponent parent) {
    }
}
