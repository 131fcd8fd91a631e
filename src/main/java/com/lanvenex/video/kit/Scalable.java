package com.lanvenex.video.kit;

import android.widget.ImageView;

/**
 * Tells how its drawable is scaled.
 */
public interface Scalable {
    ImageView.ScaleType getScaleType();
}
