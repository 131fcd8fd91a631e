/*
 * Manages the element fields of a LogoTextCircleW260H260Component from obtain to recycle. After
 * the onObtain hook, obtain assigns three DrawableElement values and one HiveNode from the static
 * obtain methods. After the onRecycle hook, recycle releases the same four through the static
 * recycle of each type and sets the fields to null.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binder.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class LogoTextCircleW260H260ComponentBinder extends ComponentBinder {
    public LogoTextCircleW260H260ComponentBinder(Class<?> cls) {
        super(cls);
    }

    /**
     * Nothing here checks whether the fields are empty first; any elements already in them are
     * overwritten, not recycled.
     */
    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void obtain(Object component) {
        onObtain(component);
        LogoTextCircleW260H260Component logoTextCircleW260H260Component = (LogoTextCircleW260H260Component) component;
        logoTextCircleW260H260Component.backgroundDrawable = DrawableElement.obtain();
        logoTextCircleW260H260Component.focusedBackgroundDrawable = DrawableElement.obtain();
        logoTextCircleW260H260Component.logoDrawable = DrawableElement.obtain();
        logoTextCircleW260H260Component.titleNode = HiveNode.obtain();
    }

    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void recycle(Object component) {
        onRecycle(component);
        // Fields are released in the order obtain set them, the three drawables before the title
        // node, and every field ends null.
        LogoTextCircleW260H260Component logoTextCircleW260H260Component = (LogoTextCircleW260H260Component) component;
        DrawableElement.recycle(logoTextCircleW260H260Component.backgroundDrawable);
        logoTextCircleW260H260Component.backgroundDrawable = null;
        DrawableElement.recycle(logoTextCircleW260H260Component.focusedBackgroundDrawable);
        logoTextCircleW260H260Component.focusedBackgroundDrawable = null;
        DrawableElement.recycle(logoTextCircleW260H260Component.logoDrawable);
        logoTextCircleW260H260Component.logoDrawable = null;
        HiveNode.recycle(logoTextCircleW260H260Component.titleNode);
        logoTextCircleW260H260Component.titleNode = null;
    }
}
