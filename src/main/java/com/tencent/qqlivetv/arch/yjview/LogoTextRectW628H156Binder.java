/*
 * Fills and clears the eight element fields of a LogoTextRectW628H156Component, after the base
 * elements that ComponentBinder obtains or recycles. obtainElements assigns six DrawableElements
 * and two HiveNodes. recycleElements recycles the same eight fields in the same order and sets
 * each one to null. Every field set by one method is cleared by the other, so the two methods must
 * be changed together.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binding.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class LogoTextRectW628H156Binder extends ComponentBinder {
    public LogoTextRectW628H156Binder(Class<?> cls) {
        super(cls);
    }

    @Override
    public void obtainElements(Object component) {
        obtainBaseElements(component);
        // The cast comes after obtainBaseElements, so a component of the wrong type receives its
        // base elements and then fails here with ClassCastException, before any of the eight
        // fields is set.
        LogoTextRectW628H156Component logoTextRectW628H156Component = (LogoTextRectW628H156Component) component;
        logoTextRectW628H156Component.firstDrawable = DrawableElement.obtain();
        logoTextRectW628H156Component.secondDrawable = DrawableElement.obtain();
        logoTextRectW628H156Component.firstNode = HiveNode.obtain();
        logoTextRectW628H156Component.secondNode = HiveNode.obtain();
        logoTextRectW628H156Component.thirdDrawable = DrawableElement.obtain();
        logoTextRectW628H156Component.fourthDrawable = DrawableElement.obtain();
        logoTextRectW628H156Component.fifthDrawable = DrawableElement.obtain();
        logoTextRectW628H156Component.sixthDrawable = DrawableElement.obtain();
    }

    /**
     * After this call all eight fields are null, and the component has no elements of its own
     * until obtainElements runs again.
     */
    @Override
    public void recycleElements(Object component) {
        recycleBaseElements(component);
        // A component that is not a LogoTextRectW628H156Component throws here, after
        // recycleBaseElements has already run.
        LogoTextRectW628H156Component logoTextRectW628H156Component = (LogoTextRectW628H156Component) component;
        DrawableElement.recycle(logoTextRectW628H156Component.firstDrawable);
        logoTextRectW628H156Component.firstDrawable = null;
        DrawableElement.recycle(logoTextRectW628H156Component.secondDrawable);
        logoTextRectW628H156Component.secondDrawable = null;
        HiveNode.recycle(logoTextRectW628H156Component.firstNode);
        logoTextRectW628H156Component.firstNode = null;
        HiveNode.recycle(logoTextRectW628H156Component.secondNode);
        logoTextRectW628H156Component.secondNode = null;
        DrawableElement.recycle(logoTextRectW628H156Component.thirdDrawable);
        logoTextRectW628H156Component.thirdDrawable = null;
        DrawableElement.recycle(logoTextRectW628H156Component.fourthDrawable);
        logoTextRectW628H156Component.fourthDrawable = null;
        DrawableElement.recycle(logoTextRectW628H156Component.fifthDrawable);
        logoTextRectW628H156Component.fifthDrawable = null;
        DrawableElement.recycle(logoTextRectW628H156Component.sixthDrawable);
        logoTextRectW628H156Component.sixthDrawable = null;
    }
}
