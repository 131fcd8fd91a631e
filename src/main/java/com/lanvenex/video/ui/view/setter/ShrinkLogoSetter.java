package com.lanvenex.video.ui.view.setter;

import android.graphics.drawable.Drawable;

/**
 * A component whose logo in its shrunk form the style sets.
 */
public interface ShrinkLogoSetter {
    void setShrinkLogo(Drawable drawable);
}
