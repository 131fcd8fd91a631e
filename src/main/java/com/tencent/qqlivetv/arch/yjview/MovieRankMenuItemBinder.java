/*
 * Manages three pooled elements on a MovieRankMenuItemComponent: two DrawableElement and then one
 * HiveNode. Each method runs the inherited base step first. Recycling returns them in the same
 * order and nulls each field.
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
    public void obtainElements(Object obj) {
        // The base step precedes the cast, so a wrong argument type throws only after it.
        obtainBaseElements(obj);
        MovieRankMenuItemComponent movieRankMenuItemComponent = (MovieRankMenuItemComponent) obj;
        movieRankMenuItemComponent.firstDrawable = DrawableElement.obtain();
        movieRankMenuItemComponent.secondDrawable = DrawableElement.obtain();
        movieRankMenuItemComponent.node = HiveNode.obtain();
    }

    /**
     * Returns exactly the three elements obtained above. Each field is set to null right after its
     * recycle call, so the item keeps no reference to returned elements.
     */
    @Override
    public void recycleElements(Object obj) {
        recycleBaseElements(obj);
        MovieRankMenuItemComponent movieRankMenuItemComponent = (MovieRankMenuItemComponent) obj;
        DrawableElement.recycle(movieRankMenuItemComponent.firstDrawable);
        movieRankMenuItemComponent.firstDrawable = null;
        DrawableElement.recycle(movieRankMenuItemComponent.secondDrawable);
        movieRankMenuItemComponent.secondDrawable = null;
        HiveNode.recycle(movieRankMenuItemComponent.node);
        movieRankMenuItemComponent.node = null;
    }
}
