/*
 * Manages four drawable fields of a PosterVipHeaderComponent. createElements obtains them after
 * the parent's elements, and recycleElements recycles each through DrawableElement.recycle and
 * nulls it. Both methods name the fields in the same order.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.ui.component.binding.ElementBinder;
import com.lanvenex.video.hive.element.DrawableElement;

public class PosterVipHeaderComponentBinder extends ElementBinder {
    /**
     * The constructor parameter here is called com, but like the others it is the component class
     * handed to ElementBinder.
     */
    public PosterVipHeaderComponentBinder(Class<?> com) {
        super(com);
    }

    @Override
    public void createElements(Object object) {
        createParentElements(object);
        // The cast requires object to be a PosterVipHeaderComponent, or a ClassCastException
        // follows.
        PosterVipHeaderComponent component = (PosterVipHeaderComponent) object;
        component.backgroundDrawable = DrawableElement.obtain();
        component.iconDrawable = DrawableElement.obtain();
        component.badgeDrawable = DrawableElement.obtain();
        component.focusShadowDrawable = com.lanvenex.video.hive.canvas.DrawableElement.obtain();
    }

    @Override
    public void recycleElements(Object object) {
        recycleParentElements(object);
        PosterVipHeaderComponent component = (PosterVipHeaderComponent) object;
        // Recycling starts only after recycleParentElements, mirroring creation order.
        DrawableElement.recycle(component.backgroundDrawable);
        component.backgroundDrawable = null;
        DrawableElement.recycle(component.iconDrawable);
        component.iconDrawable = null;
        DrawableElement.recycle(component.badgeDrawable);
        component.badgeDrawable = null;
        DrawableElement.recycle(component.focusShadowDrawable);
        component.focusShadowDrawable = null;
    }
}
