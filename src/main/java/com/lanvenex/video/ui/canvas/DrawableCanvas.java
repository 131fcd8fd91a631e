/*
 * A pooled drawable element whose animation follows setAnimating. obtain takes one from its pool,
 * and recycle resets it before returning it.
 */
package com.lanvenex.video.ui.canvas;

import android.graphics.drawable.Animatable;

import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * A drawable element whose animated drawable runs only while it is set animating.
 */
public class DrawableCanvas extends com.lanvenex.video.hive.element.DrawableElement {

    public static DrawableCanvas obtain() {
        return ObjectPools.obtain(DrawableCanvas.class, DrawableCanvas::new);
    }

    public static void recycle(DrawableCanvas element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }

    public void setAnimating(boolean animating) {
        setAnimationEnabled(animating);
        // Turning animation off also stops an Animatable drawable, while turning it on only calls
        // setAnimationEnabled.
        if (!animating && getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).stop();
        }
    }
}
