package com.lanvenex.video.kit;

import android.graphics.Rect;

/**
 * A tag setter whose drawable fills a given rectangle, whose size is the image's target size.
 */
public interface DrawableRectTagSetter extends DrawableTagSetter {
    Rect getRect();
}
