/*
 * Holds the current data for a view model and decides when onDataChanged runs, alongside onVisible
 * notifications. Data is marked dirty only when a new object is neither identical nor equal to the
 * stored one. accept refreshes at once, while setData waits until the view is both attached to a
 * window and in a showed lifecycle state. updateVisibility recomputes those two flags on each
 * lifecycle or shown change and, when visibility turns on, delivers any pending dirty data before
 * calling onVisible.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycle;

import java.lang.ref.WeakReference;
import java.util.Set;

public abstract class DataViewModel<Data> extends StyleViewModel<Data> {
    private final String tag = getClass().getSimpleName();
    /**
     * Last data handed in; it is null after an unbind, so the next data counts as changed.
     */
    private Data data = null;
    private boolean dataDirty = true;
    private boolean shown = false;
    private boolean attached = false;

    /**
     * With allData false the data is kept but the next refresh delivers it again; with true the
     * data is also dropped.
     */
    public final void reset(boolean allData) {
        if (allData) {
            this.data = null;
        }
        dataDirty = true;
    }

    public final void markDirty() {
        reset(false);
    }

    public DataViewModel() {
        setRecycleEnabled(false);
    }

    @Override
    public final boolean accept(Data data) {
        super.accept(data);
        // Example: passing an object equal to the stored one leaves dataDirty false, so
        // onDataChanged is skipped, though the stored reference is still replaced.
        if (this.data != data) {
            if (this.data == null || !this.data.equals(data)) {
                dataDirty = true;
            }
            this.data = data;
        }
        refreshIfDirty();
        return true;
    }

    @Override
    public final void setData(Data data) {
        super.setData(data);
        if (this.data != data) {
            if (this.data == null || !this.data.equals(data)) {
                dataDirty = true;
            }
            this.data = data;
        }
        // Unlike accept, this delivers only while the view is visible to the user; otherwise the
        // change waits for onVisibilityToggled(true).
        refreshIfReady();
    }

    @Override
    public void onLifecycleAttached(ComponentBinder binder, TVLifecycle.Event event) {
        super.onLifecycleAttached(binder, event);
        updateVisibility();
    }

    @Override
    public void setLifecycleEvents(Set<TVLifecycle.EventType> events) {
        super.setLifecycleEvents(events);
        events.add(TVLifecycle.EventType.ON_SHOW);
        events.add(TVLifecycle.EventType.ON_HIDE);
    }

    @Override
    protected void onShownChanged(boolean shown) {
        super.onShownChanged(shown);
        updateVisibility();
    }

    /**
     * 更新可见状态
     */
    private void updateVisibility() {
        // Visibility is read both before and after refreshing the two flags, so
        // onVisibilityToggled fires only on a real change. For example, it fires when attached is
        // true and shown turns from false to true.
        boolean exposed = isVisibleToUser();

        View view = getRootView();
        attached = view != null && ViewCompat.isAttachedToWindow(view);

        ComponentBinder binder = getLifecycle();
        shown = binder != null && binder.getTVLifecycle().getCurrentState().isAtLeast(TVLifecycle.State.SHOWED);

        boolean newExposed = isVisibleToUser();
        if (exposed != newExposed) {
            onVisibilityToggled(newExposed);
        }
    }

    @Override
    protected void onLifecycleStart(ComponentBinder binder) {
        super.onLifecycleStart(binder);
        updateVisibility();
    }

    @Override
    protected void onLifecycleStop(ComponentBinder binder) {
        super.onLifecycleStop(binder);
        updateVisibility();
    }

    @Override
    protected void onUnbindView() {
        super.onUnbindView();
        reset(true);
    }

    protected final boolean isVisibleToUser() {
        return attached && shown;
    }

    protected final ComponentBinder getLifecycle() {
        final WeakReference<ComponentBinder> lifecycle = getBinderRef();
        return lifecycle == null ? null : lifecycle.get();
    }

    protected final boolean hasLifecycle() {
        return getBinderRef() != null;
    }

    protected void refreshIfDirty() {
        if (!dataDirty) {
            return;
        }
        dataDirty = false;
        onDataChanged(data);
    }

    private void refreshIfReady() {
        if (dataDirty && isVisibleToUser()) {
            dataDirty = false;
            onDataChanged(data);
        }
    }

    private void onVisibilityToggled(boolean newState) {
        if (newState) {
            refreshIfReady();
        }
        onVisible(newState);
    }

    protected abstract void onVisible(boolean visible);

    protected abstract void onDataChanged(Data data);

    @Override
    protected boolean shouldCache() {
        return true;
    }

    @Override
    public abstract void createView(ViewGroup parent);
}
