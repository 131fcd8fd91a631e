/*
 * Sets up and tears down the four mask DrawableElements of a MultiMaskComponent around pooling.
 * Each element is created when the object is initialized, and recycled and then nulled when it is
 * released, after the superclass fields in both cases.
 */
package com.tencent.qqlivetv.widget;

import com.lanvenex.component.pool.base.FieldInitializer;
import com.lanvenex.video.hive.element.DrawableElement;

public class MultiMaskComponentPool extends FieldInitializer {
    public MultiMaskComponentPool(Class<?> klass) {
        super(klass);
    }

    @Override
    public void initFields(Object obj) {
        initSuperFields(obj);
        final MultiMaskComponent component = (MultiMaskComponent)obj;
        component.firstMask = DrawableElement.create();
        component.secondMask = DrawableElement.create();
        component.thirdMask = DrawableElement.create();
        component.fourthMask = DrawableElement.create();
    }

    @Override
    public void releaseFields(Object obj) {
        releaseSuperFields(obj);
        final MultiMaskComponent component = (MultiMaskComponent)obj;
        // Nulling after recycle keeps the pooled component from holding elements that may be
        // handed out again.
        DrawableElement.recycle(component.firstMask);
        component.firstMask = null;
        DrawableElement.recycle(component.secondMask);
        component.secondMask = null;
        DrawableElement.recycle(component.thirdMask);
        component.thirdMask = null;
        DrawableElement.recycle(component.fourthMask);
        component.fourthMask = null;
    }
}
