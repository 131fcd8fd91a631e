/*
 * Manages seven element fields of an NBAHeaderItemComponent around the ComponentBinder base step.
 * obtainElements assigns firstDrawable, then three HiveNodes, then three more DrawableElements.
 * recycleElements releases the same seven fields in that order through each type's static recycle,
 * setting each field to null afterwards. Both methods list the fields by hand, so they must be
 * edited together.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binding.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class NBAHeaderItemBinder extends ComponentBinder {
    public NBAHeaderItemBinder(Class<?> cls) {
        super(cls);
    }

    /**
     * Assigns the seven fields without recycling what they held, so the component should be new or
     * already recycled.
     */
    @Override
    public void obtainElements(Object component) {
        obtainBaseElements(component);
        // component must be an NBAHeaderItemComponent, or this line throws ClassCastException.
        NBAHeaderItemComponent nBAHeaderItemComponent = (NBAHeaderItemComponent) component;
        nBAHeaderItemComponent.firstDrawable = DrawableElement.obtain();
        nBAHeaderItemComponent.firstNode = HiveNode.obtain();
        nBAHeaderItemComponent.secondNode = HiveNode.obtain();
        nBAHeaderItemComponent.thirdNode = HiveNode.obtain();
        nBAHeaderItemComponent.secondDrawable = DrawableElement.obtain();
        nBAHeaderItemComponent.thirdDrawable = DrawableElement.obtain();
        nBAHeaderItemComponent.fourthDrawable = DrawableElement.obtain();
    }

    /**
     * Ends with all seven fields null, so obtainElements is needed again before the component uses
     * them.
     */
    @Override
    public void recycleElements(Object component) {
        recycleBaseElements(component);
        // The cast runs after recycleBaseElements, so a component of another type loses its base
        // elements before ClassCastException is thrown.
        NBAHeaderItemComponent nBAHeaderItemComponent = (NBAHeaderItemComponent) component;
        DrawableElement.recycle(nBAHeaderItemComponent.firstDrawable);
        nBAHeaderItemComponent.firstDrawable = null;
        HiveNode.recycle(nBAHeaderItemComponent.firstNode);
        nBAHeaderItemComponent.firstNode = null;
        HiveNode.recycle(nBAHeaderItemComponent.secondNode);
        nBAHeaderItemComponent.secondNode = null;
        HiveNode.recycle(nBAHeaderItemComponent.thirdNode);
        nBAHeaderItemComponent.thirdNode = null;
        DrawableElement.recycle(nBAHeaderItemComponent.secondDrawable);
        nBAHeaderItemComponent.secondDrawable = null;
        DrawableElement.recycle(nBAHeaderItemComponent.thirdDrawable);
        nBAHeaderItemComponent.thirdDrawable = null;
        DrawableElement.recycle(nBAHeaderItemComponent.fourthDrawable);
        nBAHeaderItemComponent.fourthDrawable = null;
    }
}
