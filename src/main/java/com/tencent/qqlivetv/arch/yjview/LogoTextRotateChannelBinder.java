/*
 * Attaches seven elements to a LogoTextRotateChannelComponent and later takes them back, in both
 * cases after the base elements that ComponentBinder handles. obtainElements assigns five
 * DrawableElements and then two HiveNodes. recycleElements hands each of the seven to the static
 * recycle of its type, in the same order, and nulls the field. Any new element field needs a
 * matching line in both methods.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binding.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class LogoTextRotateChannelBinder extends ComponentBinder {
    public LogoTextRotateChannelBinder(Class<?> cls) {
        super(cls);
    }

    /**
     * Replaces the seven fields with newly obtained elements and does not recycle their previous
     * values.
     */
    @Override
    public void obtainElements(Object component) {
        obtainBaseElements(component);
        // component must be a LogoTextRotateChannelComponent, or this line throws ClassCastException.
        LogoTextRotateChannelComponent logoTextRotateChannelComponent = (LogoTextRotateChannelComponent) component;
        logoTextRotateChannelComponent.firstDrawable = DrawableElement.obtain();
        logoTextRotateChannelComponent.secondDrawable = DrawableElement.obtain();
        logoTextRotateChannelComponent.thirdDrawable = DrawableElement.obtain();
        logoTextRotateChannelComponent.fourthDrawable = DrawableElement.obtain();
        logoTextRotateChannelComponent.fifthDrawable = DrawableElement.obtain();
        logoTextRotateChannelComponent.firstNode = HiveNode.obtain();
        logoTextRotateChannelComponent.secondNode = HiveNode.obtain();
    }

    /**
     * Ends with all seven fields null, so a later obtainElements is needed before the component
     * uses them again.
     */
    @Override
    public void recycleElements(Object component) {
        recycleBaseElements(component);
        // The base elements have already been recycled by this point, so a wrongly typed component
        // loses them and then throws ClassCastException.
        LogoTextRotateChannelComponent logoTextRotateChannelComponent = (LogoTextRotateChannelComponent) component;
        DrawableElement.recycle(logoTextRotateChannelComponent.firstDrawable);
        logoTextRotateChannelComponent.firstDrawable = null;
        DrawableElement.recycle(logoTextRotateChannelComponent.secondDrawable);
        logoTextRotateChannelComponent.secondDrawable = null;
        DrawableElement.recycle(logoTextRotateChannelComponent.thirdDrawable);
        logoTextRotateChannelComponent.thirdDrawable = null;
        DrawableElement.recycle(logoTextRotateChannelComponent.fourthDrawable);
        logoTextRotateChannelComponent.fourthDrawable = null;
        DrawableElement.recycle(logoTextRotateChannelComponent.fifthDrawable);
        logoTextRotateChannelComponent.fifthDrawable = null;
        HiveNode.recycle(logoTextRotateChannelComponent.firstNode);
        logoTextRotateChannelComponent.firstNode = null;
        HiveNode.recycle(logoTextRotateChannelComponent.secondNode);
        logoTextRotateChannelComponent.secondNode = null;
    }
}
