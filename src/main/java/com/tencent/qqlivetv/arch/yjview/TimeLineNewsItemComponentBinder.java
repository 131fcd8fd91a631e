/*
 * Sets up and tears down a TimeLineNewsItemComponent's seven drawing elements: one LayerElement,
 * four DrawableElement and two HiveNode. createElements runs after the parent's elements are
 * created, and recycleElements runs after the parent's are recycled. Each field is recycled
 * through the class that produced it and then cleared.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.ui.component.binding.ElementBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.LayerElement;

public class TimeLineNewsItemComponentBinder extends ElementBinder {
    public TimeLineNewsItemComponentBinder(Class<?> component) {
        super(component);
    }

    @Override
    public void createElements(Object object) {
        createParentElements(object);
        TimeLineNewsItemComponent component = (TimeLineNewsItemComponent) object;
        // The background is a LayerElement, so it pairs with LayerElement.recycle below rather
        // than the drawable one.
        component.backgroundLayer = LayerElement.obtain();
        component.posterDrawable = DrawableElement.obtain();
        // The timeline and dot are separate drawables, each with its own recycle call.
        component.timeLineDrawable = DrawableElement.obtain();
        component.dotDrawable = DrawableElement.obtain();
        component.focusShadowDrawable = DrawableElement.obtain();
        component.titleNode = HiveNode.obtain();
        component.timeNode = HiveNode.obtain();
    }

    @Override
    public void recycleElements(Object object) {
        // Parent elements are recycled first, matching creation order.
        recycleParentElements(object);
        TimeLineNewsItemComponent component = (TimeLineNewsItemComponent) object;
        LayerElement.recycle(component.backgroundLayer);
        component.backgroundLayer = null;
        DrawableElement.recycle(component.posterDrawable);
        component.posterDrawable = null;
        DrawableElement.recycle(component.timeLineDrawable);
        component.timeLineDrawable = null;
        DrawableElement.recycle(component.dotDrawable);
        component.dotDrawable = null;
        DrawableElement.recycle(component.focusShadowDrawable);
        component.focusShadowDrawable = null;
        HiveNode.recycle(component.titleNode);
        component.titleNode = null;
        HiveNode.recycle(component.timeNode);
        component.timeNode = null;
    }
}
