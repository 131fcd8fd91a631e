/*
 * Obtains two DrawableElements and one HiveNode into a MovieRankMenuItemComponent after the base
 * elements, and recycles them in the same order after recycling the base elements. Each field is
 * nulled once its element is released.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binding.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class MovieRankMenuItemBinder extends ComponentBinder {
    public MovieRankMenuItemBinder(Class<?> cls) {
        super(cls);
    }

    @Override
    public void obtainElements(Object component) {
        obtainBaseElements(component);
        // component must be a MovieRankMenuItemComponent, or this line throws ClassCastException.
        MovieRankMenuItemComponent movieRankMenuItemComponent = (MovieRankMenuItemComponent) component;
        movieRankMenuItemComponent.firstDrawable = DrawableElement.obtain();
        movieRankMenuItemComponent.secondDrawable = DrawableElement.obtain();
        movieRankMenuItemComponent.node = HiveNode.obtain();
    }

    /**
     * Leaves firstDrawable, secondDrawable and node null when it returns.
     */
    @Override
    public void recycleElements(Object component) {
        recycleBaseElements(component);
        // A component of the wrong type throws ClassCastException here, after its base elements
        // are recycled.
        MovieRankMenuItemComponent movieRankMenuItemComponent = (MovieRankMenuItemComponent) component;
        DrawableElement.recycle(movieRankMenuItemComponent.firstDrawable);
        movieRankMenuItemComponent.firstDrawable = null;
        DrawableElement.recycle(movieRankMenuItemComponent.secondDrawable);
        movieRankMenuItemComponent.secondDrawable = null;
        HiveNode.recycle(movieRankMenuItemComponent.node);
        movieRankMenuItemComponent.node = null;
    }
}
