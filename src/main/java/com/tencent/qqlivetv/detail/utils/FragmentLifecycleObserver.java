package com.tencent.qqlivetv.detail.utils;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycle;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycleObserver;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycleOwner;

/**
 * Follows a page fragment's TV lifecycle: while the fragment is hidden its views cannot take the
 * focus, so the remote's keys stay with the page in front.
 */
public final class FragmentLifecycleObserver implements TVLifecycleObserver {
    private final Fragment fragment;

    private FragmentLifecycleObserver(Fragment fragment) {
        this.fragment = fragment;
    }

    public static FragmentLifecycleObserver create(Fragment fragment) {
        return new FragmentLifecycleObserver(fragment);
    }

    @Override
    public void onStateChanged(TVLifecycleOwner owner, TVLifecycle.Event event) {
        View view = fragment.getView();
        if (event == null || !(view instanceof ViewGroup)) {
            return;
        }
        if (event.getType() == TVLifecycle.EventType.ON_SHOW) {
            ((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        } else if (event.getType() == TVLifecycle.EventType.ON_HIDE) {
            ((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }
}
