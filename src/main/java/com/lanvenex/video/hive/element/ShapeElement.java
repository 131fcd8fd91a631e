/*
 * A pooled element that fills its area with one solid colour. obtain takes an instance from the
 * shared pool, recycle resets it before handing it back, and setColor recolours or replaces its
 * drawable.
 */
package com.lanvenex.video.hive.element;

import android.graphics.drawable.ColorDrawable;

import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * A pooled element that fills its design rect with one colour (rounded as set).
 */
public class ShapeElement extends DrawableElement {

    public static ShapeElement obtain() {
        return ObjectPools.obtain(ShapeElement.class, ShapeElement::new);
    }

    public static void recycle(ShapeElement element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }

    public void setColor(int color) {
        // A ColorDrawable already in place is recoloured and needs an explicit invalidate; any
        // other drawable, or none, is replaced by a new ColorDrawable.
        if (getDrawable() instanceof ColorDrawable) {
            ((ColorDrawable) getDrawable()).setColor(color);
            invalidate();
        } else {
            setDrawable(new ColorDrawable(color));
        }
    }
}
