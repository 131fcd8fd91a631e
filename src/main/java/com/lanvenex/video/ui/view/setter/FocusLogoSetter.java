package com.lanvenex.video.ui.view.setter;

import android.graphics.drawable.Drawable;

/**
 * A component whose focused logo the style sets.
 */
public interface FocusLogoSetter {
    void setFocusLogo(Drawable drawable);
}
