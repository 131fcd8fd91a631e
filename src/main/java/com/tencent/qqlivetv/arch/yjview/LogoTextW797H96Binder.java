/*
 * Obtains and recycles the five element fields of a LogoTextW797H96Component after the
 * ComponentBinder base step. Of the binders here, only this one and the two match-list binders
 * obtain a TextElement. The fields are a TextElement, a DrawableElement, two HiveNodes and an
 * ImageElement. recycleElements releases each of them through its type's static recycle, in obtain
 * order, and nulls the field.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binding.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.ImageElement;
import com.lanvenex.video.hive.element.TextElement;

public class LogoTextW797H96Binder extends ComponentBinder {
    public LogoTextW797H96Binder(Class<?> cls) {
        super(cls);
    }

    @Override
    public void obtainElements(Object component) {
        obtainBaseElements(component);
        // Throws ClassCastException unless component is a LogoTextW797H96Component.
        LogoTextW797H96Component logoTextW797H96Component = (LogoTextW797H96Component) component;
        logoTextW797H96Component.text = TextElement.obtain();
        logoTextW797H96Component.drawable = DrawableElement.obtain();
        logoTextW797H96Component.firstNode = HiveNode.obtain();
        logoTextW797H96Component.secondNode = HiveNode.obtain();
        logoTextW797H96Component.image = ImageElement.obtain();
    }

    /**
     * Leaves text, drawable, both nodes and image null, so obtainElements must run again before
     * they are used.
     */
    @Override
    public void recycleElements(Object component) {
        recycleBaseElements(component);
        // A component of the wrong type throws ClassCastException here, after its base elements
        // are recycled.
        LogoTextW797H96Component logoTextW797H96Component = (LogoTextW797H96Component) component;
        TextElement.recycle(logoTextW797H96Component.text);
        logoTextW797H96Component.text = null;
        DrawableElement.recycle(logoTextW797H96Component.drawable);
        logoTextW797H96Component.drawable = null;
        HiveNode.recycle(logoTextW797H96Component.firstNode);
        logoTextW797H96Component.firstNode = null;
        HiveNode.recycle(logoTextW797H96Component.secondNode);
        logoTextW797H96Component.secondNode = null;
        ImageElement.recycle(logoTextW797H96Component.image);
        logoTextW797H96Component.image = null;
    }
}
