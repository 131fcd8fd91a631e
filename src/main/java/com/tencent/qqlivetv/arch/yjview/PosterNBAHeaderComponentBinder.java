/*
 * Gives a PosterNBAHeaderComponent a background and a logo DrawableElement after the parent's
 * elements, and recycles both after the parent's, nulling each field.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.ui.component.binding.ElementBinder;
import com.lanvenex.video.hive.element.DrawableElement;

public class PosterNBAHeaderComponentBinder extends ElementBinder {
    public PosterNBAHeaderComponentBinder(Class<?> component) {
        super(component);
    }

    @Override
    public void createElements(Object component) {
        createParentElements(component);
        // The local variable is named com while the parameter is named component, which is the
        // reverse of the other binders here.
        PosterNBAHeaderComponent com = (PosterNBAHeaderComponent) component;
        com.backgroundDrawable = DrawableElement.obtain();
        com.logoDrawable = DrawableElement.obtain();
    }

    @Override
    public void recycleElements(Object component) {
        recycleParentElements(component);
        PosterNBAHeaderComponent com = (PosterNBAHeaderComponent) component;
        DrawableElement.recycle(com.backgroundDrawable);
        com.backgroundDrawable = null;
        DrawableElement.recycle(com.logoDrawable);
        com.logoDrawable = null;
    }
}
