package com.tencent.qqlivetv.search.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells a listener which view inside a bound view takes the focus, until the view is unbound.
 */
public class FocusManager {
    /** fetchDefaultView is true for the view that got the focus when the binding began. */
    public interface OnFocusListener {
        void onFocus(View view, Boolean fetchDefaultView);
    }

    private static final FocusManager INSTANCE = new FocusManager();

    private final Map<View, ViewTreeObserver.OnGlobalFocusChangeListener> bindings = new HashMap<>();

    public static FocusManager getInstance() {
        return INSTANCE;
    }

    /** Watches the focus inside the root; with requestFocus, the root's default view takes it now. */
    public void bind(View root, boolean requestFocus, OnFocusListener listener) {
        if (root == null || listener == null) {
            return;
        }
        unbind(root);
        ViewTreeObserver.OnGlobalFocusChangeListener focusListener = (oldFocus, newFocus) -> {
            if (newFocus != null && isInside(root, newFocus)) {
                listener.onFocus(newFocus, false);
            }
        };
        bindings.put(root, focusListener);
        if (requestFocus && root.requestFocus()) {
            View focused = root.findFocus();
            listener.onFocus(focused != null ? focused : root, true);
        }
        root.getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
    }

    public void unbind(View root) {
        ViewTreeObserver.OnGlobalFocusChangeListener focusListener = bindings.remove(root);
        if (focusListener != null && root.getViewTreeObserver().isAlive()) {
            root.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusListener);
        }
    }

    private static boolean isInside(View root, View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == root) {
                return true;
            }
        }
        return false;
    }
}
