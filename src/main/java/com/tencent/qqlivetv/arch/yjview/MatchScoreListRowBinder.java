/*
 * Obtains two DrawableElements and one HiveNode into a MatchScoreListRowComponent after the base
 * elements, and recycles them in the same order after the base elements are recycled. Each field
 * is set to null once its element is released.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binding.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class MatchScoreListRowBinder extends ComponentBinder {
    public MatchScoreListRowBinder(Class<?> cls) {
        super(cls);
    }

    @Override
    public void obtainElements(Object component) {
        obtainBaseElements(component);
        // Throws ClassCastException unless component is a MatchScoreListRowComponent.
        MatchScoreListRowComponent matchScoreListRowComponent = (MatchScoreListRowComponent) component;
        matchScoreListRowComponent.firstDrawable = DrawableElement.obtain();
        matchScoreListRowComponent.node = HiveNode.obtain();
        matchScoreListRowComponent.secondDrawable = DrawableElement.obtain();
    }

    /**
     * Ends with firstDrawable, node and secondDrawable all null.
     */
    @Override
    public void recycleElements(Object component) {
        recycleBaseElements(component);
        // A component of another type throws ClassCastException here, after its base elements have
        // already been recycled.
        MatchScoreListRowComponent matchScoreListRowComponent = (MatchScoreListRowComponent) component;
        DrawableElement.recycle(matchScoreListRowComponent.firstDrawable);
        matchScoreListRowComponent.firstDrawable = null;
        HiveNode.recycle(matchScoreListRowComponent.node);
        matchScoreListRowComponent.node = null;
        DrawableElement.recycle(matchScoreListRowComponent.secondDrawable);
        matchScoreListRowComponent.secondDrawable = null;
    }
}
