package com.lanvenex.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewRootImpl;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.time.Duration;

/** The remote's keys. */
public final class Remote {
    private Remote() {
    }

    /**
     * Each key through the page's window, which has the focus (its root moves the focus at an arrow
     * that no view takes), with the main looper run for 100 ms after it.
     */
    public static void press(Activity page, int... keyCodes) {
        ViewRootImpl window = page.getWindow().getDecorView().getViewRootImpl();
        for (int keyCode : keyCodes) {
            if (!page.hasWindowFocus()) {
                ((ShadowViewRootImpl) Shadow.extract(window)).callWindowFocusChanged(true);
            }
            window.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            window.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
