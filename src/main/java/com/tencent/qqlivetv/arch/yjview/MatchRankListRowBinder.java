/*
 * Fills a MatchRankListRowComponent with one TextElement, two HiveNodes and two DrawableElements,
 * after the base elements from ComponentBinder, and later recycles them. recycleElements handles
 * the same five fields in the same order, and sets each to null after its recycle call.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binding.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.TextElement;

public class MatchRankListRowBinder extends ComponentBinder {
    public MatchRankListRowBinder(Class<?> cls) {
        super(cls);
    }

    @Override
    public void obtainElements(Object component) {
        obtainBaseElements(component);
        // component must be a MatchRankListRowComponent, or a ClassCastException is thrown.
        MatchRankListRowComponent matchRankListRowComponent = (MatchRankListRowComponent) component;
        matchRankListRowComponent.text = TextElement.obtain();
        matchRankListRowComponent.firstNode = HiveNode.obtain();
        matchRankListRowComponent.secondNode = HiveNode.obtain();
        matchRankListRowComponent.firstDrawable = DrawableElement.obtain();
        matchRankListRowComponent.secondDrawable = DrawableElement.obtain();
    }

    /**
     * All five fields end up null, so the component has no elements of its own until
     * obtainElements runs again.
     */
    @Override
    public void recycleElements(Object component) {
        recycleBaseElements(component);
        // The cast follows recycleBaseElements, so a component of another type has its base
        // elements recycled before the ClassCastException.
        MatchRankListRowComponent matchRankListRowComponent = (MatchRankListRowComponent) component;
        TextElement.recycle(matchRankListRowComponent.text);
        matchRankListRowComponent.text = null;
        HiveNode.recycle(matchRankListRowComponent.firstNode);
        matchRankListRowComponent.firstNode = null;
        HiveNode.recycle(matchRankListRowComponent.secondNode);
        matchRankListRowComponent.secondNode = null;
        DrawableElement.recycle(matchRankListRowComponent.firstDrawable);
        matchRankListRowComponent.firstDrawable = null;
        DrawableElement.recycle(matchRankListRowComponent.secondDrawable);
        matchRankListRowComponent.secondDrawable = null;
    }
}
