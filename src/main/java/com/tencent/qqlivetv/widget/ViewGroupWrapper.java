package com.tencent.qqlivetv.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stands in for a parent while item views are created for it, so that views are built without
 * being added to the true parent (getTrueImpl). rootGroup is the app's root view group, which
 * views are built under when no parent is at hand (prefetching); the home screen sets it.
 */
public class ViewGroupWrapper extends FrameLayout {
    public static volatile ViewGroup rootGroup;

    private ViewGroup trueImpl;

    private ViewGroupWrapper(Context context) {
        super(context);
    }

    public static ViewGroupWrapper obtain(ViewGroup parent) {
        ViewGroupWrapper wrapper = new ViewGroupWrapper(parent.getContext());
        wrapper.trueImpl = parent;
        wrapper.setLayoutParams(parent.getLayoutParams());
        return wrapper;
    }

    public ViewGroup getTrueImpl() {
        return trueImpl;
    }

    /** Lets go of the true parent once the views are built. */
    public void release() {
        trueImpl = null;
    }
}
