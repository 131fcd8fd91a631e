/*
 * Obtains and releases the drawing elements that a LogoTextRectW408H97Component keeps in its own
 * fields, on top of the base elements that ComponentBinder handles. obtainElements runs the base
 * step and then assigns eleven elements to the component: seven DrawableElements, two HiveNodes
 * and two ImageElements. recycleElements runs the base step, then passes each of those eleven
 * fields to its type's static recycle in the same order and sets the field to null. The two
 * methods form a pair, so a field added to one has to be added to the other.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binding.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.ImageElement;

/**
 * Declares no fields, so all the state it touches lives in the component object passed to each
 * call.
 */
public class LogoTextRectW408H97Binder extends ComponentBinder {
    public LogoTextRectW408H97Binder(Class<?> cls) {
        super(cls);
    }

    /**
     * Assigns all eleven fields without recycling what they held before, so the component should
     * be new or already passed through recycleElements when this runs.
     */
    @Override
    public void obtainElements(Object component) {
        obtainBaseElements(component);
        // component must be a LogoTextRectW408H97Component; any other type throws ClassCastException
        // here, after the base elements were already obtained.
        LogoTextRectW408H97Component logoTextRectW408H97Component = (LogoTextRectW408H97Component) component;
        logoTextRectW408H97Component.firstDrawable = DrawableElement.obtain();
        logoTextRectW408H97Component.secondDrawable = DrawableElement.obtain();
        logoTextRectW408H97Component.thirdDrawable = DrawableElement.obtain();
        logoTextRectW408H97Component.fourthDrawable = DrawableElement.obtain();
        logoTextRectW408H97Component.fifthDrawable = DrawableElement.obtain();
        logoTextRectW408H97Component.sixthDrawable = DrawableElement.obtain();
        logoTextRectW408H97Component.firstNode = HiveNode.obtain();
        logoTextRectW408H97Component.secondNode = HiveNode.obtain();
        // seventhDrawable is obtained after the two nodes, and recycleElements releases it at the
        // same point in the sequence.
        logoTextRectW408H97Component.seventhDrawable = DrawableElement.obtain();
        logoTextRectW408H97Component.firstImage = ImageElement.obtain();
        logoTextRectW408H97Component.secondImage = ImageElement.obtain();
    }

    /**
     * Releases the base elements before the cast, so a component of another type has its base
     * elements recycled and then throws ClassCastException, with none of its eleven fields
     * touched.
     */
    @Override
    public void recycleElements(Object component) {
        recycleBaseElements(component);
        LogoTextRectW408H97Component logoTextRectW408H97Component = (LogoTextRectW408H97Component) component;
        DrawableElement.recycle(logoTextRectW408H97Component.firstDrawable);
        // Each field is set to null right after its recycle call, so the component no longer
        // refers to an element it has handed back.
        logoTextRectW408H97Component.firstDrawable = null;
        DrawableElement.recycle(logoTextRectW408H97Component.secondDrawable);
        logoTextRectW408H97Component.secondDrawable = null;
        DrawableElement.recycle(logoTextRectW408H97Component.thirdDrawable);
        logoTextRectW408H97Component.thirdDrawable = null;
        DrawableElement.recycle(logoTextRectW408H97Component.fourthDrawable);
        logoTextRectW408H97Component.fourthDrawable = null;
        DrawableElement.recycle(logoTextRectW408H97Component.fifthDrawable);
        logoTextRectW408H97Component.fifthDrawable = null;
        DrawableElement.recycle(logoTextRectW408H97Component.sixthDrawable);
        logoTextRectW408H97Component.sixthDrawable = null;
        HiveNode.recycle(logoTextRectW408H97Component.firstNode);
        logoTextRectW408H97Component.firstNode = null;
        HiveNode.recycle(logoTextRectW408H97Component.secondNode);
        logoTextRectW408H97Component.secondNode = null;
        DrawableElement.recycle(logoTextRectW408H97Component.seventhDrawable);
        logoTextRectW408H97Component.seventhDrawable = null;
        ImageElement.recycle(logoTextRectW408H97Component.firstImage);
        logoTextRectW408H97Component.firstImage = null;
        ImageElement.recycle(logoTextRectW408H97Component.secondImage);
        logoTextRectW408H97Component.secondImage = null;
    }
}
