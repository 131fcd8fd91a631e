package com.lanvenex.video.ui.view.setter;

import android.graphics.drawable.Drawable;

/**
 * A component whose backgrounds the style sets.
 */
public interface BackgroundSetter {
    default void setFocusBackground(Drawable drawable) {
    }

    default void setFocusedBackground(Drawable drawable) {
    }

    default void setRoundBackground(Drawable drawable) {
    }
}
