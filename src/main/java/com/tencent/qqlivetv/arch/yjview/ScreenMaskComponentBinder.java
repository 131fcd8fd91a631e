/*
 * Builds and recycles the twelve drawing elements of a ScreenMaskComponent: four DrawableElement
 * and eight HiveNode. The mask drawable and title, subtitle and tips nodes come first. Then come
 * left, center and right pairs, each an icon drawable and a text node, and finally hint and
 * countdown nodes. recycleElements follows the same order after the parent's elements and nulls
 * each field.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.ui.component.binding.ElementBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class ScreenMaskComponentBinder extends ElementBinder {
    public ScreenMaskComponentBinder(Class<?> component) {
        super(component);
    }

    @Override
    public void createElements(Object object) {
        // The parent's elements are obtained before any of the twelve below.
        createParentElements(object);
        ScreenMaskComponent component = (ScreenMaskComponent) object;
        component.maskDrawable = DrawableElement.obtain();
        component.titleNode = HiveNode.obtain();
        component.subtitleNode = HiveNode.obtain();
        component.tipsNode = HiveNode.obtain();
        // Left, center and right each get their own icon drawable and text node, obtained in pairs
        // so the recycle list can mirror them.
        component.leftIconDrawable = DrawableElement.obtain();
        component.leftTextNode = HiveNode.obtain();
        component.centerIconDrawable = DrawableElement.obtain();
        component.centerTextNode = HiveNode.obtain();
        component.rightIconDrawable = DrawableElement.obtain();
        component.rightTextNode = HiveNode.obtain();
        component.hintNode = HiveNode.obtain();
        component.countdownNode = HiveNode.obtain();
    }

    @Override
    public void recycleElements(Object object) {
        // Parent first, then the twelve own elements in creation order.
        recycleParentElements(object);
        ScreenMaskComponent component = (ScreenMaskComponent) object;
        DrawableElement.recycle(component.maskDrawable);
        component.maskDrawable = null;
        HiveNode.recycle(component.titleNode);
        component.titleNode = null;
        HiveNode.recycle(component.subtitleNode);
        component.subtitleNode = null;
        HiveNode.recycle(component.tipsNode);
        component.tipsNode = null;
        DrawableElement.recycle(component.leftIconDrawable);
        component.leftIconDrawable = null;
        HiveNode.recycle(component.leftTextNode);
        component.leftTextNode = null;
        DrawableElement.recycle(component.centerIconDrawable);
        component.centerIconDrawable = null;
        HiveNode.recycle(component.centerTextNode);
        component.centerTextNode = null;
        DrawableElement.recycle(component.rightIconDrawable);
        component.rightIconDrawable = null;
        HiveNode.recycle(component.rightTextNode);
        component.rightTextNode = null;
        HiveNode.recycle(component.hintNode);
        component.hintNode = null;
        // countdownNode is the last element obtained and the last recycled; its field is cleared
        // like the others.
        HiveNode.recycle(component.countdownNode);
        component.countdownNode = null;
    }
}
