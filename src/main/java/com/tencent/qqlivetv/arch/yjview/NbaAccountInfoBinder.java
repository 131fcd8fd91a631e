/*
 * Obtains and recycles the six element fields of an NbaAccountInfoComponent, each time after the
 * base elements handled by ComponentBinder. obtainElements assigns two DrawableElements, two
 * HiveNodes, then two more DrawableElements. recycleElements releases those six fields in the same
 * order and nulls each one.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binding.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class NbaAccountInfoBinder extends ComponentBinder {
    public NbaAccountInfoBinder(Class<?> cls) {
        super(cls);
    }

    /**
     * Replaces all six fields with newly obtained elements and does not recycle their previous
     * values.
     */
    @Override
    public void obtainElements(Object component) {
        obtainBaseElements(component);
        // Throws ClassCastException unless component is an NbaAccountInfoComponent.
        NbaAccountInfoComponent nbaAccountInfoComponent = (NbaAccountInfoComponent) component;
        nbaAccountInfoComponent.firstDrawable = DrawableElement.obtain();
        nbaAccountInfoComponent.secondDrawable = DrawableElement.obtain();
        nbaAccountInfoComponent.firstNode = HiveNode.obtain();
        nbaAccountInfoComponent.secondNode = HiveNode.obtain();
        nbaAccountInfoComponent.thirdDrawable = DrawableElement.obtain();
        nbaAccountInfoComponent.fourthDrawable = DrawableElement.obtain();
    }

    /**
     * Leaves all six fields null, so the component has no elements of its own until obtainElements
     * runs again.
     */
    @Override
    public void recycleElements(Object component) {
        recycleBaseElements(component);
        // A component of the wrong type throws ClassCastException here, after recycleBaseElements
        // has already run.
        NbaAccountInfoComponent nbaAccountInfoComponent = (NbaAccountInfoComponent) component;
        DrawableElement.recycle(nbaAccountInfoComponent.firstDrawable);
        nbaAccountInfoComponent.firstDrawable = null;
        DrawableElement.recycle(nbaAccountInfoComponent.secondDrawable);
        nbaAccountInfoComponent.secondDrawable = null;
        HiveNode.recycle(nbaAccountInfoComponent.firstNode);
        nbaAccountInfoComponent.firstNode = null;
        HiveNode.recycle(nbaAccountInfoComponent.secondNode);
        nbaAccountInfoComponent.secondNode = null;
        DrawableElement.recycle(nbaAccountInfoComponent.thirdDrawable);
        nbaAccountInfoComponent.thirdDrawable = null;
        DrawableElement.recycle(nbaAccountInfoComponent.fourthDrawable);
        nbaAccountInfoComponent.fourthDrawable = null;
    }
}
