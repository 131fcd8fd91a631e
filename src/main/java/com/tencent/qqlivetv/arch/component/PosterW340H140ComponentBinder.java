/*
 * Gives a PosterW340H140Component three DrawableElement fields after bindParent, and after
 * unbindParent recycles all three in the order they were obtained, nulling each.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;

public class PosterW340H140ComponentBinder extends ComponentBinder {
    public PosterW340H140ComponentBinder(Class<?> clazz) {
        super(clazz);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        // Only DrawableElement is used here, so every field goes back through
        // DrawableElement.recycle.
        PosterW340H140Component component = (PosterW340H140Component) target;
        component.firstDrawable = DrawableElement.obtain();
        component.secondDrawable = DrawableElement.obtain();
        component.thirdDrawable = DrawableElement.obtain();
    }

    @Override
    public void unbind(Object target) {
        unbindParent(target);
        PosterW340H140Component component = (PosterW340H140Component) target;
        DrawableElement.recycle(component.firstDrawable);
        component.firstDrawable = null;
        DrawableElement.recycle(component.secondDrawable);
        component.secondDrawable = null;
        DrawableElement.recycle(component.thirdDrawable);
        // Once this runs, none of the three fields refers to a recycled element.
        component.thirdDrawable = null;
    }
}
