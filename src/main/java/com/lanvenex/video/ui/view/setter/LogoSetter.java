package com.lanvenex.video.ui.view.setter;

import android.graphics.drawable.Drawable;

/**
 * A component whose logo the style sets.
 */
public interface LogoSetter {
    void setLogo(Drawable drawable);
}
