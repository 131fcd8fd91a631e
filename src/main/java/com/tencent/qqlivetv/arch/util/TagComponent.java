package com.tencent.qqlivetv.arch.util;

import com.lanvenex.video.hive.element.DrawableElement;

/**
 * A component with an element for a tag in each corner.
 */
public interface TagComponent {
    DrawableElement getTopLeftTag();

    DrawableElement getTopRightTag();

    DrawableElement getBottomLeftTag();

    DrawableElement getBottomRightTag();

    int getDesignWidth();

    int getDesignHeight();
}
