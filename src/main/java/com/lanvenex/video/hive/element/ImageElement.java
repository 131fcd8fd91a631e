package com.lanvenex.video.hive.element;

import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * A pooled drawable element of the hive components; obtain and recycle go through its own pool.
 */
public class ImageElement extends DrawableElement {

    public static ImageElement obtain() {
        return ObjectPools.obtain(ImageElement.class, ImageElement::new);
    }

    public static void recycle(ImageElement element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }
}
