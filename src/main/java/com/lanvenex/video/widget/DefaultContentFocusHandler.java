/*
 * Saves the view that holds focus inside a list when its lifecycle owner pauses and asks it for
 * focus again when the owner resumes. attach registers this object as an observer of the owner,
 * and detach unregisters it and forgets the list, the owner and any saved view.
 */
package com.lanvenex.video.widget;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.view.View;

import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.widget.RecyclerView;

/**
 * Remembers the focused item of the list when its owner pauses and focuses it again on resume.
 */
public class DefaultContentFocusHandler implements com.lanvenex.video.widget.ContentFocusHandler, LifecycleObserver {
    private RecyclerView recyclerView;
    private LifecycleOwner owner;
    private View lastFocused;

    @Override
    public void attach(RecyclerView recyclerView, LifecycleOwner owner, ComponentBinder binder) {
        // Clears any earlier binding first, so attaching again never leaves this observer on the
        // previous owner.
        detach();
        this.recyclerView = recyclerView;
        this.owner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
        }
    }

    @Override
    public void detach() {
        if (owner != null) {
            owner.getLifecycle().removeObserver(this);
        }
        owner = null;
        recyclerView = null;
        lastFocused = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        // A view is saved only when the focus is inside the list; otherwise null is saved and
        // resume does nothing.
        lastFocused = recyclerView != null && recyclerView.hasFocus() ? recyclerView.findFocus() : null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        View view = lastFocused;
        // Clears the saved view before using it, so each pause brings at most one restore.
        lastFocused = null;
        // The view is skipped if it has left the window since the pause, if detach has run, or if
        // it already has focus.
        if (view != null && recyclerView != null && view.isAttachedToWindow() && !view.hasFocus()) {
            view.requestFocus();
        }
    }
}
