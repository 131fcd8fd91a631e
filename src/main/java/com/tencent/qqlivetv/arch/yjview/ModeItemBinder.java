/*
 * Gives a ModeItemComponent four DrawableElements and one HiveNode after the base elements are
 * obtained, and recycles the same five fields in the same order after the base elements are
 * released. Each field is set to null once its element has been recycled.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binding.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class ModeItemBinder extends ComponentBinder {
    public ModeItemBinder(Class<?> cls) {
        super(cls);
    }

    @Override
    public void obtainElements(Object component) {
        obtainBaseElements(component);
        // Throws ClassCastException unless component is a ModeItemComponent.
        ModeItemComponent modeItemComponent = (ModeItemComponent) component;
        modeItemComponent.firstDrawable = DrawableElement.obtain();
        modeItemComponent.secondDrawable = DrawableElement.obtain();
        modeItemComponent.thirdDrawable = DrawableElement.obtain();
        modeItemComponent.fourthDrawable = DrawableElement.obtain();
        modeItemComponent.node = HiveNode.obtain();
    }

    /**
     * Ends with the four drawables and the node all null, so obtainElements must run again before
     * they are used.
     */
    @Override
    public void recycleElements(Object component) {
        recycleBaseElements(component);
        // Throws ClassCastException unless component is a ModeItemComponent, after
        // recycleBaseElements has already run.
        ModeItemComponent modeItemComponent = (ModeItemComponent) component;
        DrawableElement.recycle(modeItemComponent.firstDrawable);
        modeItemComponent.firstDrawable = null;
        DrawableElement.recycle(modeItemComponent.secondDrawable);
        modeItemComponent.secondDrawable = null;
        DrawableElement.recycle(modeItemComponent.thirdDrawable);
        modeItemComponent.thirdDrawable = null;
        DrawableElement.recycle(modeItemComponent.fourthDrawable);
        modeItemComponent.fourthDrawable = null;
        HiveNode.recycle(modeItemComponent.node);
        modeItemComponent.node = null;
    }
}
