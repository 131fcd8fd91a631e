package com.tencent.qqlivetv.uikit.widget;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * An accessibility delegate that sends no accessibility events: a TV view tree changes on each
 * focus move, and the events would only cost time.
 */
public class EmptyAccessibilityDelegate extends View.AccessibilityDelegate {
    private static final EmptyAccessibilityDelegate INSTANCE = new EmptyAccessibilityDelegate();

    public static void apply(View view) {
        if (view != null) {
            view.setAccessibilityDelegate(INSTANCE);
        }
    }

    @Override
    public void sendAccessibilityEvent(View host, int eventType) {
    }

    @Override
    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return true;
    }
}
