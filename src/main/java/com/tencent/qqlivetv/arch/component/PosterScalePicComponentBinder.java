/*
 * Supplies a PosterScalePicComponent with a single DrawableElement on bind, and recycles and
 * clears it on unbind, each after the superclass step.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;

public class PosterScalePicComponentBinder extends ComponentBinder {
    public PosterScalePicComponentBinder(Class<?> clazz) {
        super(clazz);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        ((PosterScalePicComponent) target).drawable = DrawableElement.obtain();
    }

    @Override
    public void unbind(Object target) {
        unbindParent(target);
        PosterScalePicComponent component = (PosterScalePicComponent) target;
        DrawableElement.recycle(component.drawable);
        // Nulling the field leaves the component with no reference to the recycled element.
        component.drawable = null;
    }
}
