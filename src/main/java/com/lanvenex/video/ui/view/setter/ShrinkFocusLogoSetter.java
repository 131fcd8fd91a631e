package com.lanvenex.video.ui.view.setter;

import android.graphics.drawable.Drawable;

/**
 * A component whose focused logo in its shrunk form the style sets.
 */
public interface ShrinkFocusLogoSetter {
    void setShrinkFocusLogo(Drawable drawable);
}
