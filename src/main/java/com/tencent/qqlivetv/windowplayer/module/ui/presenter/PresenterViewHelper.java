package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Sets up a module view made in code the way the player's module layouts are: it fills the
 * player, and its children may draw past its bounds.
 */
final class PresenterViewHelper {

    private PresenterViewHelper() {
    }

    static void setUp(View view) {
        if (view == null) {
            return;
        }
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipChildren(false);
        }
    }
}
