/*
 * Handles three pooled elements on a MatchScoreListRowComponent: a DrawableElement, a HiveNode and
 * a second DrawableElement. Each method runs its inherited base step before the cast. Recycling
 * mirrors obtaining and nulls each field afterward.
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
    public void obtainElements(Object obj) {
        // The base step comes first, so the cast fails only after it when given the wrong type.
        obtainBaseElements(obj);
        MatchScoreListRowComponent matchScoreListRowComponent = (MatchScoreListRowComponent) obj;
        matchScoreListRowComponent.firstDrawable = DrawableElement.obtain();
        // The node is obtained between the two drawables. recycleElements keeps that same
        // position.
        matchScoreListRowComponent.node = HiveNode.obtain();
        matchScoreListRowComponent.secondDrawable = DrawableElement.obtain();
    }

    /**
     * Returns the three elements through their matching recycle methods. A later read of any of
     * these fields sees null.
     */
    @Override
    public void recycleElements(Object obj) {
        recycleBaseElements(obj);
        MatchScoreListRowComponent matchScoreListRowComponent = (MatchScoreListRowComponent) obj;
        DrawableElement.recycle(matchScoreListRowComponent.firstDrawable);
        matchScoreListRowComponent.firstDrawable = null;
        HiveNode.recycle(matchScoreListRowComponent.node);
        matchScoreListRowComponent.node = null;
        DrawableElement.recycle(matchScoreListRowComponent.secondDrawable);
        matchScoreListRowComponent.secondDrawable = null;
    }
}
