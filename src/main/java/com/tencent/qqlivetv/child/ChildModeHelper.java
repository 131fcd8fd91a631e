package com.tencent.qqlivetv.child;

import com.tencent.qqlivetv.model.multimodel.MultiModelSelections;

/**
 * Tells whether the app runs in child mode (home mode 1) and which child-mode features follow
 * from it: the focus float and scale effects, the like button and the poster history entry.
 */
public final class ChildModeHelper {
    /** The home mode of child mode (0 is the channel pager, 2 elder mode). */
    public static final int MODE_CHILD = 1;

    private ChildModeHelper() {
    }

    public static boolean isChildMode() {
        MultiModelSelections selections = MultiModelSelections.getInstance();
        return selections != null && selections.getCurrentMode() == MODE_CHILD;
    }

    public static boolean isEnabled() {
        return isChildMode();
    }

    public static boolean isFocusEffectEnabled() {
        return isChildMode();
    }

    public static boolean isFloatEnabled() {
        return isFocusEffectEnabled();
    }

    public static boolean isScaleEnabled() {
        return isFocusEffectEnabled();
    }

    public static boolean isLikeSupported() {
        return isChildMode();
    }

    public static boolean isLikeEnabled() {
        return isLikeSupported();
    }

    /** In child mode the history entry is a poster; elsewhere it is a logo-and-text tile. */
    public static boolean isPosterEntryEnabled() {
        return isChildMode();
    }
}
