package com.lanvenex.video.widget;

import android.arch.lifecycle.LifecycleOwner;

import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.widget.RecyclerView;

/**
 * Keeps the focus of a page's content list: the item that held the focus when the page went to the
 * background gets it back when the page comes to the front again.
 */
public interface ContentFocusHandler {
    void attach(RecyclerView recyclerView, LifecycleOwner owner, ComponentBinder binder);

    void detach();
}
