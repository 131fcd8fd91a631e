package com.lanvenex.video.kit;

import android.graphics.drawable.Drawable;

/**
 * Receives a loaded drawable.
 */
public interface DrawableSetter {
    void setDrawable(Drawable drawable);
}
