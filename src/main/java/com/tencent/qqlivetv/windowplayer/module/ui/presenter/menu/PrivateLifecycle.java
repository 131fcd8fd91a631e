/*
 * Gives a view its own LifecycleOwner whose state follows the view's window: STARTED while the
 * view is attached and CREATED while it is not.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.view.View;

/**
 * A lifecycle of its own for a view's list: started while the view is attached to a window,
 * created while it is not.
 */
public class PrivateLifecycle implements LifecycleOwner, View.OnAttachStateChangeListener {

    private final LifecycleRegistry registry = new LifecycleRegistry(this);

    /**
     * Starting at CREATED means a view that never attaches never reaches STARTED.
     */
    private PrivateLifecycle() {
        registry.markState(Lifecycle.State.CREATED);
    }

    public static PrivateLifecycle create(View view) {
        PrivateLifecycle lifecycle = new PrivateLifecycle();
        // A null view gives an owner that stays CREATED forever.
        if (view != null) {
            view.addOnAttachStateChangeListener(lifecycle);
            // A view that is already attached gets no attach callback for that attach, so a
            // non-null window token triggers the start here directly.
            if (view.getWindowToken() != null) {
                lifecycle.onViewAttachedToWindow(view);
            }
        }
        return lifecycle;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        registry.markState(Lifecycle.State.STARTED);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        registry.markState(Lifecycle.State.CREATED);
    }
}
