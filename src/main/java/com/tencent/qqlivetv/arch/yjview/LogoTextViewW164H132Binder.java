/*
 * Obtains two DrawableElements and three HiveNodes into a LogoTextViewW164H132Component, and later
 * recycles them, each time after the ComponentBinder base step. recycleElements walks the same
 * five fields in the order obtainElements filled them, recycling each element and setting the
 * field to null.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binding.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class LogoTextViewW164H132Binder extends ComponentBinder {
    public LogoTextViewW164H132Binder(Class<?> cls) {
        super(cls);
    }

    @Override
    public void obtainElements(Object component) {
        obtainBaseElements(component);
        // Throws ClassCastException unless component is a LogoTextViewW164H132Component.
        LogoTextViewW164H132Component logoTextViewW164H132Component = (LogoTextViewW164H132Component) component;
        logoTextViewW164H132Component.firstDrawable = DrawableElement.obtain();
        logoTextViewW164H132Component.secondDrawable = DrawableElement.obtain();
        logoTextViewW164H132Component.firstNode = HiveNode.obtain();
        logoTextViewW164H132Component.secondNode = HiveNode.obtain();
        logoTextViewW164H132Component.thirdNode = HiveNode.obtain();
    }

    /**
     * Recycles the base elements first and then the five component fields, leaving every field
     * null.
     */
    @Override
    public void recycleElements(Object component) {
        recycleBaseElements(component);
        // A component of another type throws ClassCastException here, after its base elements were
        // recycled.
        LogoTextViewW164H132Component logoTextViewW164H132Component = (LogoTextViewW164H132Component) component;
        DrawableElement.recycle(logoTextViewW164H132Component.firstDrawable);
        logoTextViewW164H132Component.firstDrawable = null;
        DrawableElement.recycle(logoTextViewW164H132Component.secondDrawable);
        logoTextViewW164H132Component.secondDrawable = null;
        HiveNode.recycle(logoTextViewW164H132Component.firstNode);
        logoTextViewW164H132Component.firstNode = null;
        HiveNode.recycle(logoTextViewW164H132Component.secondNode);
        logoTextViewW164H132Component.secondNode = null;
        HiveNode.recycle(logoTextViewW164H132Component.thirdNode);
        logoTextViewW164H132Component.thirdNode = null;
    }
}
