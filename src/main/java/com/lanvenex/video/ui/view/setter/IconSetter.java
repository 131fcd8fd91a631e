package com.lanvenex.video.ui.view.setter;

import android.graphics.drawable.Drawable;

/**
 * A component whose icons the style sets.
 */
public interface IconSetter {
    void setIconDrawable(Drawable drawable);

    void setFocusedIconDrawable(Drawable drawable);
}
