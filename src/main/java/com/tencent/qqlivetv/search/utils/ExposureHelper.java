package com.tencent.qqlivetv.search.utils;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tells a listener once when a registered view comes into sight (shown and at least partly on
 * the screen); it is told again only after the view has been out of sight. checkExposure checks
 * all views, for example after a layout change.
 */
public class ExposureHelper {
    public interface OnExposedListener<T> {
        void onExposed(View v, T context);
    }

    private static final ExposureHelper INSTANCE = new ExposureHelper();

    private final Map<View, Entry<?>> entries = new LinkedHashMap<>();

    private static final class Entry<T> {
        final OnExposedListener<T> listener;
        final T context;
        boolean exposed;

        Entry(OnExposedListener<T> listener, T context) {
            this.listener = listener;
            this.context = context;
        }

        void check(View view) {
            boolean visible = isInSight(view);
            if (visible && !exposed) {
                exposed = true;
                listener.onExposed(view, context);
            } else if (!visible) {
                exposed = false;
            }
        }
    }

    public static ExposureHelper getInstance() {
        return INSTANCE;
    }

    public <T> void register(View view, OnExposedListener<T> listener, T context) {
        if (view == null || listener == null || entries.containsKey(view)) {
            return;
        }
        Entry<T> entry = new Entry<>(listener, context);
        entries.put(view, entry);
        entry.check(view);
    }

    public void unregister(View view) {
        entries.remove(view);
    }

    public void checkExposure() {
        List<Map.Entry<View, Entry<?>>> list = new ArrayList<>(entries.entrySet());
        for (Map.Entry<View, Entry<?>> e : list) {
            e.getValue().check(e.getKey());
        }
    }

    static boolean isInSight(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }
}
