package com.tencent.qqlivetv.search.utils;

import com.tencent.qqlivetv.arch.TVActivity;

import java.lang.ref.WeakReference;

/**
 * Which page's play list player is attached and so owns the search play states. Unregistering a
 * page that is not the registered one changes nothing.
 */
public class SearchPlayStateHelper {
    private static WeakReference<TVActivity> registered = new WeakReference<>(null);

    public static synchronized void register(TVActivity activity) {
        registered = new WeakReference<>(activity);
    }

    public static synchronized void unregister(TVActivity activity) {
        if (registered.get() == activity) {
            registered = new WeakReference<>(null);
        }
    }
}
